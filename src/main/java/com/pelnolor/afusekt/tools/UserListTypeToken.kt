/*
 * Captures List<TraktHistoryItem> as a Gson TypeToken, so the generic element type survives
 * erasure when parsing.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.TraktHistoryItem
import com.google.gson.reflect.TypeToken

class UserListTypeToken : TypeToken<List<TraktHistoryItem>>() {}
