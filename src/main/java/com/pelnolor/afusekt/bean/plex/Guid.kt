/*
 * Wraps one identifier kept as a string, unlike the integer id in Attributes.
 */
package com.pelnolor.afusekt.bean.plex

data class Guid(
    val id: String
)
