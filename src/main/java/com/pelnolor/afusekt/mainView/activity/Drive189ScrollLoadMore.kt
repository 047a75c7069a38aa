/*
 * Loads the following page of a 189 drive folder by running a new Drive189FileLoader.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import kotlinx.coroutines.launch

class Drive189ScrollLoadMore(
    private val page: Int,
    private val videoBrowser: VideoBrowser,
    private val adapter: FileSelectAdapter,
    private val drive189Client: Drive189Client,
    private val fileId: String
) {
    fun run() {
        val currentPage = page + 1
        // The load runs in the activity's lifecycleScope, so it is cancelled when that lifecycle
        // is destroyed; e.g. page 1 fetches page 2.
        videoBrowser.lifecycleScope.launch {
            Drive189FileLoader(currentPage, videoBrowser, adapter, drive189Client, fileId).load()
        }
    }
}
