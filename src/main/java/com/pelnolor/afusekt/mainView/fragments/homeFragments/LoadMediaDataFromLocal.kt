/*
 * Rebuilds the Emby home screen from a locally cached snapshot for the fragment's current video
 * source, without going to the server. It loads the source record from the database, reads that
 * source's hidden-library ids from preferences as JSON, then reads the cache. If the source id,
 * the source record or the cache is missing, it returns early. Otherwise it fills the fragment's
 * history, main-library and per-library content lists, switching to the main dispatcher for most
 * view updates. Finally it hands the snapshot to the history and library adapters.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.EmbyFolderItemDiff
import com.pelnolor.afusekt.bean.EmbyHistoryItemDiff
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A row matches when its typeText equals the item's name. This is used to remove an existing row
 * for a library before that library's row is added again.
 */
fun matchesTypeName(item: Item, videoType: VideoType): Boolean {
    return videoType.typeText == item.name
}

suspend fun EmbyFragment.loadMediaDataFromLocal(context: Context) {
    val embyHistoryListAdapter =
        createVideoListAdapter(EmbyHistoryItemDiff())
    val nextUpAdapter =
        createVideoListAdapter(EmbyHistoryItemDiff())
    val showListAdapter =
        createVideoListAdapter(EmbyFolderItemDiff())
    // Each early return here leaves the fragment's lists as they were.
    val videoSourceId = videoSourceId ?: return
    val videoSource = AppDatabase.getDatabase(context).getVideoSourceDao().findById(videoSourceId) ?: return
    val videoSourceId2 = videoSource.id
    // The source id starts with the user id, separated by '*'
    val userId = videoSourceId2.split("*").toTypedArray()[0]
    val domain = videoSource.path
    val listType = HideListTypeToken().type
    // Ids of the libraries hidden for this source
    var hideRecommend: ArrayList<String?>? = ArrayList<String?>()
    // The preference is keyed by source id. The default empty string means nothing is hidden, and
    // the empty list created above is kept.
    val hideJson = com.pelnolor.afusekt.tools.ActivityUtils.getString(context, videoSourceId2, "")
    if (hideJson.isNotEmpty()) {
        hideRecommend = Gson().fromJson<ArrayList<String?>?>(hideJson, listType)!!
    }
    for (listAdapter in listOf(embyHistoryListAdapter, nextUpAdapter, showListAdapter)) {
        listAdapter.videoSource = videoSource
    }
    // With no cached snapshot, the only effect so far is that the three adapters have their
    // videoSource set.
    val data = SystemTool.readLocalCache(context, videoSourceId)
        ?: return
    saveLocalDataBean = data
    val history = data.history
    // The history section is built unless the hide_history preference is true; it defaults to
    // false.
    if (!com.pelnolor.afusekt.tools.ActivityUtils.getBoolean(
            context,
            R.string.hide_history,
            SpUtil.getInstance(),
            context,
            false
        ) && history != null
    ) {
        // The history row is added only when there are items, but postHistory below still runs for
        // an empty history.
        if (!history.items.isNullOrEmpty()) {
            playHistoryList.clear()
            playHistoryList.add(
                VideoType(context.getString(R.string.play_list), embyHistoryListAdapter, "all", true, videoSource)
            )
            withContext(Dispatchers.Main) {
                updateRecyclerView("history")
            }
        }
        withContext(Dispatchers.Main) {
            postHistory(context, history)
        }
    }
    val mediaList = data.embyFolder
    if (mediaList != null) {
        // Copies the source's domain, user id, source type, token and id onto each cached library
        // item.
        for (item in mediaList.items) {
            item.domain = domain
            item.userId = userId
            item.sourceType = videoSource.sourceType
            item.token = videoSource.token
            item.sourceId = videoSource.id
        }
        // Clearing first means the main library list holds exactly one row after each load.
        mainLibraryList.clear()
        mainLibraryList.add(
            VideoType(context.getString(R.string.main_library), showListAdapter,
                "mediaSource", videoSource.show, videoSource)
        )
        withContext(Dispatchers.Main) {
            updateRecyclerView()
        }
    }
    if (mediaList != null) {
        for (item in mediaList.items) {
            // Hidden libraries get no row, and neither do libraries without cached videoData.
            if (hideRecommend!!.contains(item.id)) continue
            val videoData = item.videoData ?: continue
            val videosAdapter =
                createVideoListAdapter(EmbyMovieItemDiff(), videoSource.sourceType)
            videosAdapter.videoSource = videoSource
            // Maps the library's collection type to an item type name; for example "tvshows"
            // becomes "Series". Unknown types keep the empty string.
            var collectionType = ""
            if (item.collectionType == "movies") {
                collectionType = "Movie"
            } else if (item.collectionType == "tvshows") {
                collectionType = "Series"
            } else if (item.collectionType == "boxsets") {
                collectionType = "BoxSet"
            } else if (item.collectionType == "music") {
                collectionType = "Audio"
            } else if (item.collectionType == "homevideos") {
                collectionType = "Video"
            } else if (item.collectionType == "livetv") {
                collectionType = "TvChannel"
            }
            try {
                if (videoData.items.isNotEmpty()) {
                    // Removing rows with the same name means a reload replaces the library's row
                    // instead of adding a duplicate.
                    videoContentList.removeAll { element ->
                        matchesTypeName(item, element)
                    }
                    videoContentList.add(
                        VideoType(item.name, videosAdapter,
                            "EJ", videoSource.show, videoSource, item.id, collectionType)
                    )
                    updateRecyclerView()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
    // Last step: the whole snapshot is passed to the history and library adapters.
    withContext(Dispatchers.Main) {
        updateAdapters(data, embyHistoryListAdapter, showListAdapter)
    }
}
