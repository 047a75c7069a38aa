/*
 * Response wrapper that pairs a numeric code and a message with one FnActorData payload.
 */
package com.pelnolor.afusekt.bean.fn

data class VideoActorBean(
    val code: Int,
    val data: FnActorData,
    val msg: String
)
