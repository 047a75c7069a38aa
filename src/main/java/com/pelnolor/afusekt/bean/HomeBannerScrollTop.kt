/*
 * Wraps a single Boolean backTop flag, compared by value between instances.
 */
package com.pelnolor.afusekt.bean

data class HomeBannerScrollTop(val backTop: Boolean)
