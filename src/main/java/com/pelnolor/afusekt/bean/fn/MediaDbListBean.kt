/*
 * Pairs a status code and message with a list of media entries.
 */
package com.pelnolor.afusekt.bean.fn

data class MediaDbListBean(
    val code: Int,
    val `data`: List<MediaDbListBeanData>,
    val msg: String
)
