package com.pelnolor.afusekt.bean

/**
 * Primary is nullable and mutable, so callers must handle a missing tag.
 */
data class EmbyTvEpImageTags(
    var Primary: String?
)
