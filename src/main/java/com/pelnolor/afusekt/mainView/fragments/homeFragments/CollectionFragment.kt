/*
 * Shows one media-server source's items in a poster grid that loads more pages as the user
 * scrolls. onCreate reads the source id from the arguments, and initData passes it to
 * initVideoList. That method loads the VideoSource from the database, builds the adapter with a
 * click handler, registers the paging scroll listener and fetches the first page.
 * getEmbyContextList appends each fetched page to embyItemList and records totalRecordCount, which
 * the listener uses to decide whether to fetch more. handleItemClick opens either a folder listing
 * or a detail screen.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.databinding.FragmentCollectionBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.AllVideoView
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEj
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Argument key written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [CollectionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CollectionFragment : BaseFragment<FragmentCollectionBinding>(FragmentCollectionBinding::inflate) {
    /**
     * Assigned only inside initVideoList's coroutine, after the source is found;
     * getEmbyContextList must not run before that.
     */
    lateinit var allVideoAdapterEj: AllVideoAdapterEj
    /**
     * Overwritten by every response and compared with embyItemList.size to stop paging.
     */
    var totalRecordCount: Int =0
    private val videoList = ArrayList<Any>()
    /**
     * Holds every page loaded so far, so its size is also the start index of the next page.
     */
    val embyItemList = ArrayList<EmbyMovieItem>()
    private var videoSourceId: String? = ""

    /**
     * Fetches one page from startIndex on the IO dispatcher, parses it with Gson and appends it.
     * Any failure, including a missing body, ends in the catch block.
     */
    @SuppressLint("NotifyDataSetChanged")
    suspend fun getEmbyContextList(videoSource: VideoSource?,includeItemTypes:String,startIndex:Int) {

        if (videoSource == null) {
            return
        }
        var id = videoSource.id
        // Only the part before the first "*" is used, e.g. "abc*2" becomes "abc".
        if (id.contains("*")) id = id.split("*")[0]
        try {
            val embyList = withContext(Dispatchers.IO) {
                val client = OkHttpUtilMediaServer.getInstance()
                val url = Api.getItemsUrl(videoSource.path, startIndex, id, videoSource.token, videoSource.sourceType,)
                val request = OkHttpUtilMediaServer.sendRequest(
                    url,
                    videoSource.sourceType,
                    videoSource.token
                )
                // A null response or body becomes ""; Gson parses "" to null, and assigning that
                // to the non-null emby throws, which the catch handles.
                request?.body?.string() ?: ""
            }

            val emby: EmbyMovie = GsonBuilder().create().fromJson(embyList, EmbyMovie::class.java)

            totalRecordCount=emby.totalRecordCount
            // Items are appended, never replaced. The same list instance is submitted each time
            // and the trailing lambda forces a full rebind.
            embyItemList.addAll(emby.items)
            // 使用 submitList 更新列表
            allVideoAdapterEj.submitList(embyItemList) { allVideoAdapterEj.notifyDataSetChanged() }

            // Reached only after the list was updated; a failed request dismisses in the catch below.
            alertDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            alertDialog?.dismiss()
            // The message is only shown while the fragment still has a context.
            context?.let { Toast.makeText(it, e.message ?: e.toString(), Toast.LENGTH_SHORT).show() }
        }
    }
    /**
     * && binds tighter than ||, so the music types open a folder only when the source path matches
     * that exact URL. The type sets in the two branches don't overlap, so a click starts at most
     * one activity.
     */
    fun handleItemClick(item: EmbyMovieItem, videoSource: VideoSource) {
        // 文件夹类型逻辑
        if (item.isFolder == true &&
            (item.type == "Folder" || item.type == "BoxSet" ||
                    item.type == "Playlist" ||
                    (item.type == "MusicArtist" || item.type == "MusicAlbum") && videoSource.path == "http://demo.example:8096")
        ) {

            val intent = Intent(requireContext(), AllVideoView::class.java)
            intent.putExtra("parentId", item.id)
            intent.putExtra("videoSourceId", videoSource.id)
            intent.putExtra("includeItemTypes", "")
            intent.putExtra("msg2", videoSource.sourceType)
            intent.putExtra("msg", item.name)
            startActivity(intent)
        }

        // 视频类型逻辑
        if (item.type == "Movie" || item.type == "Series" ||
            (item.type == "Audio" && videoSource.path == "http://demo.example:8096")
        ) {

            val intent = Intent(requireContext(), MediaActivityDetail::class.java)
            var id = videoSource.id
            // userId receives the id cut at "*", while sourceId keeps the full id.
            if (id.contains("*")) id = id.split("*")[0]
            intent.putExtra("type", videoSource.sourceType)
            intent.putExtra("parentId", item.id)
            intent.putExtra("videoType", item.type)
            intent.putExtra("sourceId", videoSource.id)
            intent.putExtra("userId", id)
            intent.putExtra("domain", videoSource.path)
            intent.putExtra("token", videoSource.token)
            startActivity(intent)
        }
    }


    override fun initData() {
        // getString can return null, in which case nothing is loaded.
        videoSourceId?.let { initVideoList(it,requireContext()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoSourceId = it.getString(ARG_PARAM1)
        }
    }



    @SuppressLint("NotifyDataSetChanged")
    fun initVideoList(videoSourceId: String, context: Context) {

        // Created before the coroutine so the scroll listener and the RecyclerView share the same
        // layout manager.
        val gridLayoutManager = PixelUtils.setupPosterGrid(requireContext(),binding.videoList)

        lifecycleScope.launch {
            val videoSource = withContext(Dispatchers.IO) {
                // If no source matches the id, the block below is skipped and the grid gets no
                // adapter.
                AppDatabase.getDatabase(context).getVideoSourceDao().findById(videoSourceId)
            }
            videoSource?.let {
                allVideoAdapterEj = AllVideoAdapterEj(videoSource.path, SystemTool.createGenericDiffCallback
                    (EmbyMovieItemDiff()), videoSource.sourceType){  item -> handleItemClick(item as EmbyMovieItem, videoSource)}
                // Reset before the first page so paging counts start from zero.
                embyItemList.clear()
                allVideoAdapterEj.notifyDataSetChanged()
                binding.videoList.layoutManager=gridLayoutManager
                binding.videoList.adapter =allVideoAdapterEj
                binding.videoList.addOnScrollListener(EndlessRecyclerViewScrollListener(gridLayoutManager) {
                    // Another page is requested at offset embyItemList.size while items remain,
                    // e.g. 50 loaded of 120 requests from index 50.
                    if(embyItemList.size<totalRecordCount){
                        lifecycleScope.launch{
                            getEmbyContextList(videoSource,"",embyItemList.size)
                        }
                    }
                })
                // The first page starts at index 0, and this coroutine suspends until it has
                // arrived.
                getEmbyContextList(videoSource, "",0)
            }

        }

    }



    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param videoSourceId Id of the video source to show.
         * @return A new instance of fragment CollectionFragment.
         */
        @JvmStatic
        fun newInstance(videoSourceId: String) =
            CollectionFragment().apply {
                // Carries the source id under ARG_PARAM1 for onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, videoSourceId)
                }
            }
    }
}
