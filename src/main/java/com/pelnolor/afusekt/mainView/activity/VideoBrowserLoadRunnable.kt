/*
 * Installs a new endless-scroll listener for the next page of a drive folder, then appends this
 * page's items to the adapter. Any earlier listener is removed first, so only the newest
 * AliYunNextPageAction, built with this page's marker, can trigger loading.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.databinding.ActivityVideoBrowserBinding
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener

class VideoBrowserLoadRunnable(private val driveList: AliYunDriveList, private val browser: VideoBrowser, private val adapter: FileSelectAdapter,
    private val folderId: String, private val parentId: String, private val marker: String
): Runnable {
    override fun run() {
        browser.binding.fileFold.let { recyclerview ->
            browser.scrollListener?.let {
                recyclerview.removeOnScrollListener(it)
            }

            // layoutManager must already be set, because the !! throws when it is null.
            browser.scrollListener = EndlessRecyclerViewScrollListener(browser.layoutManager!!, AliYunNextPageAction(driveList, browser,
                adapter, folderId, parentId, marker))
                recyclerview.addOnScrollListener(browser.scrollListener!!)
        }
        adapter.addItems(driveList.items)
    }
}
