/*
 * Carries a stream's audio type, color range and resolutions as untyped values.
 */
package com.pelnolor.afusekt.bean.fn

data class MediaStream(
    val audio_type: Any,
    val color_range_type: Any,
    val resolutions: Any
)
