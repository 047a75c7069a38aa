/*
 * Loads the stored episode records for one show, version and season off the main thread, then
 * wires the detail screen's buttons and episode list to handlers that all share that one list. The
 * query has to finish before any listener is built, because each listener is given the list. Only
 * after every handler is in place does it call loadVideoInfo with the data.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupEpisodeActionsTask(
    private val view: VideoDetailView,
    private val data: TvData,
    private val version: String,
    private val season: Int
) {
    suspend fun run() {
        val database = AppDatabase.getDatabase(view.applicationContext)
        // The DAO query runs on the IO dispatcher, and withContext resumes on the caller's
        // context, so the view and binding work below stays on that context.
        val list = withContext(Dispatchers.IO) {
            ShowEpVersionQuery(data, database, version, season).run()
        }
        val popText: ArrayList<String> = arrayListOf(
            view.getString(R.string.edit),
            view.getString(R.string.refresh_text),
            view.getString(R.string.delete)
        )
        // The more button's menu gets five entries in this order: the three actions above, then
        // the two watch-state entries.
        popText.add(view.getString(R.string.no_see))
        popText.add(view.getString(R.string.already_see))
        val binding = view.binding
        binding.more.setOnClickListener(
            VideoDetailClickListener2(view, popText, data, database, version, season, list)
        )
        binding.playBtn.setOnLongClickListener(
            VideoDetailLongClickListener(view, list)
        )
        // Play and replay use the same listener class with the same list. The last argument is 1
        // for play and 0 for replay.
        binding.playBtn.setOnClickListener(
            VideoDetailClickListener3(view, list, 1)
        )
        binding.rePlay.setOnClickListener(
            VideoDetailClickListener3(view, list, 0)
        )
        // This step is skipped when the view has no episode adapter yet.
        view.episodeAdapter?.let { adapter ->
            adapter.episodeDataCallback = EpisodeItemClickListener(data, view, list)
        }
        view.loadVideoInfo(data)
    }
}
