/*
 * Groups a list of Drive123FileData entries with an integer lastFileId.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123FileList(
    val fileList: List<Drive123FileData>,
    val lastFileId: Int
)
