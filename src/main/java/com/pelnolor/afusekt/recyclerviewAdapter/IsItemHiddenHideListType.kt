/*
 * Subclass of Gson's TypeToken that captures the generic type ArrayList<String> for JSON parsing.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.google.gson.reflect.TypeToken

class IsItemHiddenHideListType : TypeToken<ArrayList<String>>()
