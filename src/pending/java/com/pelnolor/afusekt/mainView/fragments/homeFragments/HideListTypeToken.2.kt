package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the list's generic type available to Gson at runtime.
 */
class HideListTypeToken : TypeToken<ArrayList<String?>?>()
