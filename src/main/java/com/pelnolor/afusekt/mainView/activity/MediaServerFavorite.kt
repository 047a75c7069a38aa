/*
 * Shows the favorites of one media source as rows grouped by kind. onInitViews reads the source id
 * from the intent, loads the VideoSource from the Room database off the main thread, attaches
 * videoTypeAdapter, and then branches on sourceType. For emby and jellyfin it calls
 * getEmbyContextList once per item type and then fetches favorite people itself; for fnOs it calls
 * getVideoFn once per type. Each non-empty result gets its own VideoListAdapterDiff wrapped in a
 * VideoType, which is appended to the shared videoTypes list; a fresh copy of that list is then
 * resubmitted to videoTypeAdapter.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.fn.FnVideoItemItemDiff
import com.pelnolor.afusekt.databinding.ActivityMediaServerFavoriteBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaServerFavorite : BaseActivity<ActivityMediaServerFavoriteBinding>(ActivityMediaServerFavoriteBinding::inflate) {

    /**
     * Shared row list that every loader appends to. The adapter always receives toList() copies,
     * so each submit hands it a new list instance to compare against the previous one.
     */
    private val videoTypes = arrayListOf<VideoType>()
    private val videoTypeAdapter:VideoTypeRecyclerAdapter = VideoTypeRecyclerAdapter()

    companion object {
        private const val INITIAL_INDEX = 0
    }
    override fun onInitViews() {
        // When the extra is missing, the block is skipped and the screen stays empty.
        intent.getStringExtra("videoSourceId")
            ?.let {
                // Empties the rows before reloading so earlier entries are not shown again.
                videoTypes.clear()
                videoTypeAdapter.notifyDataSetChanged()
                val lst= ArrayList<String>()
                lifecycleScope.launch {
                    // The database lookup runs on IO. If no source matches the id, the coroutine
                    // ends before the adapter is attached or the loading dialog is shown.
                    val videoSource = withContext(Dispatchers.IO){
                        AppDatabase.getDatabase(this@MediaServerFavorite).getVideoSourceDao().findById(it.toString())
                    }?:return@launch

                    binding.videoList.layoutManager = LinearLayoutManager(this@MediaServerFavorite)
                    binding.videoList.adapter = videoTypeAdapter
                    videoTypeAdapter.videoTypes = videoTypes
                    loadingDialog?.show()

                    when(videoSource.sourceType){
                        "emby","jellyfin"->{
                            lst.add("Movie")
                            lst.add("Series")
                            lst.add("Episode")
                            // Each call suspends until its request finishes, so rows arrive in
                            // Movie, Series, Episode order. Any type with no items is left out.
                            for(i in lst){
                                getEmbyContextList(videoSource, i)
                            }
                            try {
                                // The user id is the text before the first "*" in the source id,
                                // so "abc*xyz" gives "abc". An id with no "*" is used whole.
                                val userId = videoSource.id.split("*")[0]
                                // A missing response or body becomes an empty string. Gson returns
                                // null for empty input, which fails the non-null EmbyMovie type,
                                // so that case ends in the catch below.
                                val json: String = withContext(Dispatchers.IO) {
                                    val url: String =
                                        Api.getFavoritePeopleUrl(
                                            videoSource.path,
                                            userId,
                                            videoSource.token,
                                            videoSource.sourceType
                                        )
                                    OkHttpUtilMediaServer.getInstance().sendRequest(
                                        url,
                                        videoSource.sourceType,
                                        videoSource.token
                                    )?.body?.string() ?: ""
                                }
                                val gson = GsonBuilder().create()
                                val m: EmbyMovie = gson.fromJson(json, EmbyMovie::class.java)

                                // People are fetched after the three item types, so the actor row,
                                // when present, comes last.
                                if (m.items.isNotEmpty()) {
                                    val videoListDiffCallback =
                                        SystemTool.createGenericDiffCallback(EmbyMovieItemDiff())
                                    val mergedAdapter =
                                        VideoListAdapterDiff(
                                            videoListDiffCallback,
                                            videoSource.sourceType
                                        )
                                    mergedAdapter.videoSource = videoSource
                                    mergedAdapter.submitList(m.items)
                                    videoTypes.add(
                                        VideoType(
                                            getString(R.string.actor),
                                            mergedAdapter,
                                            "mediaSourceFavorite",
                                            true,
                                            videoSource,
                                            "",
                                            "Person"
                                        )
                                    )
                                    videoTypeAdapter.submitVideoTypes(videoTypes.toList())
                                }

                            } catch (e: Exception) {
                                // Failures are only printed. Rows added by getEmbyContextList
                                // before this point stay on screen.
                                e.printStackTrace()
                            }
                        }
                        "fnOs"->{
                            // This inner launch returns immediately, so the dismiss below runs
                            // before any fnOs row has been added.
                            lifecycleScope.launch {
                                val domain = videoSource.path
                                val token = videoSource.token

                                // The types run one after another inside this coroutine. Unlike
                                // the emby path, people go through the same helper as the media
                                // items.
                                for (type in listOf("Movie", "TV", "Episode", "Person")) {
                                    getVideoFn(domain,token,type,videoSource)
                                }
                            }
                        }
                    }
                    // Runs on the main thread after the branch; for emby and jellyfin that is
                    // after all requests have finished.
                    loadingDialog?.dismiss()
                }


            }
    }


    /**
     * Fetches one kind of favorite item from an emby or jellyfin server and adds a row for it when
     * the result is non-empty. It changes videoTypes and submits to the adapter, so it must run on
     * the main thread, as the calling coroutine does. Only the request itself is moved to IO.
     */
    private suspend fun getEmbyContextList(videoSource: VideoSource?, itemType: String) {
        // A null source returns without making a request or adding a row.
        if(videoSource==null)return
        val videoListDiffCallback = SystemTool.createGenericDiffCallback(EmbyMovieItemDiff())
        val mergedAdapter = VideoListAdapterDiff(videoListDiffCallback,videoSource.sourceType)
        mergedAdapter.videoSource = videoSource
        val userId = videoSource.id.split("*")[0]
        try{
            val json: String = withContext(Dispatchers.IO){
                val url: String = Api.getFavoriteItemsUrl(
                    0,videoSource.path,
                    userId,videoSource.token,itemType,"",videoSource.sourceType
                )
                OkHttpUtilMediaServer.getInstance().sendRequest(url,videoSource.sourceType,videoSource.token)?.body?.string()?:""
            }
            val m: EmbyMovie = GsonBuilder().create().fromJson(json, EmbyMovie::class.java)
            // An empty list adds no row, so users never see an empty category.
            if(m.items.isNotEmpty()){
                mergedAdapter.submitList(m.items)
                // An itemType other than these three has its adapter filled but adds no row.
                when (itemType) {
                    "Series" -> {
                        videoTypes.add(
                            VideoType(
                                getString(R.string.tv),
                                mergedAdapter,
                                "mediaSourceFavorite",
                                true,
                                videoSource,
                                "",
                                itemType
                            )
                        )
                        videoTypeAdapter.submitVideoTypes(videoTypes.toList())
                    }
                    "Movie" -> {
                        videoTypes.add(
                            VideoType(
                                getString(R.string.movie),
                                mergedAdapter,
                                "mediaSourceFavorite",
                                true,
                                videoSource,
                                "",
                                itemType
                            )
                        )
                        videoTypeAdapter.submitVideoTypes(videoTypes.toList())
                    }
                    "Episode" -> {
                        // This title is a hard-coded literal, while the other rows take theirs
                        // from string resources.
                        videoTypes.add(
                            VideoType(
                                "剧集",
                                mergedAdapter,
                                "mediaSourceFavorite",
                                true,
                                videoSource,
                                "",
                                itemType
                            )
                        )
                        videoTypeAdapter.submitVideoTypes(videoTypes.toList())
                    }
                }
            }


        }catch (e:Exception){
            // Network and parse errors are printed only; no row is added and the caller goes on to
            // the next type.
            e.printStackTrace()
        }
    }

    /**
     * Loads one kind of favorite from an fnOs server through FnServerTools, asking for page 1
     * only. When the list is non-empty it adds a row, following the same pattern as
     * getEmbyContextList.
     */
    private suspend fun getVideoFn(domain: String,token:String,type:String,videoSource: VideoSource){

       val resp = FnServerTools.getInstance().getFavorite(domain,token,this,1,type)
        // A null response or a null or empty list adds nothing. The !! below rests on this check.
        if(!resp?.list.isNullOrEmpty()){
            // Every item is given the server domain, source id and token before it reaches the
            // list adapter.
            resp!!.list!!.onEach {
                it.domain = domain
                it.sourceId = videoSource.id
                it.token = videoSource.token
            }
            val videoListDiffCallback = SystemTool.createGenericDiffCallback(FnVideoItemItemDiff())
            val mergedAdapter =
                VideoListAdapterDiff(
                    videoListDiffCallback,
                    videoSource.sourceType
                )
            mergedAdapter.videoSource = videoSource
            mergedAdapter.submitList(resp.list)

            // All four types passed by onInitViews match a branch. Any other value fills the
            // adapter but adds no row.
            when(type){
                "Movie" ->{
                    videoTypes.add(
                        VideoType(
                            getString(R.string.movie),mergedAdapter, "FnFavorite", true,videoSource,"",type
                        )
                    )
                    videoTypeAdapter.submitVideoTypes(videoTypes.toList())
                }
                "TV" ->{
                    videoTypes.add(
                        VideoType(
                            getString(R.string.tv),mergedAdapter, "FnFavorite", true,videoSource,"",type
                        )
                    )
                    videoTypeAdapter.submitVideoTypes(videoTypes.toList())
                }
                "Episode" ->{
                    videoTypes.add(
                        VideoType(
                            getString(R.string.episode),mergedAdapter, "FnFavorite", true,videoSource,"",type
                        )
                    )
                    videoTypeAdapter.submitVideoTypes(videoTypes.toList())
                }
                "Person" ->{
                    videoTypes.add(
                        VideoType(
                            getString(R.string.actor),mergedAdapter, "FnFavorite", true,videoSource,"",type
                        )
                    )
                    videoTypeAdapter.submitVideoTypes(videoTypes.toList())
                }
            }
        }
    }
}
