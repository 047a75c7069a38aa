package com.pelnolor.afusekt.recyclerviewAdapter

import android.net.Uri

/** Loads a cached subtitle file of SubtitleAdapterExo into its player; kind names the source type's branch. */
class SubtitleRunnable(private val adapter: SubtitleAdapterExo, private val path: String, private val kind: Int) : Runnable {
    override fun run() {
        adapter.playView.loadSubtitle(Uri.parse(path))
    }
}
