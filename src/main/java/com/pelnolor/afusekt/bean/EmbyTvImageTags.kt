package com.pelnolor.afusekt.bean

/**
 * All three tags are non-null, unlike the nullable episode Primary tag.
 */
data class EmbyTvImageTags(
    val Banner: String,
    val Logo: String,
    val Primary: String
)
