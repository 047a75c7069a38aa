/*
 * Wraps a results list of RatingsResult and holds no other state.
 */
package com.pelnolor.afusekt.bean

data class ContentRatings(
    val results: List<RatingsResult>
)
