/*
 * Response wrapper holding a status code, a VideoSourceNet list and a message.
 */
package com.pelnolor.afusekt.bean

data class VideoSourceSyncBean(
    val status:Int,
    val data:List<VideoSourceNet>,
    val message:String
)
