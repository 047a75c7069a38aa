/*
 * Runs one UI update chosen by an integer type code, so that background work can hand a single
 * Runnable to whatever runs it on the main thread. Each instance carries a target object in
 * weakRef and a payload in params, and run() casts both to the concrete types its branch expects.
 * Most branches treat weakRef as the screen and params as the data, but types 12, 14, 17 and 22
 * swap the roles. A type code paired with the wrong objects throws ClassCastException at the cast,
 * and every branch touches views, so run() belongs on the UI thread.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.StatusBean
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.VideoNfoCard
import com.pelnolor.afusekt.databinding.DialogOpensubLoginBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEjFolder
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoNfoAdapter
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.viewModle.UpdateDate
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.File

import okhttp3.Response

/**
 * 单一任务类，通过 type 参数区分不同操作
 * @param type 任务类型编号
 * @param weakRef 目标对象（用于 UI 操作）
 * @param params 任务参数（可变类型，按需转换）
 */
class UiActionTask(
    val type: Int,
    val weakRef: Any?,
    val params: Any? // 可变参数（如 Drawable、文件等）
) : Runnable {
    /**
     * Picks exactly one branch per call; any code not listed from 0 to 23, including negative
     * ones, falls through to the VideoDetailView cover branch at the end.
     */
    override fun run() {
        // 根据类型执行不同的界面操作
        when (type) {
            // Update prompt: builds an alert from UpdateDate and passes the computed APK address
            // to DialogClickHandler as the download action.
            0 -> {
                val activity = weakRef as AboutView
                val content = params as UpdateDate
                // 1. 解析版本信息
                val versionContent =
                    content.versionContent.ifEmpty { activity.resources.getString(R.string.version_text) }
                val downloadButtonText = activity.getString(R.string.download)
                val isCancelable = content.cancelable
                val versionText =
                    content.version.ifEmpty { activity.resources.getString(R.string.tips) }
                // The version goes into the file name unchanged, so a base of "base" and version
                // "1.2" yield "base/AfusektV-armeabi-v7a-release_1.2.apk". An empty version still
                // falls back to the tips string in the title but leaves "release_.apk" here.
                val apkUrl = "${content.versionUrl}/AfusektV-armeabi-v7a-release_${content.version}.apk"
                // 2. 构建对话框
                val builder = MaterialAlertDialogBuilder(activity).apply {
                    setCancelable(isCancelable)
                    setTitle(versionText)
                    setMessage(versionContent)
                    setPositiveButton(downloadButtonText, DialogClickHandler(0,apkUrl,weakRef))
                    // 仅当 apkUrl 有效且可取消时显示取消按钮
                    if (apkUrl.isNotEmpty() && isCancelable) {
                        setNeutralButton("下次一定", DismissDialogListener( 0))
                    }
                }
                // 3. 显示对话框（确保 Activity 未销毁）
                if (!activity.isFinishing) {
                    builder.create().show()
                }
            }
            // HTTP failure while downloading: shows the response status code, then closes the
            // progress dialog if one exists.
            1 -> {
                val activity = weakRef as AboutView
                val exception = params as Response
                Toast.makeText(activity, "下载失败: ${exception.code}", Toast.LENGTH_SHORT).show()
                activity.progressDialog?.dismiss()
            }
            // Download finished: the progress dialog is closed first, so it disappears even when
            // the file is missing and no installer is launched.
            2 ->{
                val activity = weakRef as AboutView
                val apkFile = params as File
                activity.progressDialog?.dismiss()
                if (apkFile.exists()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Lets the receiving installer read the content URI that the FileProvider
                        // branch produces.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".fileprovider",
                                apkFile
                            )
                        } else {
                            Uri.fromFile(apkFile)
                        }
                        setDataAndType(uri, "application/vnd.android.package-archive")
                    }
                    activity.startActivity(intent)
                }
            }
            // Generic download failure; the toast shows the exception message, which reads "null"
            // when the exception has none.
            3 -> {
                val activity = weakRef as AboutView
                val exception = params as Exception
                Toast.makeText(activity, "下载失败: ${exception.message}", Toast.LENGTH_SHORT).show()
                activity.progressDialog?.dismiss()
            }
            4 -> {
                val adapter = weakRef as AllVideoAdapterEjFolder
                // filterIsInstance silently drops any element that is not an Item instead of
                // failing.
                val itemlistBean = params as ArrayList<*>
                // Unlike type 20, this goes through submitList rather than addItems.
                adapter.submitList(itemlistBean.filterIsInstance<Item>())
            }
            // Service found or started: shows the animation and name, and turns the start button
            // into a close button with a new click handler.
            5 -> {
                val activity = weakRef as DeviceFindView
                val serviceInfo = params as NsdServiceInfo
                activity.binding.apply {
                    serviceAnimation.visibility = View.VISIBLE
                    serviceName.text = serviceInfo.serviceName
                    start.text = activity.getString(R.string.service_close)
                    start.setOnClickListener(FinishClickListener(activity, 1))
                }

            }
            // Shows the server's message text from the file listing response for a long duration.
            6 -> {
                val activity = weakRef as FileBrowser
                val fileJson = params as AListFileBean
                Toast.makeText(
                    activity.applicationContext,
                    fileJson.message,
                    Toast.LENGTH_LONG
                ).show()
            }
            7 -> {
                val activity = weakRef as FileBrowser
                val e = params as Exception
                // Sends the stack trace to standard error before the toast.
                e.printStackTrace()
                Toast.makeText(
                    activity.applicationContext,
                    Unit.toString(),
                    Toast.LENGTH_LONG
                ).show()
            }
            // A null exception message is rendered as "Error: null" by the string template.
            8-> {
                val activity = weakRef as LibrarySendView
                val e = params as Exception
                Toast.makeText(
                    activity.applicationContext,
                    "Error: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
            9 -> {
                val activity = weakRef as LibraryView
                val message = params as String
                Toast.makeText(
                    activity.applicationContext,
                    message,
                    Toast.LENGTH_SHORT
                ).show()}
            10 -> {
                val activity = weakRef as LibraryView
                // Generic types are erased, so this cast checks only PagingData; a wrong element
                // type fails later, where the items are read.
                @Suppress("UNCHECKED_CAST")
                val pagingData = params as PagingData<VideoSource>
                activity.submitPagingData(pagingData)
            }
            // Login result: closes the loading dialog, then either asks for a device code (status
            // 201) or shows the error message.
            11 -> {
                val activity = weakRef as LoginView
                val getMessage = params as StatusBean
                // 处理可能的空指针
                if (!activity.isFinishing) {
                    activity.loadingDialog?.dismiss()
                }
                if(getMessage.status == 201){
                    val layoutInflater = LayoutInflater.from(activity)
                    // Reuses the login dialog layout; with the password field hidden, only the
                    // username field remains for the code.
                    val dialogView = DialogOpensubLoginBinding.inflate(layoutInflater)
                    dialogView.username.hint =  ""
                    val dialog = MaterialAlertDialogBuilder(activity)
                        .setTitle("验证")
                        .setMessage("设备验证码已发送至邮箱，请输入验证码")
                        .setView(dialogView.root)
                        .create()
                    dialog.show()
                    dialogView.password.visibility = View.GONE
                    // The listener gets the binding, the dialog and the activity, so it can read
                    // the entered code and close the dialog itself.
                    dialogView.login.setOnClickListener(ActionClickListener(
                        dialogView,
                        dialog,
                        activity,
                        0
                    ))
                }else{
                    MaterialAlertDialogBuilder(activity)
                        .setTitle("登录错误")
                        .setMessage(getMessage.message)
                        .create()
                        .show()
                }
            }
            // Scrolls the episode list to the activity's current episodePosition; the RecyclerView
            // comes in weakRef and the activity in params.
            12 -> {
                val recyclerView= weakRef as RecyclerView
                val activity = params as MediaActivityDetail
                recyclerView.scrollToPosition(activity.episodePosition)
            }
            // Replaces the text title with an image: the image view goes to scaleIn and the name
            // text view to scaleOut.
            13 ->{
                val activity = weakRef as MediaActivityDetail
                val drawable = params as Drawable
                activity.binding.videoNameImage.setImageDrawable(drawable)
                AnimationTools.getInstance().scaleIn(activity.binding.videoNameImage,600)
                AnimationTools.getInstance().scaleOut(activity.binding.videoName)
            }
            14 -> {
                val sources = weakRef as VideoSource
                val activity = params as MediaMainActivity

                // Matching is exact and case-sensitive, so a value such as "Emby" falls to the
                // launcher icon.
                when (sources.sourceType) {
                    "emby" -> {
                        activity.binding.logo.setImageResource(R.drawable.emby)
                    }
                    "jellyfin" -> {
                        activity.binding.logo.setImageResource(R.drawable.jellyfin)
                    }
                    else -> {
                        activity.binding.logo.setImageResource(R.mipmap.ic_launcher_foreground)
                    }
                }
            }
            // Replaces the source logo with an already loaded image.
            15 ->{
                val activity = weakRef as MediaMainActivity
                val bitmap = params as BitmapDrawable
                activity.binding.logo.setImageDrawable(bitmap)

            }
            16 -> {
                val activity = weakRef as PlexVideoDetail
                val coverDrawable = params as Drawable
                // Renders at the drawable's intrinsic size; drawables that report -1, such as
                // plain colours, make toBitmap throw.
                val bitmap = coverDrawable.toBitmap(coverDrawable.intrinsicWidth, coverDrawable.intrinsicHeight)
                activity.binding.videoNameImage.setImageBitmap(SystemTool.shrinkBitmap(bitmap))
                AnimationTools.getInstance().scaleIn(activity.binding.videoNameImage,600)
                AnimationTools.getInstance().scaleOut(activity.binding.videoName)
            }
            // Appends the activity's childFolderItems to the adapter; weakRef holds the adapter
            // and params the activity.
            17 -> {
                val adapter = weakRef as FileSelectAdapter
                val activity = params as VideoBrowser
                adapter.addItems(activity.childFolderItems)

            }
            18 -> {
                val activity = weakRef as VideoBrowser
                val fileJson = params as AListFileBean
                Toast.makeText(
                    activity.applicationContext,
                    fileJson.message,
                    Toast.LENGTH_LONG
                ).show()
            }
            // Same handling as type 7, for the video browser.
            19 -> {
                val activity = weakRef as VideoBrowser
                 val e = params as Exception
                e.printStackTrace()
                Toast.makeText(
                    activity.applicationContext,
                    Unit.toString(),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Passes the list through without filtering, so the adapter receives every element as
            // it is.
            20 -> {
                val adapter = weakRef as FileSelectAdapter
                val itemlistBean = params as ArrayList<*>
                adapter.addItems(itemlistBean)
            }
            21 -> {
                val activity = weakRef as VideoDetailView
                val data = params as List<VideoNfoCard>
                // Sets a horizontal layout and a fresh adapter on each call, which replaces any
                // list shown before.
                activity.binding.videoNfoList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                activity.binding.videoNfoList.adapter = VideoNfoAdapter(data)
                activity.addSpacingDecoration(activity.binding.videoNfoList)
            }
            // Scrolls the season list to currentSeason, used as an adapter position.
            22 -> {
                val recyclerView= weakRef as RecyclerView
                val activity = params as VideoDetailView
                recyclerView.scrollToPosition(activity.currentSeason)
            }
            23 -> {
                val activity = weakRef as VideoDetailView
                val data = params as ArrayList<*>
                // Swaps the whole cast list and rebinds every row; the element type is not checked
                // by the cast.
                activity.actorAdapter.apply {
                    @Suppress("UNCHECKED_CAST")
                    items = data as ArrayList<Cast>
                    notifyDataSetChanged()
                }
            }
            else -> {
                val activity = weakRef as VideoDetailView
                val coverDrawable = params as Drawable
                val bitmap = coverDrawable.toBitmap(coverDrawable.intrinsicWidth, coverDrawable.intrinsicHeight)
                activity.binding.videoNameImage.setImageBitmap(SystemTool.shrinkBitmap(bitmap))
                AnimationTools.getInstance().scaleIn(activity.binding.videoNameImage,600)
                AnimationTools.getInstance().scaleOut(activity.binding.videoName)
            }
        }
    }
}
