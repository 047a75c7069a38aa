/*
 * Fetches the next page of an old-style 123 drive listing.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter

class Drive123OldScrollLoadMore(
    private val page: Int,
    private val videoBrowser: VideoBrowser,
    private val adapter: FileSelectAdapter,
    private val path: String,
    private val name: String
) {
    fun run() {
        // E.g. page 2 asks getFile123Old for page 3.
        videoBrowser.getFile123Old(path, name, page + 1, adapter)
    }
}
