/*
 * Room entity row that pairs a string id with a videoInfo string.
 */
package com.pelnolor.afusekt.liveData

import androidx.room.Entity

@Entity
//包含videoInfo的表
data class VideoInfoTable(
    val id:String,
    val videoInfo:String
)
