/*
 * Holds the favorites list of user states with identifier and size.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexFavoriteBeanMediaContainer(
    val UserState: List<PlexFavoriteBeanMediaContainerUserState>,
    val identifier: String,
    val size: Int
)
