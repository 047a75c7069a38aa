/*
 * Loads one page of a 189 drive folder via Drive189Tools.getFileList, passing the page number as a
 * string. On res_code 0 the folders and files are appended to pendingFiles and the adapter, and
 * every scroll listener on fileFold is replaced by one holding this page, client and folder for
 * the next request.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client

class Drive189FileLoader(
    private val page: Int,
    private val videoBrowser: VideoBrowser,
    private val adapter: FileSelectAdapter,
    private val drive189Client: Drive189Client,
    private val folderId: String
) {
    suspend fun load() {
        videoBrowser.isLoading = true
        val getFileData = Drive189Tools.getInstance().getFileList(
            drive189Client,
            page.toString(),
            folderId
        )
        // Cleared whatever the result, so a null or failed response also ends the loading state.
        videoBrowser.isLoading = false
        if (getFileData != null && getFileData.res_code == 0) {
            // Folders come first; e.g. 2 folders and 3 files add 5 items with the folders on top.
            val fileList = getFileData.fileListAO.folderList + getFileData.fileListAO.fileList
            videoBrowser.pendingFiles.addAll(fileList)
            adapter.addItems(fileList)
            videoBrowser.isLoading = false

            // 添加滚动监听器
            val binding = videoBrowser.binding
            binding.fileFold.clearOnScrollListeners()
            binding.fileFold.addOnScrollListener(
                EndlessRecyclerViewScrollListener(
                    videoBrowser.layoutManager!!,
                    PagedLoadAction(
                        videoBrowser,
                        getFileData,
                        drive189Client,
                        folderId,
                        page,
                        adapter
                    )
                )
            )
        }
    }
}
