/*
 * Listing payload holding Drive123FilesFile entries, a type distinct from Drive123FileData.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123FilesData(
    val fileList: List<Drive123FilesFile>
)
