/*
 * Gives Gson the full List<EmbyMovieItem> type, which generic erasure would otherwise lose.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.google.gson.reflect.TypeToken

class EmbyMovieItemListTypeToken : TypeToken<List<EmbyMovieItem>>()
