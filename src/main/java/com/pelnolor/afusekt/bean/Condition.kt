package com.pelnolor.afusekt.bean

/**
 * All four fields are non-null and immutable, so changing one needs copy().
 */
data class Condition(
    val Condition: String,
    val IsRequired: Boolean,
    val Property: String,
    val Value: String
)
