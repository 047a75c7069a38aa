package com.pelnolor.afusekt.bean

/**
 * Event posted when a background job ends; type names the job and code its result.
 */
data class ExpiredNotificationBean(
    val type: String,
    val code: Int
)
