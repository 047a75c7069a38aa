/*
 * Loads one page of drive entries for a folder or search and, on success (code 0), appends them to
 * the activity's drive115Items and to the adapter, clears isLoading and attaches an endless-scroll
 * listener that receives this response and the same folder, search and user values for later
 * pages. On code 99 it shows a toast, blanks the value stored under userId, requests a new access
 * token and reloads through the activity's getFile.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener
import com.pelnolor.afusekt.tools.SpUtil

class VideoBrowserGetFile(
    private val folderId: String,
    private val searchKey: String,
    private val offset: Int,
    private val context: VideoBrowser,
    private val pickCode: String,
    private val userId: String,
    private val fileSelectAdapter: FileSelectAdapter
) {

    suspend operator fun invoke() {
        // A null result returns at once, leaving the lists, isLoading and the scroll listeners as
        // they were.
        val getFile = Drive115Tools.getInstance().driveFileGet(
            folderId,
            searchKey,
            offset,
            context,
            pickCode,
            userId,
            true
        ) ?: return
        if (getFile.code == 0) {
            context.drive115Items.addAll(getFile.data)
            fileSelectAdapter.addItems(getFile.data)
            // isLoading is reset only on the success path, so code 99 or any other code leaves it
            // unchanged.
            context.isLoading = false
            // Each successful call adds another listener; layoutManager must already be set, or
            // the !! throws.
            context.binding.fileFold.addOnScrollListener(
                EndlessRecyclerViewScrollListener(
                    context.layoutManager!!,
                    Drive115EndlessScrollListener(
                        context,
                        getFile,
                        folderId,
                        searchKey,
                        fileSelectAdapter,
                        userId,
                        pickCode
                    )
                )
            )
        }
        // 99: the stored token is no longer valid, so clear it, fetch a new one and reload
        if (getFile.code == 99) {
            Toast.makeText(context, "Token 失效，正在尝试重新获取", Toast.LENGTH_LONG)
                .show()
            // The stored value is overwritten before the new token is requested.
            SpUtil.getInstance().putString2(context, userId, "")
            Drive115Tools.getInstance().getNewAccessToken(
                context,
                userId,
                pickCode,
                true
            )?.let {
                // The reload reuses the same offset, search key and adapter, and only runs when a
                // new token was returned.
                context.getFile(
                    it,
                    searchKey,
                    offset,
                    fileSelectAdapter,
                    userId,
                    pickCode
                )
            }
        }
    }
}
