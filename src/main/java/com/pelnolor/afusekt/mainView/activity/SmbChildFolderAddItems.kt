/*
 * Hands every item accumulated in cachedItems to the file-selection adapter.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter

fun VideoBrowser.smbChildFolderAddItems(adapter: FileSelectAdapter) {
    adapter.addItems(cachedItems)
}
