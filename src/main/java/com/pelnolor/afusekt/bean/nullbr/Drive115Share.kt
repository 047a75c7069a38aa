/*
 * Holds one share entry, whose share_link may be null and whose season_list has no fixed type.
 */
package com.pelnolor.afusekt.bean.nullbr

data class Drive115Share(
    val resolution: String,
    val season_list:Any,
    val share_link: String?,
    val size: String,
    val title: String
)
