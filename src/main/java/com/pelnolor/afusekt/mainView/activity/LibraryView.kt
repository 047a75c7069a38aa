/*
 * Shows the user's video sources in a paged grid and lets each one be checked, opened, refreshed,
 * hidden or deleted. getServiceStatus probes a source by its sourceType, and goInside opens
 * VideoBrowser with the extras that type needs. The source id packs two values split on "*": the
 * first part holds the address and the second holds the folder id. The nested classes wrap single
 * database or network calls that run on a coroutine. EventBus sync events, registered in onStart
 * and unregistered in onDestroy, fill syncStates and drive the "now syncing" banner.
 */
package com.pelnolor.afusekt.mainView.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.AListLoginBackBean
import com.pelnolor.afusekt.bean.AListLoginBean
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.bean.SyncDataBean
import com.pelnolor.afusekt.databinding.ActivityLibraryViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.toggleVideoSource as showVideoSource
import com.pelnolor.afusekt.mainView.activity.updateVideoSourceStatus as setVideoSourceEnabled
import com.pelnolor.afusekt.mainView.activity.videoSourceControl as refreshVideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.VideoSourceAdapter
import com.pelnolor.afusekt.tools.AliYunServiceTool
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusekt.tools.SmbConnection
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.pelnolor.afusekt.viewModle.MovieDataModel
import com.pelnolor.afusekt.viewModle.TVDataModel
import com.pelnolor.afusekt.viewModle.VideoModel
import com.pelnolor.afusekt.viewModle.VideoSourceModel
import com.pelnolor.afusektv.R
import java.net.MalformedURLException
import jcifs.CIFSException
import jcifs.context.SingletonContext
import jcifs.smb.NtlmPasswordAuthenticator
import jcifs.smb.SmbFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class LibraryView : BaseActivity<ActivityLibraryViewBinding>(ActivityLibraryViewBinding::inflate) {
    /**
     * Created in onInitViews; submitPagingData reaches it through a safe call, so data that
     * arrives before the adapter exists is dropped.
     */
    var videoSourceAdapter: VideoSourceAdapter? = null
    /**
     * gson delegates to this Lazy, so the Gson instance is built on the first parse and then
     * reused.
     */
    val gsonLazy = lazy { Gson() }
    private val gson by gsonLazy

    // 使用 viewModels() 获取ViewModel实例
    val tvDataModel: TVDataModel by viewModels()
    val movieDataModel: MovieDataModel by viewModels()
    private val videoModel: VideoModel by viewModels()
    /**
     * Supplies the paged source list observed in onInitViews and the updateSyncVideoSource call
     * run by syncStatusRunnable.
     */
    private val videoSourceModel: VideoSourceModel by viewModels()

    // Sync state per video source id
    private val syncStates = mutableMapOf<String, SyncDataBean>()

    /**
     * onDestroy removes this from mainHandler, so a pending post cannot run after the activity is
     * gone.
     */
    private val syncStatusRunnable = Runnable {
        videoSourceModel.updateSyncVideoSource()
    }

    val mainHandler = Handler(Looper.getMainLooper())

    // Ends the re-load progress that the other-count box starts (LibraryClickListener).
    val cleanupTask = Runnable {
        binding.reLoading.visibility = View.GONE
        binding.reLoad.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The drive189 branch of getServiceStatus counts a res_code equal to this value as
         * success.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * Receives the outcome of OkHttpUtil.connectWebDav from goInside on the main thread. what ==
     * -1 shows a failure toast, and any other value opens VideoBrowser in webdav mode.
     */
    private val handlerWebDavVideo = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                -1 -> {
                    Toast.makeText(this@LibraryView, "连接失败", Toast.LENGTH_LONG).show()
                }
                else -> {
                    // If startActivity throws, the error is printed and the data_range string is
                    // shown instead of crashing.
                    try {
                        startActivity(Intent(this@LibraryView, VideoBrowser::class.java).apply {
                            putExtra("type", "webdav")
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this@LibraryView, getString(R.string.data_range), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Check video source activated status
     * */
    suspend fun getServiceStatus(
        videoSource: VideoSource
    ): Boolean {
        // Every failure path yields false. The exception is printed, and the CIFS and URL catches
        // behave the same as the generic one.
        return try {
            val type = videoSource.sourceType
            val id = videoSource.id
            val nowPath = videoSource.path
            val account = videoSource.account
            val password = videoSource.pass
            when (type) {
                "alist" -> {
                    // The AList address is the part of the id before "*". For example,
                    // "nas:5244*root" gives "nas:5244".
                    val payload = GetAListFileBean(path = nowPath, refresh = false).toJson()
                    val address = id.split("*")[0]
                    val response = withContext(Dispatchers.IO) {
                        OkHttpUtil.postJson(
                            Api.aListFileListUrl(address),
                            payload,
                            account,
                            password
                        )
                    }
                    // A null response makes the String cast throw, and the outer catch then
                    // returns false.
                    val backBean =
                        gson.fromJson(response as String, AListFileBean::class.java)
                    // The source counts as reachable only when the server answers code 200 and the
                    // listing content is present.
                    backBean.code == 200 && backBean.data.content != null
                }

                "drive115" -> {
                    // drive115 is reachable when a new access token can be fetched from the stored
                    // refresh token.
                    val token = withContext(Dispatchers.IO) {
                        Drive115Tools.getInstance()
                            .getNewAccessToken(this@LibraryView, videoSource.account, videoSource.token, false)
                    }
                    !token.isNullOrEmpty()
                }

                "SMB" -> {
                    // SMB is reachable when listing the folder succeeds. Each child is closed, and
                    // the folder itself is closed by use. An empty folder still counts as success.
                    val domain = id.split("*")[0]
                    withContext(Dispatchers.IO) {
                        val context = SingletonContext.getInstance()
                            .withCredentials(NtlmPasswordAuthenticator(domain, account, password))
                        SmbFile("smb://$domain$nowPath", context).use { smbFile ->
                            smbFile.listFiles().forEach { it.close() }
                        }
                        true
                    }
                }

                "webdav" -> {
                    val response = withContext(Dispatchers.IO) {
                        OkHttpUtil.checkWebDav(
                            id,
                            videoSource.account,
                            videoSource.pass
                        )
                    }
                    // WebDAV is reachable only for a non-null response with a success status.
                    response != null && response.isSuccessful
                }

                "drive189" -> {
                    // The client takes the source path as the session key, as goInside's
                    // "sessionKey" extra does. fId is the part of the id after "*".
                    val drive189Client = Drive189Client(videoSource.path, videoSource.token)
                    val fId = id.split("*")[1]

                    val result = withContext(Dispatchers.IO) {
                        drive189Client.getFiles(fId)
                    }

                    // A null result makes the let yield null, and null == true is false. An
                    // InvalidSessionKey error triggers resetAuth, then one retry with a client
                    // rebuilt from the source's path and token.
                    result?.let {
                        if (it.errorCode == "InvalidSessionKey") {
                            Drive189Tools.getInstance()
                                .resetAuth(null, videoSource, applicationContext)
                            val newResult = withContext(Dispatchers.IO) {
                                Drive189Client(videoSource.path, videoSource.token).getFiles(fId)
                            }
                            newResult?.res_code == DEFAULT_STATE
                        } else {
                            it.res_code == DEFAULT_STATE
                        }
                    } == true
                }

                "AliYun" -> true

                "local" -> true

                "drive123" -> {
                    // Only code 0 counts as success.
                    val fileId = id.split("*")[1]
                    val code = withContext(Dispatchers.IO) {
                        Drive123Tools.getInstance()
                            .getFileInfo(fileId, videoSource.token)
                    }

                    // 401: the token expired, log in again and store the new token
                    if (code == 401) {
                        // After a fresh login, every source stored under the same account gets the
                        // new token. This call still returns false because code was 401, and the
                        // toast asks the user to retry.
                        val newToken = Drive123Tools.getInstance()
                            .login(this@LibraryView, videoSource.account, videoSource.pass)
                        if (newToken != null) {
                            val drive123Sources = withContext(Dispatchers.IO) {
                                Drive123SourcesLoader(videoSource, this@LibraryView).run()
                            }
                            drive123Sources.forEach { s ->
                                s.token = newToken
                            }
                            AppDatabase.getDatabase(this@LibraryView).getVideoSourceDao().updateAll(drive123Sources)
                            Toast.makeText(this@LibraryView, "Token 已刷新请再试一次", Toast.LENGTH_SHORT).show()
                        }
                    }

                    code == 0
                }

                else -> {
                    // Unknown video source type
                    false
                }
            }
        } catch (e: CIFSException){
            e.printStackTrace()
            false
        } catch (e: MalformedURLException){
            e.printStackTrace()
            false
        }
        catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Go inside the video source
     * */
    suspend fun goInside(videoSource: VideoSource) {
        val type = videoSource.sourceType
        val id = videoSource.id
        val account = videoSource.account
        val password = videoSource.pass
        when (type) {
            "alist" -> {
                // The port is taken after the first ":" and rejoined only when non-empty. For
                // "nas:5244*root", origin is "nas:5244", address is "nas", port is "5244", and the
                // result is "nas:5244" again. For an origin ending in ":", the colon is dropped.
                val origin = id.split("*")[0]
                val splitAddress = origin.indexOf(":")
                var address = origin.substring(0, splitAddress)
                val port = origin.substring(splitAddress + 1, origin.length)
                if (port.isNotEmpty()) {
                    address = "$address:$port"
                }
                // The arguments are passed positionally as otpCode, password, account, in the bean
                // constructor's order.
                val requestBody = AListLoginBean(
                    videoSource.otpCode,
                    password,
                    account
                ).toJson()

                try {
                    val alistBean = withContext(Dispatchers.IO) {
                        // The address goes to loginToAList wrapped in a Ref.ObjectRef, and the
                        // call runs on the IO dispatcher.
                        loginToAList(Ref.ObjectRef<String>().also { it.element = address }, requestBody)
                    }
                    val bean = gson.fromJson(
                        alistBean as String?,
                        AListLoginBackBean::class.java
                    )
                    // On code 200, the login token and all connection details go to VideoBrowser.
                    // pathList is cleared and the loading dialog dismissed. Any other code shows
                    // the server's message.
                    if (bean.code == 200) {
                        val token = bean.data.token
                        startActivity(
                            Intent(this@LibraryView, VideoBrowser::class.java).apply {
                                putExtra("type", "alist")
                                putExtra("account", videoSource.account)
                                putExtra("password", videoSource.pass)
                                putExtra("address", address)
                                putExtra("token", token)
                                putExtra("otpCode", videoSource.otpCode)
                                putExtra("nowPath", videoSource.path)
                                putExtra("sourceId", videoSource.id)
                            }
                        )
                        MyAppConfig.getInstance().pathList.clear()
                        loadingDialog.dismiss()
                    } else {
                        Toast.makeText(this@LibraryView, bean.message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "SMB" -> {
                // No connection is made here; VideoBrowser gets the raw credentials and the
                // address part of the id.
                Log.d("SMB", id)
                startActivity(
                    Intent(
                        this@LibraryView,
                        VideoBrowser::class.java
                    ).apply {
                        putExtra("type", "SMB")
                        putExtra("account", account)
                        putExtra("password", password)
                        putExtra("address", id.split("*")[0])
                        putExtra("nowPath", videoSource.path)
                        putExtra("sourceId", id)
                    }
                )
            }

            "webdav" -> {
                // The result is delivered asynchronously to handlerWebDavVideo, which decides
                // whether to open the browser.
                val address = id.split("*")[0]
                OkHttpUtil.getInstance().connectWebDav(
                    videoSource.path,
                    address,
                    account,
                    password,
                    handlerWebDavVideo,
                    videoSource.id
                )
            }

            "drive189" -> {
                // The stored path travels as the session key and the token as the access token.
                // The folder id is the part of the id after "*".
                val intent = Intent(applicationContext, VideoBrowser::class.java).apply {
                    putExtra("type", "drive189")
                    putExtra("sessionKey", videoSource.path)
                    putExtra("accessToken", videoSource.token)
                    putExtra("id", id.split("*")[1])
                    putExtra("videoSourceId", id)
                }

                startActivity(intent)
            }

            "drive123" -> {
                // The token is put under "token" twice with the same value. fid is the folder id
                // after "*".
                val intent = Intent(this@LibraryView, VideoBrowser::class.java).apply {
                    putExtra("type", "drive123")
                    putExtra("token", videoSource.token)
                    putExtra("fid", id.split("*")[1])
                    putExtra("token", videoSource.token)
                    putExtra("sourceId", id)
                }
                startActivity(intent)
            }

            "drive115" -> {
                // A fresh access token is fetched before opening. The stored token is passed on
                // separately as the refresh token, and the account as the user id.
                val url = Drive115Tools.getInstance()
                    .getNewAccessToken(
                        this@LibraryView,
                        videoSource.account,
                        videoSource.token,
                        false
                    ) as String

                val intent = Intent(this@LibraryView, VideoBrowser::class.java).apply {
                    putExtra("type", "drive115")
                    putExtra("token", url)
                    putExtra("fid", videoSource.id.split("*")[1])
                    putExtra("refresh_token", videoSource.token)
                    putExtra("userId", videoSource.account)
                    putExtra("sourceId", videoSource.id)
                }
                startActivity(intent)
            }

            "AliYun" -> {
                // Unlike the other types, the whole id is the parent folder id, and the source
                // path is the drive id.
                val accessToken = AliYunServiceTool
                    .getAccessToken(videoSource, this@LibraryView, false) as String

                val intent = Intent(this@LibraryView, VideoBrowser::class.java).apply {
                    putExtra("type", "AliYun")
                    putExtra("fileType", "folder")
                    putExtra("access_token", accessToken) // access token
                    putExtra("refresh_token", videoSource.token)
                    putExtra("token_type", "")
                    putExtra("parent_file_id", id)
                    putExtra("marker", "")
                    putExtra("driveId", videoSource.path)
                    putExtra("sourceId", id)
                }

                startActivity(intent)
            }
        }
    }

    /**
     * Submit paging data, retrying later while the list is scrolling or laying out
     * */
    fun submitPagingData(pagingData: PagingData<VideoSource>) {
        // Nothing is submitted once the activity is destroyed.
        if (!isDestroyed) {
            // While the list scrolls or lays out, the same data is re-posted to the view's queue.
            // The check repeats on each run until the list is idle.
            if (binding.videoSourceList.scrollState != RecyclerView.SCROLL_STATE_IDLE || binding.videoSourceList.isComputingLayout) {
                binding.videoSourceList.post {
                    submitPagingData(pagingData)
                }
            } else {
                // submitData is tied to the activity lifecycle, so the adapter's collection of the
                // paging stream follows that lifecycle.
                videoSourceAdapter?.submitData(lifecycle, pagingData)
            }
        }
    }

    /**
     * Update the video source.
     * Switch:
     * `refresh`: Refresh the video source.
     * `delete`: Delete the video source after confirmation.
     * `show`: Show the video source.
     * */
    fun videoSourceControl(
        which: String,
        videoSource: VideoSource
    ) {
        // The three actions are independent checks; any other value of which does nothing. refresh
        // and show run package-level functions imported under local aliases inside lifecycleScope.
        if (which == "refresh") {
            lifecycleScope.launch {
                refreshVideoSource(videoSource)
            }
        }

        if (which == "delete") {
            // Deletion runs only after the positive button. DeleteSourceJob clears the database
            // rows and then posts a refresh event.
            MaterialAlertDialogBuilder(this, 0)
                .setTitle(resources.getString(R.string.tips))
                .setMessage(resources.getString(R.string.dialog_delete_video_source))
                .setNegativeButton(resources.getString(R.string.cancel_text)) { _, _ ->
                    // Respond to negative button press
                }
                .setPositiveButton(resources.getString(R.string.sure_text)) { _, _ ->
                    // Respond to positive button press
                    lifecycleScope.launch {
                        DeleteSourceJob(this@LibraryView, videoSource).run()
                    }
                }
                .show()
        }

        if (which == "show") {
            lifecycleScope.launch {
                showVideoSource(videoSource)
            }
        }
    }

    /**
     * Runs the aliased package-level status function in lifecycleScope, so callers on the main
     * thread never block.
     */
    fun updateVideoSourceStatus(sourceId: String, isShow: Boolean) {
        lifecycleScope.launch {
            setVideoSourceEnabled(sourceId, isShow)
        }
    }

    override fun onInitViews() {
        // The video source
        val spanCount = PixelUtils.computeColumnWidth(
            resources.getDimensionPixelSize(R.dimen.library_item_with),
            this
        )
        // Define adapter in init
        videoSourceAdapter = VideoSourceAdapter(VideoSourceAdapter.VIDEO_SOURCE_COMPARATOR)
        binding.videoSourceList.layoutManager = GridLayoutManager(this, spanCount)
        binding.videoSourceList.addItemDecoration(GridSpacingItemDecoration(10f, 10f, spanCount))
        binding.videoSourceList.adapter = videoSourceAdapter
        videoSourceAdapter?.listener = LibraryViewVideoSourceClickListener(this)

        val database = AppDatabase.getDatabase(this)
        lifecycleScope.launch {
            // InitViewsLaunch receives the launched coroutine's scope as well as the activity and
            // database.
            InitViewsLaunch(this@LibraryView, database).invoke(this)
        }

        // Use paging get the video source
        videoSourceModel.getData(20, applicationContext).observe(this) {
            submitPagingData(it)
        }

        // One listener class serves all three buttons. The second argument selects the action: 0
        // for sync, 1 for get all, 2 for the other-count box.
        binding.sync.setOnClickListener(LibraryClickListener(this, 0))

        binding.getAll.setOnClickListener(LibraryClickListener(this, 1))

        binding.otherNumberBox.setOnClickListener(LibraryClickListener(this, 2))
    }

    /**
     * Clearing every webdav handler message keeps a late connectWebDav result from starting an
     * activity after destroy. Unregistering is guarded because onStart registers only when not yet
     * registered.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(syncStatusRunnable)
        handlerWebDavVideo.removeCallbacksAndMessages(null)
        syncStates.clear()
        EventBus.getDefault().apply {
            if (isRegistered(this@LibraryView)) {
                unregister(this@LibraryView)
            }
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so the banner views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onMessageEvent(syncBean: SyncDataBean) {
        // Each check is independent, so one bean can trigger several. For example, status "sync"
        // with syncType 3 is stored and then removed at once.
        if (syncBean.syncStatus == "get") {
            updateVideoSourceStatus(syncBean.sourceId, true)
        }
        if (syncBean.syncStatus == "get_end") {
            updateVideoSourceStatus(syncBean.sourceId, false)
        }

        if (syncBean.syncStatus == "sync") {
            syncStates[syncBean.sourceId] = syncBean
        }

        // Sync type 3: drop the source from the sync list
        if (syncBean.syncType == 3) {
            syncStates.remove(syncBean.sourceId)
            updateVideoSourceStatus(syncBean.sourceId, false)
        }

        // Check if syncStates is empty
        binding.nowSync.visibility = if (syncStates.isEmpty()) View.GONE else View.VISIBLE

        // use first item from syncStates
        if (syncStates.isNotEmpty()) {
            // The else branch concatenates the file name, so only the "checking" text gets the
            // suffix. Source "Movies" checking "a.mkv" shows "Movies:" + checking + "：a.mkv".
            val firstSyncState = syncStates.values.first()
            val string: String = if (firstSyncState.syncStatus == "get")
                getString(R.string.get_newest_content) else getString(R.string.checking) +
                    "：${firstSyncState.syncFileName}"
            binding.nowSync.visibility = View.VISIBLE
            binding.nowSyncData.text = firstSyncState.videoSourceName + ":" + string
            // Types without a branch here keep whatever icon was set before.
            when (firstSyncState.sourceType) {
                "alist" -> binding.nowSyncIcon.setImageResource(R.drawable.alist)
                "local" -> binding.nowSyncIcon.setImageResource(R.drawable.fold)
                "SMB" -> binding.nowSyncIcon.setImageResource(R.drawable.smb)
                "webdav" -> binding.nowSyncIcon.setImageResource(R.drawable.webdav)
                "emby" -> binding.nowSyncIcon.setImageResource(R.drawable.emby)
                "jellyfin" -> binding.nowSyncIcon.setImageResource(R.drawable.jellyfin)
                "AliYun" -> binding.nowSyncIcon.setImageResource(R.drawable.aliyun)
            }
        }
    }

    /**
     * Registration happens on every start but is undone only in onDestroy, so events keep arriving
     * while the activity is stopped.
     */
    override fun onStart() {
        super.onStart()

        EventBus.getDefault().apply {
            if (!isRegistered(this@LibraryView)) {
                register(this@LibraryView)
            }
        }
    }

    /**
     * Holds the same binding inflate reference that the activity passes to BaseActivity.
     */
    private data object ViewInflater {
        val inflateFunction: (android.view.LayoutInflater) -> ActivityLibraryViewBinding = ActivityLibraryViewBinding::inflate
    }

    /**
     * The caller chooses the dispatcher; DeleteSourceJob runs this on IO. Each dependent lookup by
     * source.id runs right before its delete. Movie data, TV data and play history for the source
     * are removed after the source row.
     */
    class DeleteSourceWork(
        private val database: AppDatabase,
        private val source: VideoSource,
        private val context: Context,
    ) {
        suspend fun run(): AppDatabase {
            val sourceDao = database.getVideoSourceDao()
            sourceDao.deleteSource(source)
            database.getMovieDataDao().deleteAll(
                database.getMovieDataDao().findListBySourceId(source.id),
            )
            database.getTvDataDao().deleteAll(database.getTvDataDao().findListBySourceId(source.id))
            PlayHistoryTools.deleteHistory(
                context.applicationContext,
                database.getPlayHistoryDao().findListBySourceId(source.id),
                false,
            )
            return database
        }
    }

    /**
     * The refresh event is posted only after all deletions have finished, from the calling
     * coroutine's context.
     */
    class DeleteSourceJob(
        private val context: Context,
        private val source: VideoSource,
    ) {
        suspend fun run() {
            val database = AppDatabase.getDatabase(context)
            withContext(Dispatchers.IO) {
                DeleteSourceWork(database, source, context).run()
            }
            EventBus.getDefault().post(MessageEvent("refresh", 10001))
        }
    }

    /**
     * Drive189FileRequest and Drive189ResultCall make the same getFileList call with the same
     * arguments.
     */
    class Drive189FileRequest(
        private val client: Drive189Client,
        private val fileId: String,
    ) {
        suspend fun run() = Drive189Tools.getInstance().getFileList(client, "1", fileId)
    }

    class Drive189ResultCall(
        private val client: Drive189Client,
        private val fileId: String,
    ) {
        suspend fun run() = Drive189Tools.getInstance().getFileList(client, "1", fileId)
    }

    /**
     * Returns every stored source sharing this source's account. getServiceStatus uses it to
     * spread a refreshed drive123 token to all of them.
     */
    class Drive123SourcesLoader(
        private val source: VideoSource,
        private val context: Context,
    ) {
        suspend fun run() =
            AppDatabase.getDatabase(context).getVideoSourceDao().findByAccountKey(
                account = source.account,
            )
    }

    /**
     * The client is initialised before each request. A null path throws at path!!, and the body is
     * returned as a string.
     */
    class ServiceResponseCall(
        private val baseUrl: String,
        private val path: String?,
        private val source: VideoSource,
    ) {
        suspend fun run(): String {
            OkHttpUtil.initClient()
            return OkHttpUtil.request(
                Api.getServiceUrl(baseUrl),
                path!!,
                source.token,
            ).body.string()
        }
    }

    /**
     * Returns the raw Retrofit response without checking its status, after initialising the
     * client.
     */
    class Drive123ResponseCall(
        private val token: String,
        private val source: VideoSource,
    ) {
        suspend fun run(): Response<ResponseBody> {
            OkHttpUtil.initClient()
            return OkHttpUtil.login(
                token,
                source.account,
                source.pass,
            )
        }
    }

    class Drive123StatusCall(
        private val path: String,
        private val source: VideoSource,
    ) {
        suspend fun run() = Drive123Tools.getInstance().getDrive123Status(path, source.token)
    }

    /**
     * Returns true only when the listing has at least one entry. This is stricter than the SMB
     * branch of getServiceStatus, which accepts an empty folder.
     */
    class SmbStatusCall(
        private val host: String,
        private val path: String,
        private val source: VideoSource,
    ) {
        suspend fun run(): Boolean {
            val smbFile =
                SmbConnection.getInstance().createSmbFile(
                    host,
                    path,
                    source.account,
                    source.pass,
                )
            return smbFile.list().isNotEmpty()
        }
    }

    /**
     * Makes the same token call that the drive115 branch of getServiceStatus makes, with forcing
     * set to false.
     */
    class Drive115TokenCall(
        private val context: Context,
        private val source: VideoSource,
    ) {
        suspend fun run() = Drive115Tools.getInstance().getNewAccessToken(
            context,
            source.account,
            source.token,
            false,
        )
    }
}
