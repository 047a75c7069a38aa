/*
 * Applies a remote subtitle: it notifies the adapter's click listener, then parses subtitleUri and
 * loads it into playView.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.net.Uri

class SubtitleUrlApplier(
    private val adapter: SubtitleAdapterExo,
    private val subtitleUri: String
) {
    suspend fun applyOnMain() {
        adapter.clickListener?.onItemClick(true)
        val uri = Uri.parse(subtitleUri)
        adapter.playView.loadSubtitle(uri)
    }
}
