/*
 * Room entity row; only isNow is mutable, the other fields are fixed at construction.
 */
package com.pelnolor.afusekt.liveData

import androidx.room.Entity

@Entity
data class MediaServerLineTable(
    val id : Int,
    val serverName : String,
    val sourceId : String,
    val serverLine : String,
    var isNow : Boolean
)
