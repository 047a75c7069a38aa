/*
 * Holds a list of file entries together with an Int total.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123OldFileData(
    val fileList:List<Drive123OldFileListDataFile>,
    val total:Int
)
