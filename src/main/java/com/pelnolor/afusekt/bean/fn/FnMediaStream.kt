/*
 * The audio_type and color_range_type fields are typed Any, so callers must check their type
 * before using them.
 */
package com.pelnolor.afusekt.bean.fn

data class FnMediaStream(
    val audio_type: Any,
    val color_range_type: Any,
    val resolutions: List<String>
)
