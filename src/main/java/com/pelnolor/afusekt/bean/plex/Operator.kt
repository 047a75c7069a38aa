/*
 * Data class pairing an operator key with its title.
 */
package com.pelnolor.afusekt.bean.plex

data class Operator(
    val key: String,
    val title: String
)
