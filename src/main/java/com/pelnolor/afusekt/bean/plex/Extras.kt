/*
 * Carries only an integer size for an extras block.
 */
package com.pelnolor.afusekt.bean.plex

data class Extras(
    val size: Int
)
