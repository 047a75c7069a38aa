/*
 * Wraps a single Boolean show flag in a value-compared data class.
 */
package com.pelnolor.afusekt.bean

data class HomeBannerShowOff(val show: Boolean)
