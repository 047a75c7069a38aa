/*
 * Loads one page of a 123 drive folder through getFileListOld, parses the JSON string with Gson
 * into Drive123OldFileListData, and appends its file list to videoBrowser.selectedItems and the
 * adapter. After each successful page it swaps the stored scroll listener for one whose
 * PagedLoadAction holds this page number, so only one pager stays attached.
 */
package com.pelnolor.afusekt.mainView.activity

import com.google.gson.Gson
import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListData

import android.util.Log
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener

class Drive123OldFileLoader(
    private val page: Int,
    private val videoBrowser: VideoBrowser,
    private val adapter: FileSelectAdapter,
    private val folderId: String,
    private val keyword: String
) {
    suspend fun load() {
        // A null response string or a null data field both yield a null result, which skips every
        // list update.
        val result = Drive123Tools.getInstance().getFileListOld(
            videoBrowser, page, folderId, keyword
        )?.let { Gson().fromJson(it, Drive123OldFileListData::class.java)?.data }
        // Cleared before the null check, so a failed load also ends the loading state.
        videoBrowser.isLoading = false
        if (result != null) {
            Log.d("getFile123Old", result.fileList.firstOrNull()?.filename.toString())
            videoBrowser.selectedItems.addAll(result.fileList)
            adapter.addItems(result.fileList)

            // 移除之前的监听器
            videoBrowser.scrollListener?.let {
                videoBrowser.binding.fileFold.removeOnScrollListener(it)
            }
            // 创建新的监听器
            videoBrowser.scrollListener = EndlessRecyclerViewScrollListener(
                videoBrowser.layoutManager!!,
                PagedLoadAction(
                    result,
                    page,
                    videoBrowser,
                    keyword,
                    folderId,
                    adapter
                )
            )
            // 添加滚动监听器
            videoBrowser.binding.fileFold.addOnScrollListener(videoBrowser.scrollListener!!)
        }
    }
}
