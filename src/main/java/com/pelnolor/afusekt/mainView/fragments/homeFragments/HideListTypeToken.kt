package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps ArrayList<String?> available to Gson at runtime despite generic erasure.
 */
class HideListTypeToken : TypeToken<ArrayList<String?>?>()
