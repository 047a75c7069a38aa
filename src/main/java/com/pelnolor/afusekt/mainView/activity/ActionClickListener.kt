/*
 * Handles many different click actions through one OnClickListener. `mode` picks the branch, and
 * the three untyped parameters are cast to whatever that branch needs, so each caller must pass
 * exactly those types or onClick throws ClassCastException. The branches cover several jobs:
 * submitting a login dialog, opening the media library manager, showing popup menus anchored to
 * the tapped view, opening bottom sheets for lines and episodes, clearing the subtitle choice,
 * running a Plex search, and starting playback. No state is kept between clicks; everything comes
 * from the constructor arguments and the clicked view.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.bean.LoginBean
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexBeanSeason
import com.pelnolor.afusekt.bean.plex.PlexBeanSeasonMetadataDiff
import com.pelnolor.afusekt.bean.plex.PlexDetailMetadata
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.databinding.DialogOpensubLoginBinding
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.embyManagerView.MediaLibraryManager
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterPlex
import com.pelnolor.afusekt.recyclerviewAdapter.PlexPagingEpisodeAdapter
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.updateVisibility
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch

/**
 * Any mode outside 0 through 11, negatives included, runs the else branch, which expects a
 * VideoDetailView, a List and a MovieData.
 */
class ActionClickListener(val param1:Any?,val param2:Any?,val param3:Any?,val mode:Int):View.OnClickListener{
    override fun onClick(view:View?){
        when(mode){
            0->{
                val viewBinding = param1 as DialogOpensubLoginBinding
                val dialog = param2 as AlertDialog
                val loginView = param3 as LoginView
                // Login goes ahead only when the dialog's username field has text; otherwise the
                // dialog stays open and nothing else happens. The account and password come from
                // the login screen, not the dialog.
                if (viewBinding.username.editText?.text.toString().isNotEmpty()) {
                    dialog.dismiss()
                    val account = loginView.binding.account.editText?.text.toString()
                    val password = loginView.binding.password.editText?.text.toString()
                    // If the device id comes back empty, the device name is used in its place, so
                    // the bean never carries an empty device id from this call.
                    val deviceId = SystemTool.getDeviceId(loginView.applicationContext).ifEmpty { SystemTool.getDeviceName() }
                    val bean = LoginBean(account, password, null, "", deviceId, SystemTool.getDeviceName(), viewBinding.username.editText?.text.toString())
                    // The login runs in the login screen's lifecycleScope, so it is cancelled if
                    // that activity is destroyed while it is still running.
                    loginView.lifecycleScope.launch {
                        loginView.login(bean)
                    }
                }
            }
            1->{
                val sourceData = param1 as VideoSource
                val context = param2 as EditMediaServerSortView
                val defaultTable = param3 as String
                val serverDomain = sourceData.path
                val userId = sourceData.id
                // Only the text before the first "*" is sent as the user id. For example, "abc*2"
                // becomes "abc". An id with no "*" is passed whole, and an empty id stays empty.
                val userIdSplit = userId.split("*")
                val actualUserId = userIdSplit[0]
                val intent = Intent(context, MediaLibraryManager::class.java)
                intent.putExtra("domain", serverDomain)
                intent.putExtra("userId", actualUserId)
                intent.putExtra("token", sourceData.token)
                intent.putExtra("sourceType", sourceData.sourceType)
                // The default table string is passed to the manager under the extra name
                // "videoSourceId".
                intent.putExtra("videoSourceId",defaultTable)
                context.startActivity(intent)
            }
            2->{
                val context = param1 as EditMediaServerSortView
                val itemList = param2 as Array<String>
                val defaultTable = param3 as String
                // Anchored to the clicked view, so `view` must be the view that was tapped.
                val popupMenu = PopupMenu(context, view, Gravity.NO_GRAVITY)
                for (item in itemList) {
                    popupMenu.menu.add(item)
                }
                // Item taps are handed to PopupMenuItemListener2 together with the same context
                // and default table.
                popupMenu.setOnMenuItemClickListener(PopupMenuItemListener2(context, defaultTable, 1))
                popupMenu.show()
            }
            3->{
                val mThis = param1 as MediaActivityDetail
                val seasonData = param2 as List<EmbyTvSeasonItem>
                val currentShowEpisodes  = param3 as List<EmbyTvEpBeanItem>
                mThis.showBottomSheet(seasonData,currentShowEpisodes,false,null)
            }
            4->{
                val mThis = param1 as MediaActivityDetail
                val popupMenuItemList = param2 as ArrayList<String>
                val episodeData = param3 as EmbyTvEpBeanItem
                // `view` must be non-null here; a programmatic onClick(null) throws.
                mThis.showPopupMenu(view!!,popupMenuItemList,ItemActionLambda(mThis,episodeData,0))
            }
            5->{
                val mThis = param1 as MediaActivityDetail
                val subtitleIconButton = param2 as Chip
                val bottomSheetDialogFragment = param3 as CustomBottomSheetDialogFragment
                // An index of -1 marks that no subtitle is selected. This branch only changes
                // in-memory state, while mode 10 also saves the choice.
                mThis.subtitleIndex = -1
                mThis.binding.selectSubtitle.text = "禁用"
                subtitleIconButton.updateVisibility(View.VISIBLE)
                bottomSheetDialogFragment.dismiss()
            }
            6->{
                val mThis = param1 as MediaActivityDetail
                val seasonData = param2 as ArrayList<String>
                val videoData = param3 as EmbyVideoDetail
                mThis.showPopupMenu(view!!,seasonData,MovieMenuCallback(mThis,videoData))
            }
            7->{
                val mThis = param1 as MediaActivityDetail
                val data = param2 as VideoSource
                // No stored current line is null: the sheet then shows the source's own path.
                val table = param3 as MediaServerLineTable?
                val inflater = LayoutInflater.from(mThis)  // 使用视图所处的 context
                val bottomSheetView: View = inflater.inflate(R.layout.bottom_sheet_layout_line, null)  // 使用注入的视图布局
                val bottomSheetDialogFragment = CustomBottomSheetDialogFragment(bottomSheetView,3)
                // The line data and the current line table reach the sheet's content through
                // ViewActionFunction once the sheet's view has been created.
                bottomSheetDialogFragment.setOnViewCreatedListener(ViewActionFunction(data, table, mThis))
                bottomSheetDialogFragment.show(mThis.supportFragmentManager, "CustomBottomSheetDialogFragment")
            }
            8->{
                val mThis = param1 as PlexSearchView
                val data = param2 as VideoSource
                val plexAllVideoAdapter = param3 as AllVideoAdapterPlex
                val selectId = mThis.binding.searchChips.checkedChipId
                // The checked chip sets the search scope. For example, R.id.show gives "tv". When
                // no chip is checked, checkedChipId returns View.NO_ID and the search covers all
                // three types.
                val tag = when (selectId) {
                    R.id.movie -> "movies"
                    R.id.show -> "tv"
                    R.id.actor -> "people"
                    else -> "movies,people,tv"
                }
                mThis.fetchVideoList(data,mThis.binding.searchEdit.text.toString(),tag,plexAllVideoAdapter)
            }
            9->{
                val mView = param1 as PlexVideoDetail
                val seasonData = param2 as PlexDetailMetadata
                val netServer = param3 as VideoSource
                // Playback starts with no particular part chosen.
                mView.goPlay(seasonData,netServer,partId = null)
            }
            10->{
                val mThis = param1 as PlexVideoDetail
                val subtitleIconButton = param2 as Chip
                val bottomSheetDialogFragment = param3 as CustomBottomSheetDialogFragment

                // 清除所有字幕选择
                mThis.selectedSubtitleIndex = -1
                // The -1 is saved under "<videoSourceId>-<ratingKey>-subtitle", so the cleared
                // choice persists for this item. If detailMetadata is null, the key holds the text
                // "null" instead of a rating key.
                SpUtil.getInstance().putInt2(-1, "${mThis.videoSourceId}-${mThis.detailMetadata?.ratingKey}-subtitle", mThis.applicationContext)
                mThis.binding.selectSubtitle.text = mThis.getString(R.string.none)

                subtitleIconButton.updateVisibility(View.VISIBLE)

                // 关闭底部弹窗
                bottomSheetDialogFragment.dismiss()
            }

            11->{
                val mThis = param1 as PlexVideoDetail
                val season = param2 as PlexBeanSeason
                val netServer = param3 as VideoSource
                // Pages hold 30 episodes each, with no placeholders, so the list only grows as
                // real items load.
                val pagingConfig = PagingConfig(pageSize = 30, enablePlaceholders = false)
                val pagingSourceFactory = PagingSourceFactory<PlexBeanChildMetadata>(1,season.mediaContainer.metadata)
                // cachedIn ties the paging cache to the activity's lifecycleScope. This lets the
                // sheet's collector get already loaded pages back instead of reloading them, for
                // as long as the activity lives.
                val pager = Pager(pagingConfig, null) { pagingSourceFactory() as PagingSource<Int, PlexBeanChildMetadata> }.flow.cachedIn(mThis.lifecycleScope)
                // 初始化底部弹窗
                val inflater = LayoutInflater.from(mThis)  // 使用视图所处的 context
                val bottomSheetView: View = inflater.inflate(R.layout.bottom_sheet_layout3, null)  // 使用注入的视图布局
                val bottomSheetDialogFragment = CustomBottomSheetDialogFragment(bottomSheetView,3)
                val diffCallback =  SystemTool.createGenericDiffCallback(PlexBeanSeasonMetadataDiff())
                val popupAdapter = PlexPagingEpisodeAdapter(callback = diffCallback)
                // EpisodeSelectAction receives the adapter, scope, sheet, pager and server
                // together. This is how the sheet's view gets its episode list once it is created.
                val viewActionFunction = EpisodeSelectAction(mThis,popupAdapter,mThis.lifecycleScope,bottomSheetDialogFragment,pager,netServer)
                bottomSheetDialogFragment.setOnViewCreatedListener(viewActionFunction)
                bottomSheetDialogFragment.show(mThis.supportFragmentManager, "CustomBottomSheetDialogFragment")
            }
            else->{
                val mThis = param1 as VideoDetailView
                val mediaList = param2 as List<*>
                val movie = param3 as MovieData
                // The player choice comes from preferences under the R.string.select_play key and
                // is "EXO" when none is stored.
                val playMode = SpUtil.getInstance().getStringOrDefault(mThis.applicationContext, mThis.getString(
                    R.string.select_play),"EXO")
                // With more than one entry, a source picker anchored to the tapped view appears,
                // and view must not be null. Both zero and one entry take the direct-play path.
                if (mediaList.size > 1) {
                    mThis.showMoviePopup(view!!,mediaList,VideoDetailStringAction(mThis,playMode,0))
                } else {
                    // 如果只有一个源 直接播放
                    mThis.playMovieFromDatabase(movie.sourceFiles, playMode)
                }
            }
        }
    }
}
