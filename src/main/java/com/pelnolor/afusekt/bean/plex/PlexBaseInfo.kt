/*
 * Holds, as one immutable value, a video source together with a Plex item key, a duration, and the
 * play-queue and session identifiers.
 */
package com.pelnolor.afusekt.bean.plex

import com.pelnolor.afusekt.liveData.VideoSource

/**
 * As a data class, equality and copy() cover all eight properties.
 */
data class PlexBaseInfo(
  val videoSource: VideoSource,
  val key: String,
  val duration: Long,
  val playQueueID: String,      //PlexPlayQueueID
  val plexSessionId: String,  //Plex会话ID
  val plexPlaybackSessionId: String,  //播放会话ID
  val plexPlaybackId: String,  //播放ID
  val plexSessionIdentifier: String,  //会话标识
)
