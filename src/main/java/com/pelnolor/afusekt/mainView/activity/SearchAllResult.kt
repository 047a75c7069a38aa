/*
 * Shows search results for a query in a poster grid. onInitData reads the title, source id, query
 * and type from the intent, sets up the grid and adapter, then launches getSearchResult.
 * getSearchResult loads the stored video source and picks a path by its sourceType: an
 * Emby/Jellyfin HTTP search, an fnOs search, or, when no stored source is found, a search of the
 * local database. Every path ends by submitting its list to the one shared adapter. The
 * media-server path shows loadingDialog before its request and dismisses it afterwards.
 */
package com.pelnolor.afusekt.mainView.activity

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.Casts
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.SearchDiff
import com.pelnolor.afusekt.databinding.ActivitySearchAllResultBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListByDetailAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchAllResult :
    BaseActivity<ActivitySearchAllResultBinding>(ActivitySearchAllResultBinding::inflate) {
    companion object {
        /**
         * Serves both as the decoration-count threshold and as the index to remove, so only the
         * decoration at index 0 is ever touched.
         */
        private const val INITIAL_VALUE = 0
    }

    /**
     * Assigned only when both searchName and searchType are present, so reading it on any other
     * path would throw UninitializedPropertyAccessException.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onInitData() {
        binding.topAppBar.setNavigationOnClickListener { finish() }

        // Submitted lists are diffed through the SearchDiff callback rather than replaced
        // wholesale.
        val listAdapter = VideoListByDetailAdapter(SystemTool.createGenericDiffCallback(SearchDiff()))

        binding.topAppBar.title = intent.getStringExtra("title") ?: ""
        val videoSourceId = intent.getStringExtra("videoSourceId")
        val searchName = intent.getStringExtra("searchName")
        // If searchName or searchType is missing, nothing is loaded and the RecyclerView never
        // gets an adapter.
        if (searchName != null) {
            Log.d("searchName", searchName)

            val searchType = intent.getStringExtra("searchType")
            if (searchType != null) {
                // The count check is needed because removeItemDecorationAt throws
                // IndexOutOfBoundsException when no decoration exists.
                if (binding.videoList.itemDecorationCount > INITIAL_VALUE) {
                    binding.videoList.removeItemDecorationAt(INITIAL_VALUE)
                }
                gridLayoutManager = PixelUtils.setupPosterGrid(this, binding.videoList)
                binding.videoList.layoutManager = gridLayoutManager
                binding.videoList.adapter = listAdapter
                lifecycleScope.launch {
                    getSearchResult(videoSourceId, searchType, searchName, listAdapter)
                }
            }
        }
    }


    /**
     * 搜索结果
     * @param searchName 搜索名称
     * @param listAdapter 列表适配器
     * @return 无返回值
     */
    private suspend fun getSearchResult(
        videoSourceId: String?,
        searchType: String,
        searchName: String,
        listAdapter: VideoListByDetailAdapter<Any>
    ) {
        // 站内搜索
        if (videoSourceId != null) {
            // A null id and a missing row both fall through to the local search below.
            val videoSource =
                AppDatabase.getDatabase(this@SearchAllResult).getVideoSourceDao().findById(
                    videoSourceId
                )
            if (videoSource != null) {
                // Any sourceType other than these three matches no branch, yet still returns, so
                // the list stays empty.
                when (videoSource.sourceType) {
                    "emby", "jellyfin" -> {
                        getMediaServerResult(videoSource, searchType, searchName, listAdapter)
                    }

                    "fnOs" -> {
                        // Runs in its own coroutine, so getSearchResult returns before the fnOs
                        // search completes.
                        lifecycleScope.launch {
                            getFnResult(videoSource, searchType, searchName, listAdapter)
                        }
                    }
                }
                return
            }
        }
        Log.d("searchName", searchName)
        // 站外本地搜索
        lifecycleScope.launch {
            getLocalResult(searchType, listAdapter, searchName)
        }
    }

    private suspend fun getFnResult(
        videoSource: VideoSource,
        searchType: String,
        searchName: String,
        listAdapter: VideoListByDetailAdapter<Any>
    ) {
        val items = FnServerTools.getInstance()
            .fnSearch(this, videoSource.path, videoSource.token, searchName)
        // A null result leaves the adapter untouched but still dismisses the dialog.
        if (items != null) {
            for (item in items) {
                item.sourceId = videoSource.id
                item.domain = videoSource.path
                // The backup value wins when it is non-empty; for example, backup "" with name
                // "Home" gives "Home".
                item.sourceName = videoSource.backup.ifEmpty {
                    videoSource.name
                }
                item.token = videoSource.token
            }

            // Only these three exact types are filtered; any other searchType, such as an empty
            // one, shows every returned item.
            listAdapter.submitList(when (searchType) {
                "Series", "Movie", "Person" -> {
                    items.filter { it.type == searchType }
                }

                else -> {
                    items
                }
            })
        }
        // Skips the dismiss when the activity is already closing.
        if (!isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 本地搜索
     * @param searchType 搜索类型：Movie-电影 Series-电视 Person-人员
     * @param listAdapter 列表适配器
     * @param searchName 搜索名称
     * @return 无返回值
     */
    private suspend fun getLocalResult(
        searchType: String,
        listAdapter: VideoListByDetailAdapter<Any>,
        searchName: String
    ) {
        // Each branch yields a collection, and toList hands the adapter a fresh List.
        listAdapter.submitList(when (searchType) {
            "Person" -> {
                // 站外本地演员搜索
                val actorList = mutableListOf<Cast>()
                val actors = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(this@SearchAllResult).getVideoDataDao().searchActors(searchName)
                }
                // Each row is a JSON string parsed into Casts; a row whose cast list is null adds
                // nothing.
                actors.forEach { actorJson ->
                    val casts = GsonBuilder().create().fromJson(actorJson, Casts::class.java).cast
                    casts?.forEach { cast ->
                        if (cast.name.contains(searchName)) {
                            // 避免重复添加
                            if (actorList.none { it.name == cast.name }) {
                                actorList.add(cast)
                            }
                        }
                    }
                }
                actorList
            }

            "Movie" -> {
                // 站外本地搜索
                val videoData = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(this@SearchAllResult).getVideoDataDao().searchMovies(searchName)
                }
                videoData
            }

            "Series" -> {
                // 站外本地搜索
                val videoData = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(this@SearchAllResult).getVideoDataDao().searchSeries(searchName)
                }
                videoData
            }

            else -> {
                // 站外
                val videoData = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(this@SearchAllResult).getVideoDataDao().searchAll(searchName)
                }
                videoData
            }
        }.toList())
    }

    private suspend fun getMediaServerResult(
        videoSource: VideoSource, searchType: String, searchName: String,
        listAdapter: VideoListByDetailAdapter<Any>
    ) {
        var result: String
        try {
            loadingDialog?.show()
            result = withContext(Dispatchers.IO) {
                searchMediaServer(videoSource, searchType, searchName)
            }
            // Entries of any other type are dropped. A parse failure or a null items list throws
            // into the catch below.
            val items = GsonBuilder().create().fromJson(result, EmbyMovie::class.java).items.filter {
                it.type == "Series" || it.type == "Movie" || it.type == "Person"
            }
            for (item in items) {
                val id = videoSource.id
                item.domain = videoSource.path
                // 来源 id 以 "*" 分隔，第一段为用户 id
                item.userId = id.split("*")[0]
                item.sourceId = id
                item.token = videoSource.token
                item.sourceType = videoSource.sourceType
                item.backup = videoSource.backup
                item.sourceName = videoSource.name
            }
            listAdapter.submitList(items)
        } catch (e: Exception) {
            e.printStackTrace()
            if (!isFinishing) {
                Toast.makeText(this@SearchAllResult, "搜索失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Runs after both success and failure, so the dialog shown above is always closed.
        if (!isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    private fun searchMediaServer(
        videoSource: VideoSource,
        searchType: String,
        searchName: String
    ): String {
        val okHttpUtil = OkHttpUtilMediaServer.getInstance()
        var result: String
        // Uses the same first "*" segment as the userId set on items above.
        val userId = videoSource.id.split("*")[0]
        // The nullable response decides the result: null gives "" through the run branch below.
        OkHttpUtilMediaServer.sendRequest(
            Api.buildSearchUrl(
                videoSource.path,
                userId,
                videoSource.token,
                searchType,
                searchName,
                videoSource.sourceType
            ),
            videoSource.sourceType,
            videoSource.token
        )?.let {
            // Reads the whole body into memory; a null body also gives "".
            result = it.body?.string() ?: ""

        } ?: run {
            result = ""
        }
        // An empty string makes Gson return null in getMediaServerResult, so reading items throws
        // and the failure toast is shown.
        return result
    }


}
