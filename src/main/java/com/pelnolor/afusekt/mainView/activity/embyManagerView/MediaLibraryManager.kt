/*
 * An activity that lists a media server's library folders in a grid, lets the user reorder them
 * with the D-pad and saves the order to the user's configuration. onInitData reads the connection
 * values from the intent, fetches the virtual folders, records their guid order and submits them
 * to the adapter. The adapter gets PositionCallback action 0, which turns sort mode on; in sort
 * mode, onKeyDown moves the focused item and PositionCallback action 1 refocuses it. Pressing back
 * first leaves sort mode, then confirmSaveOrder compares against the recorded order, and a save
 * goes through saveOrderAndFinish and SaveOrderCallback.
 */
package com.pelnolor.afusekt.mainView.activity.embyManagerView

import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.EmbyFolderItemDiff
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.databinding.ActivityMediaLibraryManagerBinding
import com.pelnolor.afusekt.recyclerviewAdapter.MediaServiceLibraryAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

//媒体库管理页面
class MediaLibraryManager : BaseActivity<ActivityMediaLibraryManagerBinding>(ActivityMediaLibraryManagerBinding::inflate) {
    var domain = ""
    var userId = ""
    var token = ""
    var sourceType = ""
    var videoSourceId = ""

    lateinit var mediaServiceLibraryAdapter: MediaServiceLibraryAdapter
    /**
     * The adapter's lambda and onKeyDown both read this flag; PositionCallback sets it and the
     * back handler clears it.
     */
    var sortMode = false
    val pendingItems = mutableListOf<Item>()
    /**
     * Holds the guid order of the last successful load; it stays empty if the request fails or
     * returns no folders.
     */
    var originalOrder: List<String?> = emptyList()
    companion object {
        /**
         * 初始位置
         */
        const val initialPosition = 0

    }

    /**
     * Starts at 4 until onInitData computes it; it serves as both the grid span and the step for
     * up and down moves.
     */
    var columnCount = 4

    override fun onInitData() {
        intent.let {
            // A missing extra becomes the text "null" rather than an empty string, because
            // toString is called on the nullable result.
            domain = it.getStringExtra("domain").toString()
            userId = it.getStringExtra("userId").toString()
            token = it.getStringExtra("token").toString()
            sourceType = it.getStringExtra("sourceType").toString()
            videoSourceId = it.getStringExtra("videoSourceId").toString()
        }
        val videoSourceDao = AppDatabase.getDatabase(applicationContext).getVideoSourceDao()

        // Without a backup name nothing is shown; an empty one falls back to the source name
        binding.topAppBar.subtitle = "当前资源库：${videoSourceDao.findById(videoSourceId)?.let { source ->
            source.backup?.let { backup ->
                if (backup.isEmpty()) {
                    source.name
                } else {
                    backup
                }
            }
        } ?: ""}"

        // The last argument lets the adapter know whether sort mode is active
        mediaServiceLibraryAdapter = MediaServiceLibraryAdapter(SystemTool.createGenericDiffCallback(EmbyFolderItemDiff()),PositionCallback(this,0)) { sortMode }

        // The number of columns comes from the item width dimension, and that same value becomes
        // the GridLayoutManager span below.
        columnCount = PixelUtils.computeColumnWidth(
            resources.getDimensionPixelSize(R.dimen.library_item_with),
            this
        )

        MyAppConfig.getInstance().offset = columnCount
        MyAppConfig.getInstance().count = PixelUtils.getScreenWidth(this)
        // 创建 GridLayoutManager 并设置列数
        val layoutManager = GridLayoutManager(this, columnCount)
        binding.library.layoutManager = layoutManager
        binding.library.adapter = mediaServiceLibraryAdapter
        // The dialog is dismissed on both the failure path and the response path, always on the UI
        // thread.
        loadingDialog?.show()
        OkHttpUtilMediaServer.getInstance().sendRequestAsync(
            "${libraryBase()}/Library/VirtualFolders?X-Emby-Token=$token",
            sourceType,
            token,
            object : Callback {
                // On failure the list and originalOrder both stay empty, so a later back press
                // finishes without asking to save.
                override fun onFailure(call: Call, e: IOException) = runOnUiThread {
                    loadingDialog?.dismiss()
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read on OkHttp's thread; only parsing and submitting happen on
                    // the UI thread.
                    val body = response.body?.string()
                    runOnUiThread {
                    loadingDialog?.dismiss()
                    val folders = body?.let {
                        Gson().fromJson<List<Item>>(it, object : TypeToken<List<Item>>() {}.type)
                    }
                    // A null body or an empty list leaves the adapter untouched; originalOrder is
                    // captured before submitList, so it matches the list as first shown.
                    if (folders?.isNotEmpty() == true) {
                        originalOrder = folders.map { it.guid }
                        // The connection values are copied onto each item before it reaches the
                        // adapter.
                        folders.forEach { it.domain = domain; it.userId = userId; it.token = token; it.sourceId = videoSourceId; it.sourceType = sourceType }
                        mediaServiceLibraryAdapter.apply {
                            submitList(folders)
                        }
                    }
                    }
                }
            })
    }

    override fun onInitViews() {
        binding.topAppBar.setNavigationOnClickListener(
            EmbyManagerClickListener(
                this, 0
            )
        )
        // In sort mode, the first back press only exits it; notifyDataSetChanged rebinds every row
        // so the adapter reads the new sortMode, and a later press goes to confirmSaveOrder.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (sortMode) {
                    sortMode = false
                    mediaServiceLibraryAdapter.notifyDataSetChanged()
                    SystemTool.showToast(this@MediaLibraryManager,getString(R.string.sort_mode_exit))
                } else {
                    confirmSaveOrder()
                }
            }
        })
    }

    fun confirmSaveOrder() {
        // If the adapter was never set up, there is nothing to compare, so the activity simply
        // finishes.
        if (::mediaServiceLibraryAdapter.isInitialized) {
            val adapter = mediaServiceLibraryAdapter
            val current = adapter.currentList.map { it.guid }
            // The guid lists are compared in order, so an original of [a, b, c] against a current
            // list of [b, a, c] differs and shows the save prompt, while an unchanged order
            // finishes at once.
            if (current == originalOrder) {
                finish()
                return
            }
            

            MaterialAlertDialogBuilder(this).setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.save_sort_prompt))
                .setPositiveButton(getString(R.string.sure_text), EmbyManagerDialogListener(this, 0))
                .setNegativeButton(getString(R.string.cancel_text), EmbyManagerDialogListener(this, 1)).show()
            return
        }
        finish()
    }

    /** The server address with the prefix Emby answers under. */
    private fun libraryBase() = if (sourceType == "emby") "$domain/emby" else domain

    /**
     * Saves the libraries' new order as the user's view order (the user configuration's
     * OrderedViews, the rest of it kept as the server has it); SaveOrderCallback then leaves.
     */
    fun saveOrderAndFinish() {
        // The order is read before switching to IO, so the saved order is the one on screen when
        // the save began.
        val order = mediaServiceLibraryAdapter.currentList.map { it.guid }
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs synchronously on the IO dispatcher; a failed status or a missing body yields
            // null.
            val user = OkHttpUtilMediaServer.sendRequest("${libraryBase()}/Users/$userId", sourceType, token)?.takeIf { it.isSuccessful }?.body?.string()
            // Without the user's configuration nothing is posted, so the rest of it is not wiped.
            val config = user?.let { runCatching { JsonParser.parseString(it).asJsonObject.getAsJsonObject("Configuration") }.getOrNull() } ?: run {
                // Without a configuration, the same finish runnable with code 1 runs as on a
                // failed save.
                runOnUiThread(LibraryManagerFinishRunnable(this@MediaLibraryManager, 1))
                return@launch
            }
            // JsonObject.add replaces any existing OrderedViews entry, so only the order changes
            // in the posted configuration.
            config.add("OrderedViews", Gson().toJsonTree(order))
            // The whole configuration is posted back, and SaveOrderCallback moves the outcome onto
            // the UI thread.
            OkHttpUtilForVideoDetail.getInstance().enqueuePostJsonWithMediaToken(
                "${libraryBase()}/Users/$userId/Configuration", config.toString(), token, sourceType, SaveOrderCallback(this@MediaLibraryManager)
            )
        }
    }

    // Focuses the item at the given position once it is about to be drawn
    fun requestFocusOnPosition(position: Int) {
        // Posting defers the lookup until pending layout has run; if the row at that position has
        // no attached view holder, nothing is focused.
        binding.library.post {
            binding.library.findViewHolderForAdapterPosition(position)?.itemView?.let { view ->
                view.viewTreeObserver.addOnPreDrawListener(FocusOnPreDrawListener(view))
            }
        }
    }

    /**
     * The item is removed and reinserted in one copy of the list, so with [a, b, c, d, e] a move
     * from 4 to 0 gives [e, a, b, c, d]; the callback runs once submitList has applied the change.
     */
    private fun moveItem(from: Int, to: Int) {
        val onMoved = PositionCallback(this, 1)
        if (from != to) {
            val items = mediaServiceLibraryAdapter.currentList.toMutableList()
            items.add(to, items.removeAt(from))
            mediaServiceLibraryAdapter.submitList(items) { onMoved(to) }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys are only intercepted in sort mode with a ready adapter; otherwise normal focus
        // navigation applies.
        if (!sortMode || !::mediaServiceLibraryAdapter.isInitialized) return super.onKeyDown(keyCode, event)
        
        val focused = currentFocus ?: return super.onKeyDown(keyCode, event)
        val holder = binding.library.findContainingViewHolder(focused)
        // A holder that is not bound to the adapter gives a negative position, which the range
        // check below passes on to the default handling.
        val pos = holder?.bindingAdapterPosition ?: return super.onKeyDown(keyCode, event)
        if (pos < 0 || pos >= mediaServiceLibraryAdapter.itemCount) return super.onKeyDown(keyCode, event)
        
        // Each D-pad key is consumed even when the item is already at an edge, so focus cannot
        // leave the moving item. Moves are clamped rather than kept in their column: with 4
        // columns, UP from 2 gives -2, which becomes 0, and with 10 items, DOWN from 8 gives 12,
        // which becomes 9.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val newPos = (pos - columnCount).coerceAtLeast(0)
                if (newPos != pos) {
                    moveItem(pos, newPos)
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val newPos = (pos + columnCount).coerceAtMost(mediaServiceLibraryAdapter.itemCount - 1)
                if (newPos != pos) {
                    moveItem(pos, newPos)
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val newPos = (pos - 1).coerceAtLeast(0)
                if (newPos != pos) {
                    moveItem(pos, newPos)
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val newPos = (pos + 1).coerceAtMost(mediaServiceLibraryAdapter.itemCount - 1)
                if (newPos != pos) {
                    moveItem(pos, newPos)
                }
                return true
            }
        }
        // Any other key keeps its default behavior.
        return super.onKeyDown(keyCode, event)
    }
}
