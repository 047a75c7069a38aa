/*
 * Runs the action picked from a row's pop-up menu, and can be passed anywhere a (String) -> Unit
 * is expected, taking the menu title as its argument. Each constructor stores an adapter or
 * listener in target, row data in item and extra, and a fixed or caller-given actionType. invoke
 * dispatches on actionType, and each handler casts those untyped fields back to the types its
 * constructor stored, so actionType and the stored objects must agree. Handlers choose the
 * operation by comparing the title with localized string resources.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.DismissDialogListener
import com.pelnolor.afusekt.mainView.activity.MovieInfoEditView
import com.pelnolor.afusekt.mainView.activity.TvInfoEditView
import com.pelnolor.afusekt.tools.VideoDateBaseTool
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 统一的RecyclerView item操作处理器
 * 根据 actionType 分派到不同类型的操作
*/
class VideoActionHandler : (String) -> Unit {
    /**
     * 0 and 1 are set by the dedicated constructors, 2 selects the paging adapter path, and any
     * other value from the general constructor goes to the Emby path.
     */
    val actionType: Int
    val context: Context
    val target: Any
    /**
     * item and extra change meaning by path: EmbyHistoryItem with a server key string,
     * FnPlayListBeanData with the diff adapter, ViewHolder with the row data, or EmbyMovieItem
     * with a VideoSource.
     */
    val item: Any?
    val extra: Any?
    val position: Int

    /**
     * The Fn playlist constructor always sets actionType 1, keeping the listener in target and the
     * diff adapter in extra.
     */
    constructor(
        position: Int,
        context: Context,
        data: FnPlayListBeanData,
        listener: OnItemClickBoolListener,
        diffAdapter: VideoListAdapterDiff<*>
    ) {
        actionType = 1
        target = listener
        item = data
        this.context = context
        extra = diffAdapter
        this.position = position
    }

    /**
     * Used for paging and Emby rows; item and extra must have the types the handler for actionType
     * casts to, or invoke throws ClassCastException.
     */
    constructor(
        context: Context,
        target: RecyclerView.Adapter<*>,
        item: Any?,
        extra: Any?,
        position: Int,
        actionType: Int
    ) {
        this.actionType = actionType
        this.context = context
        this.target = target
        this.item = item
        this.extra = extra
        this.position = position
    }

    /**
     * The media history constructor always sets actionType 0, with the server key kept in extra.
     */
    constructor(
        context: Context,
        adapter: AllVideoAdapterMediaHistory,
        position: Int,
        item: EmbyHistoryItem,
        serverKey: String
    ) {
        actionType = 0
        this.context = context
        target = adapter
        this.position = position
        this.item = item
        extra = serverKey
    }

    override fun invoke(title: String) {
        when (actionType) {
            0 -> handleMediaHistoryAction(title)
            1 -> handleFnHistoryAction(title)
            2 -> handlePagingDataAction(title)
            else -> handleEmbyAction(title)
        }
    }

    /**
     * Every title except detail first drops the row at position from a copy of the list, so
     * position 2 of 5 leaves 4 rows; position must be inside currentList or removeAt throws.
     * handleHistoryItemAction then runs for every title, detail included, with null as its third
     * argument.
     */
    private fun handleMediaHistoryAction(title: String){
        val adapter = target as AllVideoAdapterMediaHistory
        val item = item as EmbyHistoryItem
        val serverKey = extra as String
        if (title!= context.getString(R.string.detail)){
            val currentList = adapter.currentList.toMutableList()
            currentList.removeAt(position)
            // The runnable is the commit callback and runs only after the shortened list has been
            // applied.
            adapter.submitList(currentList, AdapterRefreshRunnable(adapter, 0))
        }

        // The history work is moved to Dispatchers.Default, so the menu callback returns without
        // waiting for it.
        @Suppress("DEPRECATION")
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                handleHistoryItemAction(title, context, null, item, serverKey)
            }
        }

    }

    /**
     * Does not look at the title, and hands the listener, playlist data, adapter and position to
     * fnHistoryHolderRemove off the main thread.
     */
    private fun handleFnHistoryAction(title: String){
        @Suppress("DEPRECATION")
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Default) {
                fnHistoryHolderRemove(target as OnItemClickBoolListener, item as FnPlayListBeanData, context, extra as VideoListAdapterDiff<Any>, position)
            }
        }
    }

    private fun handlePagingDataAction(title: String){
        val adapter = target as AllVideoPagingDataAdapter<*>
        val selectContext = context
        val holder = item as RecyclerView.ViewHolder
        val data = extra

        // The holder's view context must be an AppCompatActivity. notifyDataSetChanged makes every
        // row rebind in selection mode before this row is toggled, and data must be non-null or !!
        // throws.
        if (title == selectContext.getString(R.string.select)) {
            val activity = holder.itemView.context as AppCompatActivity
            adapter.actionMode = activity.delegate.startSupportActionMode(adapter.actionModeCallback)
            adapter.notifyDataSetChanged()
            adapter.toggleSelection(position, data!!)
            return
        }
        // 标记已看/未看
        if (title == selectContext.getString(R.string.no_see) || title == selectContext.getString(R.string.already_see)) {
            // Data types without a branch are left unchanged.
            when (data) {
                is MovieAllData -> {
                    // The flag is true for already_see and false for no_see; each branch below
                    // passes it the same way.
                    VideoDateBaseTool.setMovieSeeStatus(data, selectContext, title == selectContext.getString(R.string.already_see))
                }
                is TvAllData -> {
                    VideoDateBaseTool.setTvSeeStatus(data, selectContext, title == selectContext.getString(R.string.already_see))
                }
                is TvAllMiniData -> {
                    VideoDateBaseTool.setTvSeeStatus(data, selectContext, title == selectContext.getString(R.string.already_see))
                }
                is MediaSummary ->{
                    VideoDateBaseTool.setVideoSeeStatusForAll(data,selectContext, title == selectContext.getString(R.string.already_see))
                }
                is MediaSummaryWithVideoSource ->{
                    VideoDateBaseTool.setVideoSeeStatusForAll(data,selectContext, title == selectContext.getString(R.string.already_see))
                }
            }

        }
        // 刮削媒体信息
        else if (title == selectContext.getString(R.string.scrape_media_data)) {
            // MediaSummary types choose the TV or movie editor by isTv, and every branch passes
            // the id under the "msg" key.
            val intent = when (data) {
                is MovieAllData -> Intent(selectContext, MovieInfoEditView::class.java).apply {
                    putExtra("msg", data.id)
                }
                is TvAllData -> Intent(selectContext, TvInfoEditView::class.java).apply {
                    putExtra("msg", data.id)
                }
                is TvAllMiniData -> Intent(selectContext, TvInfoEditView::class.java).apply {
                    putExtra("msg", data.id)
                }
                is MediaSummary -> Intent(selectContext, if (data.isTv) TvInfoEditView::class.java else MovieInfoEditView::class.java).apply {
                    putExtra("msg", data.id)
                }
                is MediaSummaryWithVideoSource -> Intent(selectContext, if (data.isTv) TvInfoEditView::class.java else MovieInfoEditView::class.java).apply {
                    putExtra("msg", data.id)
                }
                else -> null
            }
            // For any type without a branch the intent is null and nothing is started.
            intent?.let { selectContext.startActivity(it) }
        }
        // 删除视频
        else if (title == selectContext.getString(R.string.delete)) {
            // Nothing is removed until the positive button calls DatabaseRemoveDialogListener with
            // code 0 and the row data.
            MaterialAlertDialogBuilder(selectContext)
                .setTitle(selectContext.getString(R.string.tips))
                .setMessage(selectContext.getString(R.string.dialog_delete))
                .setNegativeButton(selectContext.getString(R.string.cancel_text), DismissDialogListener(13))
                .setPositiveButton(
                    selectContext.getString(R.string.sure_text),
                    DatabaseRemoveDialogListener(0, selectContext, data)
                ).show()
        }
    }
    /**
     * The Emby path toggles favorite or played on one item in place, then resubmits a copy of the
     * list. A DiffUpdateRunnable runs after the submit, with code 0 for favorite and 1 for played.
     */
    private fun handleEmbyAction(title: String){
        val diffAdapter = target as VideoListAdapterDiff<*>
        val selectContext = context
        val embyData = item as EmbyMovieItem
        val videoSource = extra as VideoSource

        // 删除操作
        if (title == selectContext.getString(R.string.delete)) {
            // Removal happens only through PlayDialogClickListener, which receives the source,
            // item, adapter and position.
            MaterialAlertDialogBuilder(selectContext)
                .setTitle(selectContext.getString(R.string.tips))
                .setMessage(selectContext.getString(R.string.dialog_delete))
                .setPositiveButton(
                    selectContext.getString(R.string.delete_text),
                    PlayDialogClickListener(videoSource, embyData, diffAdapter, position, selectContext)
                )
                .setNegativeButton(selectContext.getString(R.string.cancel_text), DismissDialogListener(15)).show()
        }else if(title == selectContext.getString(R.string.cancel_collection) || title == selectContext.getString(
                R.string.collection_text
            )
        ) { // 收藏与取消收藏
            // If the clicked item's userData is null, no flag is set and no list is submitted.
            val newList = diffAdapter.currentList.toMutableList()
            if (embyData.userData != null) {
                var i = 0
                for (item in newList) {
                    if (item is EmbyMovieItem) {
                        if (item.userData != null && position == i) {
                            // The flag becomes true for collection_text and false for
                            // cancel_collection.
                            item.userData?.isFavorite = title == selectContext.getString(R.string.collection_text)
                        }
                    }
                    // i grows for every element, including non-Emby ones, so it stays equal to the
                    // adapter index compared with position.
                    i++
                }
                (diffAdapter as VideoListAdapterDiff<Any?>).submitList(diffAdapter.currentList.toMutableList(), DiffUpdateRunnable(
                    diffAdapter,
                    position,
                    0
                ))

            }
        }else if(title == selectContext.getString(R.string.already_see) || title == selectContext.getString(R.string.no_see)){// 标记为已看未看
            val newList = diffAdapter.currentList.toMutableList()
            if (embyData.userData != null) {
                var i = 0
                for (item in newList) {
                    if (item is EmbyMovieItem) {
                        if (item.userData != null && position == i) {
                            // The flag becomes true for already_see and false for no_see.
                            item.userData?.played = title == selectContext.getString(R.string.already_see)
                        }
                    }
                    i++
                }
                (diffAdapter as VideoListAdapterDiff<Any?>).submitList(diffAdapter.currentList.toMutableList(), DiffUpdateRunnable(
                    diffAdapter,
                    position,
                    1
                ))
            }
        }
    }
}
