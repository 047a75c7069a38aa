package com.pelnolor.afusekt.bean.plex

/**
 * Top-level wrapper holding one season's container under the MediaContainer property.
 */
data class PlexBeanSeason(
    //一季
    val MediaContainer: PlexBeanSeasonMediaContainer
)
