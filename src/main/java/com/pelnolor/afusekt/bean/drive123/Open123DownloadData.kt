/*
 * Holds a single download URL string as one immutable Kotlin data class value.
 */
package com.pelnolor.afusekt.bean.drive123

data class Open123DownloadData(
    val downloadUrl: String
)
