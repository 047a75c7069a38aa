/*
 * Wraps a single url string; the empty class body adds no members.
 */
package com.pelnolor.afusekt.bean

data class BackGroundUrl(
    val url: String
) {}
