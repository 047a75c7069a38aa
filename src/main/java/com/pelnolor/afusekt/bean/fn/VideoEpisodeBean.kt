/*
 * Envelope whose data holds a list of FnEpisodeData rather than one object.
 */
package com.pelnolor.afusekt.bean.fn

data class VideoEpisodeBean(
    val code: Int,
    val `data`: List<FnEpisodeData>,
    val msg: String
)
