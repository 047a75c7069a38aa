/*
 * Holds one video record parsed from JSON; SerializedName maps hyphenated keys such as "115-flg"
 * to valid Kotlin property names.
 */
package com.pelnolor.afusekt.bean.nullbr

import com.google.gson.annotations.SerializedName

/**
 * Only number_of_seasons is declared nullable here.
 */
data class NullBrVideoDataBean(
    @SerializedName("115-flg")
    val flg115:Int,
    @SerializedName("ed2k-flg")
    val ed2kFlg:Int,
    val id:Int,
    @SerializedName("magnet-flg")
    val magnetFlg:Int,
    val overview:String,
    val poster:String,
    val release_date:String,
    val title:String,
    val number_of_seasons:Int?,
    @SerializedName("video-flg")
    val videoFlg:Int,
    val vote:Double
)
