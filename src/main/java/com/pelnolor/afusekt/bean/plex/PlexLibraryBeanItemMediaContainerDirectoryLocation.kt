/*
 * Pairs a numeric id with a path for one directory location.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexLibraryBeanItemMediaContainerDirectoryLocation(
    val id: Int,
    val path: String
)
