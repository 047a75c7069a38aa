/*
 * PlexSearchView is a Plex search screen that shows results in a poster grid and opens
 * PlexVideoDetail for the item tapped. During setup it loads the VideoSource whose id comes from
 * the intent, and stops early if it is not found. The search button and the type chips get helper
 * listeners that receive the source and the shared adapter. fetchVideoList runs the search through
 * ApiServerPlex in lifecycleScope and hands the collected metadata to that same adapter.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.plex.PlexSearchBean
import com.pelnolor.afusekt.bean.plex.PlexSearchDiff
import com.pelnolor.afusekt.databinding.ActivityPlexSearchViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterPlex
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.service.plex.ApiServerPlex

import kotlinx.coroutines.launch

/**
 * 搜索窗口
 */
class PlexSearchView : BaseActivity<ActivityPlexSearchViewBinding>(ActivityPlexSearchViewBinding::inflate)  {
    override fun onInitData() {
        // The search button's focus look is handled by a shared listener chosen by index 4.
        binding.searchBtn.onFocusChangeListener = FocusStyleListener(this, 4)
        setGone(binding.actor)
        PixelUtils.setupPosterGrid(this, binding.searchVideoList).apply {
            binding.searchVideoList.layoutManager = this
        }
        // A missing id becomes an empty string; if no source matches, setup ends here, leaving the
        // grid with no adapter and the button and chips with no listeners.
        val videoSourceId = intent.getStringExtra("videoSourceId") ?: ""
        val videoSource = AppDatabase.getDatabase(
            applicationContext
        ).getVideoSourceDao().findById(videoSourceId)
        if (videoSource == null)
            return

        val videoList = binding.searchVideoList
        // The adapter compares items with PlexSearchDiff, so a new result list only redraws the
        // entries that changed.
        val allVideoAdapterPlex = AllVideoAdapterPlex(
            SystemTool.createGenericDiffCallback(
                PlexSearchDiff()
            ), videoSource
        ) {
            // The detail screen receives the item's ratingKey and the id of the source it came
            // from.
            val intent = Intent(this, PlexVideoDetail::class.java)
            intent.putExtra("ratingKey", it.ratingKey)
            intent.putExtra("videoSourceId", videoSource.id)
            startActivity(intent)
        }
        videoList.adapter = allVideoAdapterPlex

        // The button handler gets the source and the adapter so it can fill the grid with results;
        // 8 picks its action.
        binding.searchBtn.setOnClickListener(
            ActionClickListener(
                this,
                videoSource,
                allVideoAdapterPlex,
                8
            )

        )

        // Changes to the chip selection go to PlexMenuHandler along with the same source and
        // adapter.
        binding.searchChips.setOnCheckedStateChangeListener(
            PlexMenuHandler(
                this,
                videoSource,
                allVideoAdapterPlex
            )
        )

    }

    /**
     * The request runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun fetchVideoList(videoSource: VideoSource,searchKey:String,type:String,allVideoAdapterPlex: AllVideoAdapterPlex) {

        lifecycleScope.launch {
            try {
                loadingDialog?.show()

                // A service is built on each call from the source's path, so it always points at
                // the current server.
                val service = ApiServerPlex.getService(applicationContext, videoSource.path)
                // The request sends the query, the OTP code, a token derived from the stored one,
                // the app language and the chosen type.
                val response = service.search(
                    searchKey,
                    videoSource.otpCode,
                    PlexServiceTools.getServerToken(
                        videoSource.token
                    ),
                    Language.currentLanguage(), type
                )

                // An unsuccessful response or an empty body leaves the current list unchanged.
                if (response.isSuccessful) {
                    val data: PlexSearchBean? = response.body()
                    val mediaContainer = data?.mediaContainer
                    if (mediaContainer != null) {
                        allVideoAdapterPlex.submitList(
                            buildList {
                                // Results without metadata are skipped, so 3 results with one null
                                // metadata put 2 items in the grid.
                                mediaContainer.searchResult.forEach {
                                    if (it.metadata != null) {
                                        add(it.metadata)
                                    }
                                }
                            }
                        )
                    }
                }
            } catch (e: Exception) {
                // Errors are only printed, and the loading dialog is still dismissed below whether
                // the call succeeded or failed.
                e.printStackTrace()
            }
            loadingDialog?.dismiss()
        }
    }

    companion object {
        const val SEARCH_DEFAULT_INDEX = 0
    }
}
