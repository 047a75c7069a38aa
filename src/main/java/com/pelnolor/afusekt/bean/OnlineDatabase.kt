/*
 * Pairs a name with a URL string; equality compares both values.
 */
package com.pelnolor.afusekt.bean

data class OnlineDatabase(val name: String, val url: String)
