/*
 * Image record keyed by id; logos may be null, which differs from an empty list.
 */
package com.pelnolor.afusekt.bean

data class VideoTmdbImageBean(
    val id:Int,
    val logos:List<Logo>?
)
