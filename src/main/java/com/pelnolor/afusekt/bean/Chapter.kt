package com.pelnolor.afusekt.bean

/**
 * ImageTag may be null, so chapters without an image must be handled.
 */
data class Chapter(
    val ChapterIndex: Int,
    val MarkerType: String,
    val Name: String,
    val ImageTag: String?,
    val StartPositionTicks: Long
)
