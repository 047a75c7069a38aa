package com.pelnolor.afusekt.bean

data class CodecProfile(
    val Codec: String,
    val Conditions: List<Condition>,
    val Type: String
)
