/*
 * Data class pairing a type string with its Operator entries.
 */
package com.pelnolor.afusekt.bean.plex

data class PLexFieldType(
    val Operator: List<Operator>,
    val type: String
)
