/*
 * Pairs a String fileId with sourceFiles text and a Long size.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123HistoryData(
    val fileId: String,
    val sourceFiles: String,
    val size: Long
)
