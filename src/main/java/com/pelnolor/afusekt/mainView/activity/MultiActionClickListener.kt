/*
 * Routes clicks from several screens through one listener. The integer action picks the branch,
 * and that branch casts the two untyped constructor arguments to the types it expects. A
 * mismatched pairing therefore fails with a ClassCastException at click time, not at construction.
 * Branches start background work, update views directly, open a bottom sheet or launch another
 * activity. The only state kept between clicks is favoriteState, which the favourite toggle uses
 * so repeated clicks keep flipping without re-reading the detail bean.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.bean.VideoDataSyncBean
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.EmbyEpisodePagingAdapter
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.viewModle.UpdateDate
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiActionClickListener(private val action:Int,private val view: Any,private val object2: Any) :
    View.OnClickListener {

    /**
     * This is null until the first favourite click. After that it holds the last state sent,
     * taking over from the bean's userData, which this class never updates.
     */
    private var favoriteState: Boolean? = null

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val myView = view as LibrarySendView
                val from = object2 as VideoDataSyncBean
                // The save runs in a fresh IO scope that is not tied to any lifecycle, so it is
                // not cancelled when the screen closes.
                CoroutineScope(Dispatchers.IO).launch { myView.saveBean(from) }
            }
            1 -> {
                val origin = AboutView.DEFAULT_INDEX
                val myView = view as AboutView
                    val updateData = object2 as UpdateDate
                    // The update data is handed to UiActionTask with kind 0 and posted to the UI
                    // thread.
                    view.runOnUiThread(UiActionTask(0, myView, updateData))
            }
            2 -> {
                val origin = EditMediaServerSortView.DEFAULT_FLAG
                val myView = view as EditMediaServerSortView
                    myView.openActivityWithMessage(
                        MediaServerMultipleLineManager::class.java,
                        object2 as String
                    )
            }
            3 -> {
                val myView = view as FileBrowser
                val adapter = object2 as BaseAdapter
                    // Shows a long toast and then has the adapter redraw the list from its current
                    // data.
                    Toast.makeText(myView.applicationContext, "根目录不支持", Toast.LENGTH_LONG).show()
                    adapter.notifyDataSetChanged()
            }
            4 -> {
                val myView = view as MediaActivityDetail
                val item = object2 as EmbyTvEpBeanItem
                // Toggles between the episode overview (mode becomes EP) and the series overview
                // (mode back to TV). If the series detail is not loaded, the episode text is used
                // in both states.
                if (myView.mediaType == "TV") {
                    myView.mediaType = "EP"
                    myView.binding.overview.text = item.overview
                } else {
                    myView.mediaType = "TV"
                    myView.binding.overview.text = myView.videoDetail?.overview ?: item.overview
                }
                myView.setOverviewFocus()
            }
            5 -> {
                val origin = MediaActivityDetail.DEFAULT_INDEX
                val myView = object2 as MediaActivityDetail
                val item = view as EmbyVideoDetail
                // The first click reads the server flag, and a missing userData counts as not
                // favourite. Example: isFavorite true gives current true, so the state becomes
                // false, the empty icon is shown and false is sent.
                val current = favoriteState ?: (item.userData?.isFavorite == true)
                favoriteState = !current
                val drawable = if (current) {
                    myView.getDrawable(R.drawable.favorite_no_icon)
                } else {
                    myView.getDrawable(R.drawable.favorite_icon)
                }
                myView.binding.collection.setImageDrawable(drawable)
                // The icon changes before this request is made and is not reverted here if the
                // request fails.
                MediaServiceRequestTool.setEmbyFavorite(
                    myView.serverDomain,
                    myView.userId,
                    item.id,
                    myView.clientId,
                    myView.accessToken,
                    !current
                )
            }
            6 -> {
                val origin = MediaActivityDetail.DEFAULT_INDEX
                val from = view as MediaActivityDetail
                val myObject = object2 as EmbyTvEpBean
                val data = myObject.items
                from.isLoaded = true
                val episodePosition = from.episodePosition
                // pages hold 30 episodes each
                val initialPage = episodePosition/30
                // This throws if the saved position lies outside the episode list.
                val bottomSheetItem = data[episodePosition]
                // pageSize matches the divisor above. For example, episodePosition 65 gives
                // initialKey 2, so paging starts at the page holding items 60 to 89.
                val pager = Pager(PagingConfig(pageSize = 30, enablePlaceholders = false), initialKey = initialPage, pagingSourceFactory = { PagingSourceFactory(0,data)() as PagingSource<Int, Any> })
                // cachedIn keeps the loaded pages in the activity's lifecycleScope, so the flow
                // can be collected again without reloading until the activity is destroyed.
                val flow = pager.flow.cachedIn(from.lifecycleScope)
                val bottomSheetView2 =
                    LayoutInflater.from(from).inflate(R.layout.bottom_sheet_layout3, null)
                val bottomSheetDialogFragment2 =
                    CustomBottomSheetDialogFragment(bottomSheetView2, 3)
                val adapter = EmbyEpisodePagingAdapter()
                val lifecycleScope = from.lifecycleScope
                bottomSheetDialogFragment2.apply {
                    // EpisodeSelectAction is attached to run once the sheet's view is created. It
                    // receives the adapter, the cached flow and the episode at the saved position.
                    setOnViewCreatedListener(
                        EpisodeSelectAction(
                            activity = from,
                            adapter = adapter,
                            item = bottomSheetItem,
                            scope = lifecycleScope,
                            sheet = this,
                            flow = flow,
                            action = 0
                        )
                    )
                }
                bottomSheetDialogFragment2.show(
                    from.supportFragmentManager,
                    "CustomBottomSheetDialogFragment"
                )
            }
            7->{
                val origin = MediaActivityDetail.DEFAULT_INDEX
                val from = view as MediaActivityDetail
                val data = object2 as List<*>
                val bottomSheetView =
                    LayoutInflater.from(from).inflate(R.layout.bottom_sheet_layout_with_loading, null)
                // This layout includes a loading indicator. ViewActionFunction with kind 2
                // receives the list once the view exists.
                val bottomSheetDialogFragment = CustomBottomSheetDialogFragment(bottomSheetView, 3)
                bottomSheetDialogFragment.setOnViewCreatedListener(
                    ViewActionFunction(
                        host = from,
                        item = data,
                        source = bottomSheetDialogFragment,
                        kind = 2
                    )
                )
                bottomSheetDialogFragment.show(
                    from.supportFragmentManager,
                    "CustomBottomSheetDialogFragment"
                )
            }
            else->{
                // Any action above 7 is treated as opening search for a Plex video source.
                val origin = PlexActivity.ZERO
                val from = view as PlexActivity
                val vs = object2 as VideoSource
                val intent = Intent(from, PlexSearchView::class.java)
                // Only the source's id travels in the intent, under the videoSourceId key.
                intent.putExtra("videoSourceId",vs.id)
                from.startActivity(intent)
            }
        }
    }

}
