package com.pelnolor.afusekt.bean.plex

import androidx.annotation.Keep

@Keep
data class PlexHistoryBeanMediaContainer(
    val Hub: List<Hub>,
    val allowSync: Boolean,
    val identifier: String,
    val size: Int
)
