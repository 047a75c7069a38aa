/*
 * Wraps a single Int direction in a data class, compared by value.
 */
package com.pelnolor.afusekt.bean

data class HomeBannerScrollDirection(val direction: Int)
