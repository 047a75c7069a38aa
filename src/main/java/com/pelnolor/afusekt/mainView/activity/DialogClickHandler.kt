/*
 * Runs one of several actions when a dialog button is clicked, chosen by mode, with target and
 * payload cast to the types that mode expects, so a mismatched pair throws ClassCastException at
 * click time. The actions are an update download, deleting a library source, settings entries
 * matched by their label, TV and movie deletion, logout with push alias removal, and saving a
 * priority order. Modes 1 and 4 run on the activity's lifecycleScope and stop with it, while the
 * IO launches in modes 0, 2 and 3 use a new scope that no lifecycle cancels.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.LocalResourceBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.PrioritySortAdapter
import com.pelnolor.afusekt.tools.ContentUriUtil
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.igexin.sdk.PushManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

class DialogClickHandler(
    val mode: Int,
    val target: Any?,
    val payload: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // Mode 0: target is the update URL and payload the about screen; an empty URL
                // makes the click do nothing.
                val downloadUrl = target as String
                val aboutView = payload as AboutView
                if (downloadUrl.isNotEmpty()) {
                    // 显示下载进度对话框
                    val builder = MaterialAlertDialogBuilder(aboutView, 0)
                        .setTitle("正在下载更新")
                    // 设置进度布局
                    builder.setView(R.layout.progress_dialog_layout)
                    builder.setCancelable(true)
                    builder.setOnCancelListener(AboutCancelListener(aboutView))
                    val progressDialog = builder.create()
                    // The dialog, the downloading flag and later the job are stored on the about
                    // screen rather than here, so they stay reachable after this handler returns.
                    aboutView.progressDialog = progressDialog
                    progressDialog.show()
                    aboutView.downloading = true

                    // 创建下载目录和文件
                    val downloadDir = aboutView.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS
                    )?.takeIf { it.canWrite() } ?: aboutView.cacheDir
                    // The external app downloads folder is used only when it exists and is
                    // writable, otherwise the internal cache folder; mkdirs does nothing when the
                    // folder is already there.
                    downloadDir.mkdirs()

                    val targetFile = File(downloadDir, "update.apk")
                    // A leftover update.apk from an earlier attempt is removed so the download
                    // writes a fresh file.
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }

                    // 创建下载任务
                    aboutView.downloadJob = CoroutineScope(Dispatchers.IO).launch {
                        // The job kept in downloadJob is the screen's handle for cancelling the
                        // download.
                        startOkHttpDownload(downloadUrl, aboutView, targetFile)
                    }
                }
            }

            1 -> {
                // Mode 1: the confirm dialog is dismissed first, then the source deletion runs on
                // the library screen's lifecycleScope.
                val libraryView = target as LibraryView
                val source = payload as VideoSource
                dialog.dismiss()
                libraryView.lifecycleScope.launch {
                    LibraryView.DeleteSourceJob(libraryView, source).run()
                }
            }

            2 -> {
                // Mode 2: target is the label of the chosen settings entry; each if compares it
                // with a string resource, and a label matching none of them does nothing.
                val text = target as String
                val settingView = payload as SettingView
                // 登出
                if (text == settingView.resources.getString(R.string.login_out_text)) {
                    // Logout overwrites the four stored credential keys with empty strings, then
                    // opens the login screen and finishes this one.
                    MyAppConfig.getInstance().run {
                        SpUtil.getInstance().apply {
                            putString2(settingView.applicationContext, "account", "")
                            putString2(settingView.applicationContext, "password", "")
                            putString2(settingView.applicationContext, "token", "")
                            putString2(settingView.applicationContext, "username", "")
                        }
                        settingView.openActivity(LoginView::class.java)
                        settingView.finish()
                    }
                }

                // 清除历史记录
                if (text == settingView.getString(R.string.clean_history_tip)) {
                    // The history entry runs loadPlayHistory off the main thread on an IO
                    // coroutine.
                    CoroutineScope(Dispatchers.IO).launch {
                        settingView.loadPlayHistory()
                    }
                }

                // 清理缓存
                if (text == settingView.getString(R.string.clear_cache_tip)) {
                    val cacheDir = ContentUriUtil.getLocalResources(
                        NameTools.getCacheDirPath(settingView.applicationContext) + File.separator
                    )

                    cacheDir.forEach { bean ->
                        try {
                            val fileBean = bean as LocalResourceBean
                            // Only entries whose file name has a subtitle extension are removed,
                            // and only when the path exists and is a plain file; directories are
                            // left alone.
                            val isSubtitleExtension =
                                NameTools.isSubtitleExtension(NameTools.getFileExtension(fileBean.filename!!))
                            if (isSubtitleExtension) {
                                val fileInfo = File(fileBean.filePath!!)

                                if (fileInfo.exists()) {
                                    if (!fileInfo.isDirectory) {
                                        fileInfo.delete()
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            // A JSONException affects just that entry; the loop goes on with the
                            // rest.
                            e.printStackTrace()
                        }
                    }

                    SpUtil.getInstance().apply {
                        val video = settingView.applicationContext
                            .getSharedPreferences("Video", Context.MODE_PRIVATE)
                        // After the files, the whole "Video" preference file is emptied; commit
                        // writes synchronously on the click thread.
                        video.edit().run {
                            clear()
                            commit()
                        }
                    }
                }
            }

            3 -> {
                // Mode 3: TV data is deleted on an IO coroutine that keeps running even if the
                // detail screen closes.
                val detailView = target as VideoDetailView
                val tvData = payload as TvData
                CoroutineScope(Dispatchers.IO).launch {
                    detailView.deleteTvData(tvData)
                }
            }

            4 -> {
                // Mode 4: the movie deletion also receives the dialog and runs on the screen's
                // lifecycleScope, so it stops if the screen is destroyed.
                val movieActivity = target as VideoDetailView
                val movieData = payload as MovieData
                movieActivity.lifecycleScope.launch {
                    movieActivity.deleteMovie(dialog, movieData)
                }
            }

            5 -> {
                val titleText = target as String
                val accountView = payload as AccountView
                // Mode 5: the same credential wipe as the settings logout, plus unbinding the push
                // alias, which is the device id or, when that id is empty, the device name.
                if (titleText == accountView.resources.getString(R.string.login_out_text)) {
                    MyAppConfig.getInstance().run {
                        SpUtil.getInstance().apply {
                            putString2(accountView.applicationContext, "account", "")
                            putString2(accountView.applicationContext, "password", "")
                            putString2(accountView.applicationContext, "token", "")
                            putString2(accountView.applicationContext, "username", "")
                        }

                        // 清理推送
                        val deviceId = SystemTool.getDeviceId(accountView.applicationContext).let {
                            if (!it.isEmpty()) it else SystemTool.getDeviceName()
                        }
                        PushManager.getInstance().unBindAlias(accountView, deviceId, true)
                        accountView.openActivity(LoginView::class.java)
                        accountView.finish()
                    }
                }
            }
            else -> {
                // Other modes: the order is read from the sort adapter, e.g. items [A, B, C] are
                // stored as "A,B,C" and the label shows A; an empty list stores "" and clears the
                // label.
                val recyclerView = target as RecyclerView
                val playView = payload as MediaServerConfigView
                val resultList = (recyclerView.adapter as PrioritySortAdapter).items
                val resultString = resultList.joinToString(",")
                SpUtil.getInstance().putString2(
                    playView.applicationContext,
                    "video_priority_list",
                    resultString
                )
                playView.binding.videoPlayLikeValue.text = resultList.firstOrNull()?.toString() ?: ""
            }
        }
    }
}
