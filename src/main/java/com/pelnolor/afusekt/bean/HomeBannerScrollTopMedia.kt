/*
 * Same shape as HomeBannerScrollTop but a distinct type, so never equal.
 */
package com.pelnolor.afusekt.bean

data class HomeBannerScrollTopMedia(val backTop: Boolean)
