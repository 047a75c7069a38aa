/*
 * Director entry whose id is a string, unlike the numeric country id.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailDirector(
    val filter: String,
    val id: String,//导演ID
    val tag: String,//导演名称
    val tagKey: String,
    val thumb: String
)
