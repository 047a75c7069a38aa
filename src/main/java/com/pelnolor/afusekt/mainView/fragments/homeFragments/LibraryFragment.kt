/*
 * Shows the user's video sources in a grid and lets each one be refreshed, opened, hidden, deleted
 * or re-authorised through a popup menu. initData builds the adapter, feeds it from the
 * activity-shared VideoSourceModel and reruns initDataWork each time the fragment is started. Menu
 * clicks are matched by title and dispatched to videoSourceControl, goInside or helper calls.
 * getServiceStatus checks whether a source can be reached, by source type, and goInside opens the
 * browser activity with the extras that type needs. Sync progress arrives as SyncDataBean events
 * on EventBus, registered from onStart until onDestroy, and is kept in syncDataList, whose last
 * entry drives the sync banner.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.AListLoginBackBean
import com.pelnolor.afusekt.bean.AListLoginBean
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.pelnolor.afusekt.bean.ServiceBean
import com.pelnolor.afusekt.bean.SyncDataBean
import com.pelnolor.afusekt.bean.drive189.Drive189Bean
import com.pelnolor.afusekt.databinding.FragmentLibraryBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerVideoSource
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.AllVideoView
import com.pelnolor.afusekt.mainView.activity.MediaMainActivity
import com.pelnolor.afusekt.mainView.activity.MediaServerMultipleLineManager
import com.pelnolor.afusekt.mainView.activity.PlexActivity
import com.pelnolor.afusekt.mainView.activity.VideoBrowser
import com.pelnolor.afusekt.recyclerviewAdapter.VideoSourceAdapter
import com.pelnolor.afusekt.service.VideoDataSyncService
import com.pelnolor.afusekt.tools.AliYunServiceTool
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.pelnolor.afusekt.viewModle.MovieDataModel
import com.pelnolor.afusekt.viewModle.TVDataModel
import com.pelnolor.afusekt.viewModle.VideoModel
import com.pelnolor.afusekt.viewModle.VideoSourceModel
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.GsonBuilder
import jcifs.CIFSException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.MalformedURLException
import kotlin.jvm.internal.Ref

class LibraryFragment : BaseFragment<FragmentLibraryBinding>(FragmentLibraryBinding::inflate) {
    /**
     * Created in initData and null before that; the listener assignment and submitData use safe
     * calls, so they do nothing until the adapter exists.
     */
    var videoSourceAdapter: VideoSourceAdapter? = null
    /**
     * activityViewModels scopes these models to the host activity, so the same instances are
     * shared with the activity and any sibling fragments and outlive this fragment's recreation.
     */
    private val movieDataModel: MovieDataModel by activityViewModels()
    private val tvDataModel: TVDataModel by activityViewModels()
    private val videoModel: VideoModel by activityViewModels()
    private val videoSourceModel: VideoSourceModel by activityViewModels()


    companion object {
        @JvmStatic
        fun newInstance(): LibraryFragment {
            val fragment = LibraryFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds at most one entry per sourceId for sources that are currently syncing, in order of
     * first appearance. The last element decides the banner text and icon. It is only changed in
     * onMessageEvent, which runs on the main thread.
     */
    private val syncDataList = arrayListOf<SyncDataBean>()

    /**
     * WebDAV 请求回调
     */
    private val handlerWebDavVideo: Handler =
        object : Handler(Looper.getMainLooper()) {
            // Bound to the main looper, so the toasts and startActivity run on the UI thread. It
            // is handed to connectWebDav in goInside, which reports the connection result through
            // it.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Only what == -1 is a failure; every other value, including 0, is taken as
                // success.
                if (msg.what == -1) {
                    Toast.makeText(context, "连接失败", Toast.LENGTH_LONG)
                        .show()
                }
                else {
                    // 启动数据选择界面
                    try {
                        // Unlike the SMB and alist branches of goInside, this intent carries only
                        // the type extra.
                        val intent = Intent(context, VideoBrowser::class.java)
                        intent.putExtra("type", "webdav")  // 标记 WebDAV 源
                        startActivity(intent)
                    }
                    catch (err: Exception) {
                        // If the activity cannot be started, the data_range message is shown
                        // instead of letting the exception escape the handler.
                        err.printStackTrace()
                        Toast.makeText(context, getString(R.string.data_range), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }


    /**
     * ThreadMode.MAIN delivers on the UI thread, so binding and syncDataList are touched directly.
     * The checks are separate ifs, so one event can match several: an event with syncStatus "sync"
     * and syncType 3 is added and then removed in the same call.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SyncDataBean) {
        // "get" marks the source as scanning and "get_end" clears it; neither changes
        // syncDataList.
        if (event.syncStatus == "get") {
            updateVideoSourceStatus(fragmentContext, event.sourceId, true)
        }

        if (event.syncStatus == "get_end") {
            updateVideoSourceStatus(fragmentContext, event.sourceId, false)
        }

        // 如果状态为同步则新加正在同步
        if (event.syncStatus == "sync") {
            // Add-or-replace by sourceId. After an add, the second lookup always finds the entry
            // and overwrites it with the same event. An existing source keeps its position but
            // takes the newest file name and status.
            if (syncDataList.indexOfLast { it.sourceId == event.sourceId } == -1) {
                syncDataList.add(event)
            }
            if (syncDataList.indexOfLast { it.sourceId == event.sourceId } != -1) {
                syncDataList[syncDataList.indexOfLast { it.sourceId == event.sourceId }] = event
            }
        }

        // 如果状态为同步完成，则移除正在同步
        if (event.syncType == 3) {
            // syncType 3 ends syncing whatever syncStatus says: the entry is removed if present,
            // and the scanning flag is cleared either way.
            if (syncDataList.indexOfLast { it.sourceId == event.sourceId } != -1) {
                syncDataList.removeAt(syncDataList.indexOfLast { it.sourceId == event.sourceId })
            }
            updateVideoSourceStatus(fragmentContext, event.sourceId, false)
        }

        // 根据上列表情况是否显示提示信息
        binding.nowSync.visibility = if (syncDataList.isEmpty()) View.GONE else View.VISIBLE

        // 提示信息内容
        if (syncDataList.isNotEmpty()) {
            // Example: "sync" events for A then B give [A, B] and the banner shows B. When B
            // arrives with syncType 3 the list becomes [A], and the banner falls back to A's last
            // reported file name.
            val syncDataListLast = syncDataList.last()
            // 获取最新内容时显示对应提示
            val syncText = if (syncDataListLast.syncStatus == "get") {
                // An entry whose status is "get" shows the generic newest-content message; any
                // other status shows the checking message plus the file name.
                getString(R.string.get_newest_content)
            }
            else {
                getString(R.string.checking) + "：" + syncDataListLast.syncFileName
            }

            binding.nowSync.visibility = View.VISIBLE
            // Banner text is "<source name>:<message>". A sourceType missing from the icon table
            // below leaves the previously set icon in place.
            binding.nowSyncData.text = "${syncDataListLast.videoSourceName}:${syncText}"

            // 提示 icon
            when (syncDataListLast.sourceType) {
                "local" -> binding.nowSyncIcon.setImageResource(R.drawable.fold)
                "alist" -> binding.nowSyncIcon.setImageResource(R.drawable.alist)
                "webdav" -> binding.nowSyncIcon.setImageResource(R.drawable.webdav)
                "SMB" -> binding.nowSyncIcon.setImageResource(R.drawable.smb)
                "emby" -> binding.nowSyncIcon.setImageResource(R.drawable.emby)
                "jellyfin" -> binding.nowSyncIcon.setImageResource(R.drawable.jellyfin)
                "AliYun" -> binding.nowSyncIcon.setImageResource(R.drawable.aliyun)
            }
        }
    }

    /**
     * 在 Fragment onStart 注册 EventBus
     */
    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a repeated onStart, after the fragment was stopped and
        // restarted, from registering twice. Registration is kept through onStop and is only
        // dropped in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * EventBus 取消注册
     */
    override fun onDestroy() {
        // Guarded because unregistering a subscriber that is not registered is not a no-op in
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * 删除对话框
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun dialogDelete(context: Context, videoSource: VideoSource) {
        // Deletion only happens from the positive button; cancel just closes the dialog.
        val builder = MaterialAlertDialogBuilder(context, 0).setTitle(resources.getString(R.string.tips))
        val message = resources.getString(R.string.dialog_delete_video_source)
        builder.setMessage(message)
        builder.setNegativeButton(resources.getString(R.string.cancel_text)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setPositiveButton(resources.getString(R.string.sure_text)) { dialog, _ ->
            dialog.dismiss()
            // Deletion runs in lifecycleScope, so it is cancelled if the fragment is destroyed
            // before it finishes.
            lifecycleScope.launch {
                deleteVideoSource(context, videoSource)
            }
        }
        builder.create().show()
    }

    /**
     * 获取资源状态
     */
    private suspend fun getServiceStatus(context: Context, videoSource: VideoSource): Boolean {
        // The outer try turns any exception that a branch does not catch into false, so callers
        // only ever get a boolean.
        try {
            val sourceType = videoSource.sourceType
            val sourceId = videoSource.id

            return when(sourceType){
                "SMB" -> {
                    try {
                        // sourceId packs several values separated by "*". Part 0 is the server
                        // address for SMB, webdav and alist; part 1 is the folder id for drive123,
                        // drive189 and drive115. Example: "host:5244*42" gives address "host:5244"
                        // and id "42".
                        val sourceAddress = sourceId.split("*")[0]
                        val path = videoSource.path

                        // 必须在后台线程中进行网络操作
                        withContext(Dispatchers.IO) {
                            getSmbStatus(path, sourceAddress, videoSource)
                        }
                    } catch (e: CIFSException) {
                        e.printStackTrace()
                        false
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                        false
                    }
                }
                "webdav" -> {
                    val res = withContext(Dispatchers.IO) {
                        // The source counts as down on a null response or a non-2xx status; -1 is
                        // passed through to webDavRequest unchanged.
                        OkHttpUtil.getInstance().webDavRequest(-1, videoSource.path, sourceId.split("*")[0], videoSource.account, videoSource.pass)
                    }
                    return res != null && res.isSuccessful
                }
                "alist" -> {
                    val nowPath = videoSource.path
                    // Asks for a listing of the source's configured path. The source is reachable
                    // only if the JSON parses, code is 200 and data.content is non-null.
                    val path = GetAListFileBean(null, null, nowPath, null, false).toJson()
                    val address = sourceId.split("*")[0]

                    val response = withContext(Dispatchers.IO) {
                        getAListFileList(address, path, videoSource)
                    }

                    return try {
                        val aListFileBean =
                            GsonBuilder().create().fromJson(response, AListFileBean::class.java)
                        aListFileBean.code == 200 && aListFileBean.data.content != null
                    } catch (err: Exception) {
                        err.printStackTrace()
                        false
                    }
                }
                "AliYun" -> {
                    // AliYun and local sources report true without any network check.
                    return true
                }
                "local" -> true
                "drive123" -> {
                    // Outcome by drive123 status code: 0 is reachable, 401 tries a token refresh
                    // and still reports false, and any other code is false.
                    val command = sourceId.split("*")[1]

                    return when (val response = withContext(Dispatchers.IO) {
                        getDrive123Status(command, videoSource)
                    }) {
                        401 -> {
                            // If a new token comes back, it is written into every VideoSource
                            // returned by getVideoSources and saved with updateAll. This check
                            // still returns false, and the toast asks the user to try again. A
                            // null token gives false with no toast.
                            val token =  Drive123Tools.getInstance().refreshToken(context,videoSource.account,videoSource.pass)

                            if (token != null) {
                                val videoSources = withContext(Dispatchers.IO) {
                                    Drive123Tools.getInstance().getVideoSources(context,videoSource)
                                }

                                videoSources.forEach { it.token = token }
                                AppDatabase.getDatabase(context).getVideoSourceDao().updateAll(
                                    videoSources
                                )

                                Toast.makeText(context, "Token 已刷新请再试一次", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            false
                        }

                        0 -> {
                            true
                        }

                        else -> {
                            false
                        }
                    }
                }
                "drive115" -> {
                    // The drive115 source counts as reachable when a non-null, non-empty access
                    // token is obtained.
                    val validToken = withContext(Dispatchers.IO) {
                        Drive115Tools.getInstance().getNewAccessToken(context,videoSource.account,videoSource.token,true)
                    }

                    validToken != null && validToken.isNotEmpty()
                }
                "drive189" -> {
                    // path holds the session key and token the access token; goInside passes them
                    // the same way as sessionKey and accessToken.
                    val client = Drive189Client(videoSource.path, videoSource.token)
                    val folderId = sourceId.split("*")[1]
                    var jsonBean = withContext(Dispatchers.IO) {
                        client.getFiles(folderId)
                    }

                    // Only an InvalidSessionKey error triggers resetAuth and exactly one retry
                    // with the same client. Any other error code falls through to the res_code
                    // check.
                    if ((jsonBean as Drive189Bean?)?.errorCode == "InvalidSessionKey") {
                        // 会话过期则重新授权后再请求一次
                        Drive189Tools.getInstance().resetAuth(null, videoSource, context)
                        jsonBean = withContext(Dispatchers.IO) {
                            client.getFiles(folderId)
                        }
                    }

                    // A null response gives null == 0, which is false, so a missing reply counts
                    // as unreachable.
                    return (jsonBean as Drive189Bean?)?.res_code == 0
                }
                else -> {
                    // Any type not listed above, such as emby or Plex, reports false.
                    return false
                }
            }
        } catch (err: Exception) {
            err.printStackTrace()
            return false
        }
    }


    /**
     * 点击进入视频源 - 根据类型跳转到不同页面
     */
    internal suspend fun goInside(context: Context, videoSource: VideoSource) {
        // 视频源 ID，包含服务地址等
        val sourceId = videoSource.id
        // 服务种类 alist webdav SMB 等
        val sourceType = videoSource.sourceType
        // 账号
        val sourceAccount = videoSource.account
        // 密码
        val sourcePassword = videoSource.pass

        // 根据类型进行分类处理
        when (sourceType) {
            "SMB" -> {
                // Types with no branch here (emby, jellyfin, fnOs, Plex) do nothing; showPopMenu
                // sends those to their own activities. SMB opens the browser directly with
                // credentials, without a connection test.
                Log.d("SMB", sourceId)

                // 启动 VideoBrowser，传递 SMB 连接信息
                val videoBrowserIntent = Intent(context, VideoBrowser::class.java)
                videoBrowserIntent.putExtra("type", "SMB")  // 标记 SMB 源
                videoBrowserIntent.putExtra("account", sourceAccount)  // 用户名
                videoBrowserIntent.putExtra("password", sourcePassword)  // 密码
                videoBrowserIntent.putExtra("address", sourceId.split("*")[0])  // 地址
                videoBrowserIntent.putExtra("nowPath", videoSource.path)  // 当前路径
                videoBrowserIntent.putExtra("sourceId", sourceId)  // 视频源 ID
                startActivity(videoBrowserIntent)
            }
            "webdav" -> {
                // The browser is opened asynchronously: connectWebDav reports back through
                // handlerWebDavVideo, which starts VideoBrowser or shows a failure toast.
                val address = sourceId.split("*")[0]
                OkHttpUtil.getInstance().connectWebDav(videoSource.path, address, sourceAccount, sourcePassword, handlerWebDavVideo, videoSource.id)
            }
            "alist" -> {
                // alist地址
                val address = sourceId.split("*")[0]
                // 获取地址，端口为空时去掉末尾的冒号
                var getAddress = address.substring(0, address.lastIndexOf(":"))
                // Example: "host:5244" splits into "host" and port "5244" and is rebuilt as
                // "host:5244". "host:" gives an empty port, so the result is "host" without the
                // trailing colon.
                val port = address.substring(address.lastIndexOf(":") + 1, address.length)
                getAddress = if (port.isEmpty()) getAddress else "$getAddress:$port"
                // 开始请求登录
                val objectMap = AListLoginBean(videoSource.otpCode, sourcePassword, sourceAccount).toJson()

                // Network and JSON errors during login are only printed; the user sees no message
                // in that case.
                try {
                    val res = withContext(Dispatchers.IO) {
                        // The login runs on Dispatchers.IO, and the address is passed wrapped in a
                        // Ref.ObjectRef holder.
                        alistBeanLogin(Ref.ObjectRef<String>().also { it.element = getAddress }, objectMap)
                    }

                    val aListLoginBeanBack: AListLoginBackBean = GsonBuilder()
                        .create().fromJson(res, AListLoginBackBean::class.java)

                    // The browser is opened only for code 200, with the token from the login reply
                    // plus the stored credentials and OTP code. Any other code shows the server's
                    // message.
                    if (aListLoginBeanBack.code == 200) {
                        val token = aListLoginBeanBack.data.token
                        // 请求成功
                        val intent = Intent(context, VideoBrowser::class.java)
                        intent.putExtra("type", "alist")  // 标记 Alist 源
                        intent.putExtra("account", videoSource.account)  // 用户名
                        intent.putExtra("password", videoSource.pass)  // 密码
                        intent.putExtra("address", getAddress)  // 地址
                        intent.putExtra("token", token)  // Alist token
                        intent.putExtra("otpCode", videoSource.otpCode)
                        intent.putExtra("nowPath", videoSource.path)  // 当前路径
                        intent.putExtra("sourceId", videoSource.id)  // 视频源 ID
                        startActivity(intent)

                        // 移除弹窗和清空缓存
                        MyAppConfig.getInstance().cacheList.clear()
                        // After a successful launch, the shared cacheList in MyAppConfig is
                        // cleared and alertDialog is dismissed if one is set.
                        alertDialog?.dismiss()
                    } else {
                        // 登录请求失败
                        Toast.makeText(context,aListLoginBeanBack.message, Toast.LENGTH_LONG).show()
                    }
                } catch (err: Exception) {
                    err.printStackTrace()
                }
            }
            "AliYun" -> {
                // An access token is fetched before opening. The stored token goes as
                // refresh_token, path as driveId, and the whole sourceId as the parent folder id.
                val accessToken = AliYunServiceTool.getAccessToken(videoSource, context,false)
                val intent = Intent(context, VideoBrowser::class.java)
                intent.putExtra("type", "AliYun")  // 标记阿里云源
                intent.putExtra("fileType", "folder")
                intent.putExtra("access_token", accessToken)
                intent.putExtra("refresh_token", videoSource.token)
                intent.putExtra("token_type", "")
                intent.putExtra("parent_file_id",sourceId)
                intent.putExtra("marker", "")
                intent.putExtra("driveId", videoSource.path)
                intent.putExtra("sourceId", sourceId)
                startActivity(intent)
            }
            "drive189" -> {
                val intent = Intent(context, VideoBrowser::class.java)
                intent.putExtra("type", "drive189")  // 标记 drive189 源
                intent.putExtra("sessionKey", videoSource.path)
                intent.putExtra("accessToken", videoSource.token)
                // The folder id comes from part 1 of sourceId, while the full sourceId is passed
                // separately as videoSourceId.
                intent.putExtra("id", sourceId.split("*")[1])
                intent.putExtra("videoSourceId", sourceId)
                startActivity(intent)
            }
            "drive115" -> {
                // A fresh access token is requested before opening, and the stored token is passed
                // alongside it as refresh_token.
                val validToken = Drive115Tools.getInstance().getNewAccessToken(context,videoSource.account,videoSource.token,false)

                val intent = Intent(context, VideoBrowser::class.java)
                intent.putExtra("type", "drive115")  // 标记 drive115 源
                intent.putExtra("token", validToken)
                intent.putExtra("fid", sourceId.split("*")[1])
                intent.putExtra("refresh_token", videoSource.token)
                intent.putExtra("userId", videoSource.account)
                intent.putExtra("sourceId", sourceId)
                startActivity(intent)
            }
            "drive123" -> {
                // drive123 opens with the stored token without checking it; 401 handling exists
                // only in getServiceStatus.
                val intent = Intent(context, VideoBrowser::class.java)
                intent.putExtra("type", "drive123")  // 标记 drive123 源
                intent.putExtra("token", videoSource.token)
                intent.putExtra("fid", sourceId.split("*")[1])
                intent.putExtra("token", videoSource.token)
                intent.putExtra("sourceId", sourceId)
                startActivity(intent)
            }
        }
    }

    /**
     * 视频管理弹出菜单
     */
    private fun showPopMenu(context: Context, videoSource: VideoSource, view: View) {
        // Items are added by title only, with no ids, so the click listener below matches on title
        // text. Example: a visible drive189 source gets refresh, go in, hide, see all, reset
        // status, reset auth and delete, seven items in that order.
        val menuList = arrayListOf<String>()

        menuList.add(getString(R.string.refresh_text))
        menuList.add(getString(R.string.go_in))

        if (videoSource.show) {
            menuList.add(getString(R.string.hide))
        }
        else {
            menuList.add(getString(R.string.show))
        }

        // emby and jellyfin get preferences, fnOs gets nothing extra, and every other type gets
        // see-all and reset-status.
        if (videoSource.sourceType == "emby" || videoSource.sourceType == "jellyfin") {
            menuList.add(getString(R.string.preferences))
        }
        else if (videoSource.sourceType == "fnOs") {
            // fnOs 不添加额外菜单
        }
        else {
            menuList.add(getString(R.string.see_all_text))
            menuList.add(getString(R.string.reset_status))
        }

        if (videoSource.sourceType == "drive189") {
            menuList.add(getString(R.string.reset_auth))
        }

        menuList.add(getString(R.string.delete))

        // 弹出菜单
        val popupMenu = PopupMenu(context, view)
        for (index in menuList) {
            popupMenu.menu.add(index)
        }

        // 操作
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.title) {
                getString(R.string.refresh_text) -> {
                    // For scanned sources a refresh already in progress only shows a toast;
                    // otherwise a reachability check runs through videoSourceControl. Sources with
                    // isScan false go straight to refreshVideoSource.
                    if (videoSource.isScan) {
                        if (videoSource.refresh) {
                            Toast.makeText(context, resources.getString(R.string.loading_video_source), Toast.LENGTH_LONG)
                                .show()
                        } else {
                            videoSourceControl(context, "refresh", videoSource)
                        }
                    } else {
                        lifecycleScope.launch {
                            refreshVideoSource(videoSource, context)
                        }
                    }
                }
                // Both titles lead to the same toggle, since only one of them is ever in the menu.
                getString(R.string.hide), getString(R.string.show) -> {
                    videoSourceControl(context, "show", videoSource)
                }
                getString(R.string.reset_status) -> {
                    lifecycleScope.launch {
                        resetVideoSourceStatus(this@LibraryFragment, videoSource, context)
                    }
                }
                // This item is only in the menu for drive189 sources.
                getString(R.string.reset_auth) -> {
                    Drive189Tools.getInstance().resetAuth(alertDialog, videoSource, context)
                }
                getString(R.string.see_all_text) -> {
                    val intent = Intent(context, AllVideoView::class.java)
                    intent.putExtra("msg", "videoSource")
                    intent.putExtra("msg2", "all")
                    // The backup name is shown when it is non-empty; otherwise the source name is
                    // used.
                    intent.putExtra("sourceName", if (videoSource.backup.isEmpty()) videoSource.name else videoSource.backup)
                    intent.putExtra("sourceId", videoSource.id)
                    startActivity(intent)
                }
                getString(R.string.delete) -> {
                    // Delete is refused while the source's refresh flag is set.
                    if (videoSource.refresh) {
                        Toast.makeText(context, resources.getString(R.string.loading_video_source), Toast.LENGTH_LONG)
                            .show()
                    } else {
                        videoSourceControl(context, "delete", videoSource)
                    }
                }
                getString(R.string.go_in) -> {
                    // Media-server types open their own activities directly. Every other type goes
                    // through goInside in a coroutine, because goInside suspends for logins and
                    // token requests.
                    if (videoSource.sourceType == "jellyfin" || videoSource.sourceType == "emby") {
                        val intent = Intent(context, MediaMainActivity::class.java)
                        intent.putExtra("videoSourceId", videoSource.id)
                        intent.putExtra("isHome", false)
                        startActivity(intent)
                    } else if (videoSource.sourceType == "fnOs") {
                        val intent = Intent(context, MediaMainActivity::class.java)
                        intent.putExtra("serverType", "FnServer")
                        intent.putExtra("videoSourceId", videoSource.id)
                        startActivity(intent)
                    } else if (videoSource.sourceType == "Plex") {
                        val intent = Intent(context, PlexActivity::class.java)
                        intent.putExtra("videoSourceId", videoSource.id)
                        startActivity(intent)
                    } else {
                        lifecycleScope.launch {
                            goInside(context, videoSource)
                        }
                    }
                }
                getString(R.string.preferences) -> {
                    // Reached only for emby and jellyfin, the only types that get this item; go
                    // opens the line manager with the source id.
                    go(MediaServerMultipleLineManager::class.java, videoSource.id)
                }
            }
            // Returning true marks every click as handled, including titles that match no branch.
            true
        }

        // 显示
        popupMenu.show()
    }

    /**
     * 视频源操作：刷新、删除、显示/隐藏
     */
    @SuppressLint("HardwareIds")
    private fun videoSourceControl(context: Context, type: String, videoSource: VideoSource) {
        // 刷新资源状态
        if (type == "refresh") {
            // The check runs in lifecycleScope. On success a ServiceBean with status 1 is posted
            // on EventBus; on failure only the service_error toast is shown.
            lifecycleScope.launch {
                // 加载状态
                val serviceStatus = getServiceStatus(context, videoSource)

                if (serviceStatus) {
                    EventBus.getDefault().post(
                        ServiceBean(videoSource.id, videoSource.name, videoSource.sourceType, 1)
                    )
                } else {
                    val errorString = getString(R.string.service_error)
                    showToast(errorString)
                }
            }
        }

        // 删除资源
        if (type == "delete") {
            // Deletion always goes through the confirmation dialog and never happens directly from
            // here.
            dialogDelete(context, videoSource)
        }

        // 显示或隐藏资源
        if (type == "show") {
            // Toggling visibility is handed to applyVideoSourceControl in a coroutine tied to the
            // fragment's lifecycle.
            lifecycleScope.launch {
                applyVideoSourceControl(videoSource, context)
            }
        }
    }

    /**
     * 初始化
     */
    override fun initData() {
        // 获取环境
        val context: Context = fragmentContext

        // 判断楼层数
        val spanCount = PixelUtils.computeColumnWidth(
            resources.getDimensionPixelSize(R.dimen.library_item_with), context
        )

        // 初始化适配器
        videoSourceAdapter = VideoSourceAdapter(VideoSourceAdapter.VIDEO_SOURCE_COMPARATOR)

        // 布局管理器
        binding.libraryList.setFocusOutAllowed(false, false)
        binding.libraryList.setFocusOutSideAllowed(false, false)

        // 设置楼层
        binding.libraryList.setSpanCount(spanCount)
        // The spacing decoration gets the same spanCount as the grid, so gaps are worked out per
        // column.
        binding.libraryList.addItemDecoration(GridSpacingItemDecoration(10f, 10f, spanCount))
        binding.libraryList.setAdapter(videoSourceAdapter)

        // 菜单
        videoSourceAdapter?.listener = object : OnItemClickListenerVideoSource {
            override fun onVideoSourceClick(videoSource: VideoSource?, view: View?) {
                // Both arguments are asserted non-null; a null from the adapter would throw here.
                showPopMenu(context, videoSource!!, view!!)
            }
            // Long clicks are ignored; all actions go through the single-click popup menu.
            override fun onVideoSourceLongClick(videoSource: VideoSource?, v: View?) {}
        }

        // 获取数据库实例
        val database = AppDatabase.getDatabase(context)

        // 观察视频源
        videoSourceModel.getData(20, context).observe(this) { data ->
            videoSourceAdapter?.submitData(lifecycle, data)
        }

        // 在生命周期内执行数据初始化
        lifecycleScope.launch {
            // repeatOnLifecycle starts initDataWork each time the fragment reaches STARTED and
            // cancels it when the fragment stops. It follows the fragment's lifecycle, not the
            // view's.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataWork(this@LibraryFragment,database)
            }
        }

        // 同步操作
        binding.sync.setOnClickListener {
            // One tap starts both the cloud library sync and the video-source sync.
            syncVideoSource(context)
        }

        binding.getAll.setOnClickListener {
            // Starts VideoDataSyncService; its progress comes back as SyncDataBean events handled
            // by onMessageEvent.
            context.startService(Intent(context, VideoDataSyncService::class.java))
        }
    }

    /**
     * 同步云端媒体库 - 使用协程处理异步操作
     */
    private fun syncLibrary(context: Context) {
        // The stored login token and account are read from SpUtil, and the account is sent under
        // the userAccount key.
        val token = SpUtil.getInstance().getString(context, "token")
        val account = SpUtil.getInstance().getString(context, "account")
        val objectMap = mapOf("userAccount" to account)
        val jsonObjectData = ""

        // Calls the four-argument syncLibrary overload in lifecycleScope, so it is cancelled with
        // the fragment.
        lifecycleScope.launch {
            syncLibrary(context, objectMap, token, jsonObjectData)
        }
    }

    /**
     * 同步视频源 - 使用协程处理异步操作
     */
    private fun syncVideoSource(context: Context) {
        // 同步媒体库
        syncLibrary(context)

        // 同步视频源
        CoroutineScope(Dispatchers.IO).launch {
            // Runs in a new CoroutineScope on Dispatchers.IO that is not tied to the fragment, so
            // it keeps running after the fragment is destroyed. It runs at the same time as
            // syncLibrary, with no ordering between the two.
            syncVideoSourceWork(context)
        }
    }
    
    /**
     * 更新视频源状态
     * 
     * @param sourceId 视频源ID
     * @param isScanning 是否正在扫描
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateVideoSourceStatus(context: Context,sourceId: String, isScanning: Boolean ,sourceType: String = "") {
        // Launching here lets onMessageEvent call this without suspending. The callers in this
        // class never pass sourceType, so it takes the default.
        lifecycleScope.launch {
            updateVideoSourceStatusWork(context,sourceId,sourceType,isScanning)
        }
    }
}
