/*
 * Requests more 115 drive entries, using the count already held as the position to continue from.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter

class Drive115ScrollLoadMore(
    private val videoBrowser: VideoBrowser,
    private val adapter: FileSelectAdapter,
    private val fileId: String,
    private val parentPath: String,
    private val pathPrefix: String,
    private val fileName: String
) {
    fun run() {
        // E.g. 50 stored items pass 50 as getFile's third argument.
        val currentOffset = videoBrowser.drive115Items.size
        videoBrowser.getFile(
            fileId, parentPath, currentOffset, adapter, pathPrefix, fileName
        )
    }
}
