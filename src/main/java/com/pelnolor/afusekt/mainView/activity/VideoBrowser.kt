/*
 * Shows one folder of a remote video source as a grid and plays the files picked from it.
 * onInitViews reads the intent's "type" extra, binds a FileSelectAdapter with a per-source click
 * handler, and starts the first listing. Results arrive on OkHttp or coroutine threads and are
 * posted to the UI thread through helper tasks. The AliYun, 115, 123 and 189 sources load further
 * pages through public methods here that take the adapter to fill; the 115 and 123 paths share the
 * isLoading flag. Playback goes to one of three player activities, chosen by a stored preference.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.AliYunRequestBean
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.pelnolor.afusekt.databinding.ActivityVideoBrowserBinding
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.DataHolder
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlin.LazyThreadSafetyMode

/**
 * The binding lambda inflates ActivityVideoBrowserBinding; binding.fileFold is the single
 * RecyclerView that every source type fills.
 */
class VideoBrowser : BaseActivity<ActivityVideoBrowserBinding>({ ActivityVideoBrowserBinding.inflate(it) }) {
    // Set to true before a 115 or 123 load starts. getFile123Old refuses to start while it is
    // true, but getFile starts regardless.
    @JvmField
    var isLoading = false

    // Assigned in onInitData; because it is lateinit, reading it before then throws.
    lateinit var layoutManager: GridLayoutManager
    var scrollListener: EndlessRecyclerViewScrollListener? = null
    // Holds a copy of the WebDAV "urls" list from DataHolder and is cleared before each fill.
    private val webDavUrls: ArrayList<String> = arrayListOf()
    // Entries from the latest successful AList listing. It is cleared before it is refilled, so a
    // reply with null content leaves it empty.
    val childFolderItems = ArrayList<Content>()
    val cachedItems = ArrayList<Any>()
    // Accumulates AliYun items page by page; nothing in this class clears it.
    private val aliYunItems = ArrayList<Any>()
    // Its size is the offset of the first 115 request, which is 0 in a freshly created activity.
    @JvmField
    val drive115Items = ArrayList<Any>()
    private val extraItems = ArrayList<Any>()
    val selectedItems = mutableListOf<Any>()
    @JvmField
    val pendingFiles = ArrayList<Any>()

    // One AliYun drive entry; the drive listing collects these into the list handed to
    // AliYunDriveInfoCallback.
    data class AliYunDrive(val id: String, val name: String)

    companion object {
        val lazyHolder: Lazy<VideoBrowser> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoBrowser() }
    }

    // Runs on the main looper, so the toast and startActivity calls happen on the UI thread.
    val handlerWebDav = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A what value of -1 shows a short error toast. Any other value opens a new
            // VideoBrowser of type webdav, which reads its data from DataHolder in its own
            // onInitViews.
            if (msg.what == -1) {
                Toast.makeText(this@VideoBrowser.applicationContext, "路径不存在", Toast.LENGTH_SHORT).show()
            } else {
                try {
                    val jumpVideoBrowser =
                        Intent(this@VideoBrowser.applicationContext, VideoBrowser::class.java)
                    jumpVideoBrowser.putExtra("type", "webdav")
                    startActivity(jumpVideoBrowser)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        this@VideoBrowser.applicationContext,
                        this@VideoBrowser.getString(R.string.data_range),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    // Dispatches on the "type" extra. For each known type it binds an adapter first and then
    // starts loading; any other value, including a missing one, leaves the list without an
    // adapter.
    override fun onInitViews() {
        val type = intent.getStringExtra("type") ?: ""
        if (type == "webdav") {
            @Suppress("UNCHECKED_CAST")
            DataHolder.value?.let {
                val data = it as Map<String, Any>
                val content = data["urls"] as List<String>
                webDavUrls.clear()
                webDavUrls.addAll(content)
                val account = data["account"] as String
                val password = data["password"] as String
                val url = data["url"] as String
                val address = data["address"] as String
                val sourceId = data["sourceId"] as String
                val adapter = FileSelectAdapter(
                    "webdav",
                    arrayListOf(),
                    WebdavFileActionHandler(content, this, address, url, account, password, sourceId)
                )
                binding.fileFold.adapter = adapter
                // The WebDAV entries are already known, so they are added at once without a
                // request.
                adapter.addItems(content)
            }
        } else if (type == "alist") {
            // Calling toString on a missing extra yields the text "null", not an empty string,
            // unlike the ?: "" defaults used by the 115, 123 and 189 branches.
            val address = intent.getStringExtra("address").toString()
            val account = intent.getStringExtra("account").toString()
            val password = intent.getStringExtra("password").toString()
            val otpCode = intent.getStringExtra("otpCode").toString()
            val nowPath = intent.getStringExtra("nowPath").toString()
            val token = intent.getStringExtra("token").toString()
            val sourceId = intent.getStringExtra("sourceId").toString()
            // The list request body carries only the current path; the token is passed to postJson
            // separately.
            val postBody = GetAListFileBean(path = nowPath).toJson()
            val adapter = FileSelectAdapter(
                "alist",
                arrayListOf(),
                FileSelectCallback2(
                    this,
                    account,
                    password,
                    address,
                    token,
                    otpCode,
                    nowPath,
                    sourceId
                )
            )
            // The adapter is bound empty before the request, so the grid exists while the reply is
            // awaited.
            binding.fileFold.adapter = adapter
            OkHttpUtil.getInstance().postJson(
                Api.aListFileListUrl(address),
                postBody, token,
                object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // The body is read and parsed inside the try, so a malformed reply takes
                        // the same error path as a thrown exception.
                        try {
                            val dataBean =
                                GsonBuilder().create().fromJson(
                                    response.body.string(),
                                    AListFileBean::class.java
                                )
                            // Only code 200 counts as success. Any other code hands the whole bean
                            // to the UI task.
                            if (dataBean.code == 200) {
                                childFolderItems.clear()
                                dataBean.data.content?.let {
                                    childFolderItems.addAll(it)
                                }
                                // OkHttp callbacks run off the main thread, so every follow-up
                                // here is posted with runOnUiThread.
                                runOnUiThread(
                                    UiActionTask(
                                        17,
                                        adapter,
                                        this@VideoBrowser
                                    )
                                )


                            } else {
                                runOnUiThread(
                                    UiActionTask(
                                        18,
                                        this@VideoBrowser,
                                        dataBean
                                    )
                                )
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Exceptions from reading or parsing are passed to the same UI task
                            // that onFailure uses.
                            runOnUiThread(
                                UiActionTask(
                                    19,
                                    this@VideoBrowser,
                                    e
                                )
                            )
                        }
                    }

                    // A failed request is reported the same way as a parse error.
                    override fun onFailure(call: Call, e: IOException) {
                        runOnUiThread(
                            UiActionTask(
                                19,
                                this@VideoBrowser,
                                e
                            )
                        )
                    }
                })
        } else if (type == "SMB") {
            val address = intent.getStringExtra("address").toString()
            val account = intent.getStringExtra("account").toString()
            val password = intent.getStringExtra("password").toString()
            val nowPath = intent.getStringExtra("nowPath").toString()
            val sourceId = intent.getStringExtra("sourceId").toString()

            // SMB clicks go to ServerLineSwitchListener, which receives the current path and
            // credentials.
            val adapter = FileSelectAdapter(
                "SMB",
                arrayListOf(),
                ServerLineSwitchListener(
                    this,
                    account,
                    password,
                    address,
                    nowPath,
                    sourceId,
                    1
                )
            )
            binding.fileFold.adapter = adapter
            // The SMB listing runs on Dispatchers.IO inside lifecycleScope, so it is cancelled
            // when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                getSmbChildFolder(
                    this@VideoBrowser,
                    adapter,
                    nowPath,
                    address,
                    account,
                    password
                )
            }
        } else if (type == "AliYun") {
            // As in the AList branch, a missing extra becomes the text "null".
            val accessToken = intent.getStringExtra("access_token").toString()
            val refreshToken = intent.getStringExtra("refresh_token").toString()
            val tokenType = intent.getStringExtra("token_type").toString()
            val fileType = intent.getStringExtra("fileType").toString()
            val sourceId = intent.getStringExtra("sourceId").toString()
            // A fileType of "drive" lists the account's drives and "folder" lists one folder. The
            // two differ only in the last FileSelectCallback argument (2 versus 1).
            if (fileType == "drive") {
                val items = ArrayList<AliYunDrive>()
                val adapter = FileSelectAdapter(
                    "AliYun",
                    arrayListOf(),
                    FileSelectCallback(
                        this,
                        accessToken,
                        refreshToken,
                        tokenType,
                        sourceId,
                        2
                    )
                )
                binding.fileFold.adapter = adapter
                // The drive list is posted with an empty body, with tokenType and accessToken
                // joined by a space as the token argument.
                OkHttpUtil.getInstance().postJson(
                    Api.aliYunDriveListUrl, "",
                    "$tokenType $accessToken",
                    initAliYun(items, this, adapter)
                )
            }
            if (fileType == "folder") {
                // The folder branch needs both the drive and the parent folder id to build the
                // list request.
                val parentFileId = intent.getStringExtra("parent_file_id").toString()
                val driveId = intent.getStringExtra("driveId").toString()
                val adapter = FileSelectAdapter(
                    "AliYun",
                    arrayListOf(),
                    FileSelectCallback(
                        this,
                        accessToken,
                        refreshToken,
                        tokenType,
                        sourceId,
                        1
                    )
                )
                binding.fileFold.adapter = adapter
                // An empty marker asks for the folder's first page.
                childFolderAliYunDrive(driveId, parentFileId, "", accessToken, adapter)
            }
        } else if (type == "drive115") {
            // Unlike the AList and AliYun branches, missing extras here default to empty strings.
            val token = intent.getStringExtra("token") ?: ""
            val refreshToken = intent.getStringExtra("refresh_token") ?: ""
            val driveId = intent.getStringExtra("fid") ?: ""
            val userId = intent.getStringExtra("userId") ?: ""
            val sourceId = intent.getStringExtra("sourceId") ?: ""
            val adapter = FileSelectAdapter(
                "drive115",
                arrayListOf(),
                FileSelectCallback(
                    this,
                    token,
                    refreshToken,
                    userId,
                    sourceId,
                    0
                )
            )
            binding.fileFold.adapter = adapter
            // getFile makes no request at all when the token is empty.
            getFile(token, driveId, drive115Items.size, adapter, userId, refreshToken)
        } else if (type == "drive123") {
            val token = intent.getStringExtra("token") ?: ""
            val sourceId = intent.getStringExtra("sourceId") ?: ""
            val driveId = intent.getStringExtra("fid") ?: ""
            val previousFileName = intent.getStringExtra("lastFileName") ?: ""
            // Drive123FileActionHandler receives the last file name for this source along with the
            // token.
            val adapter =
                FileSelectAdapter(
                    "drive123",
                    arrayListOf(),
                    Drive123FileActionHandler(this, token, sourceId, previousFileName)
                )
            binding.fileFold.adapter = adapter
            // Loading starts at page 1. Nothing happens if a load is already running or the token
            // is empty.
            getFile123Old(token, driveId, 1, adapter)
        } else if (type == "drive189") {
            val sessionKey = intent.getStringExtra("sessionKey") ?: ""
            val accessToken = intent.getStringExtra("accessToken") ?: ""
            val driveId = intent.getStringExtra("id") ?: "-11"
            val sourceId = intent.getStringExtra("videoSourceId") ?: ""
            val previousFileName = intent.getStringExtra("lastFileName") ?: ""
            // The video source row is looked up here, before the adapter is built, and handed to
            // the click handler together with the client.
            val videoSource =
                AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(sourceId)
            val drive189Client = Drive189Client(sessionKey, accessToken)
            val adapter = FileSelectAdapter(
                "drive189",
                arrayListOf(),
                FileSelectCallback2(
                    this, sessionKey, accessToken, previousFileName, sourceId, videoSource, driveId, drive189Client
                )
            )
            binding.fileFold.adapter = adapter
            // Page 1 of the folder is loaded in lifecycleScope, so the load stops when the
            // activity is destroyed.
            lifecycleScope.launch {
                getDrive189File(1, this@VideoBrowser, adapter, drive189Client, driveId)
            }
        }
    }

    // The value from computeColumnWidth serves both as the GridLayoutManager span count and as the
    // decoration's third argument, with 20f used for both spacings.
    override fun onInitData() {
        val imageWidth = PixelUtils.computeColumnWidth(
            resources.getDimensionPixelSize(R.dimen.video_detail_background_height),
            this
        )
        val itemDecoration = GridSpacingItemDecoration(20f, 20f, imageWidth)

        binding.fileFold.addItemDecoration(itemDecoration)

        layoutManager = GridLayoutManager(this, imageWidth)
        binding.fileFold.layoutManager = layoutManager
    }

    // Requests up to 100 entries of one AliYun folder, starting at marker. Each page is appended
    // to aliYunItems and then passed to VideoBrowserLoadRunnable with driveId, parentFileId and
    // accessToken, which are the values a follow-up call such as AliYunNextPageTask needs.
    fun childFolderAliYunDrive(
        driveId: String,
        parentFileId: String,
        marker: String,
        accessToken: String,
        adapter: FileSelectAdapter
    ) {
        val data = Gson().toJson(
            AliYunRequestBean(
                driveId,
                parentFileId,
                100,
                marker
            )
        )
        OkHttpUtil.getInstance().postJson(
            Api.aliYunFileListUrl,
            data,
            "${intent.getStringExtra("token_type")} $accessToken",
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    try {
                        val result =
                            GsonBuilder().create().fromJson(
                                response.body.string(),
                                AliYunDriveList::class.java
                            )
                        // The page is appended before the UI task is posted, so the list already
                        // holds it when the runnable runs.
                        aliYunItems.addAll(result.items)
                        runOnUiThread(
                            VideoBrowserLoadRunnable(
                                result,
                                this@VideoBrowser,
                                adapter,
                                driveId,
                                parentFileId,
                                accessToken
                            )
                        )
                    } catch (e: Exception) {
                        // A parse failure is only printed; no message is shown and the runnable is
                        // not posted.
                        e.printStackTrace()
                    }
                }

                // A network failure shows the exception text as a short toast.
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        Toast.makeText(applicationContext, e.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    // Sets isLoading and starts the 115 load in lifecycleScope without checking isLoading first;
    // an empty token does nothing. The inner call resolves to the private suspend overload because
    // its fourth argument is a VideoBrowser.
    fun getFile(
        token: String,
        fileId: String,
        offset: Int,
        adapter: FileSelectAdapter,
        userId: String,
        refreshToken: String
    ) {
        if (token.isNotEmpty()) {
            isLoading = true
            lifecycleScope.launch {
                getFile(token, fileId, offset, this@VideoBrowser, refreshToken, userId, adapter)
            }
        }
    }

    // Works like getFile for the 123 source, but is guarded: a call made while isLoading is true
    // is ignored. The offset argument is passed on as the page number.
    fun getFile123Old(
        token: String,
        fileId: String,
        offset: Int,
        adapter: FileSelectAdapter
    ) {
        if (!isLoading && token.isNotEmpty()) {
            isLoading = true
            lifecycleScope.launch {
                getFile123Old(offset, this@VideoBrowser, adapter, fileId, token)
            }
        }
    }

    fun playVideoUrl(
        videoUrl: String,
        videoSourceId: String,
        name: String,
        sourceType: String,
        credential: String
    ) {
        // The player choice is read from preferences under the select_play key and defaults to
        // "EXO" when nothing is stored.
        val playType = SpUtil.getInstance().getStringOrDefault(
            applicationContext,
            getString(R.string.select_play), "EXO"
        )
        // "VLC" and "EXO" map to their own views, and any other stored value falls through to
        // PlayViewMpv.
        val playerIntent: Intent = when {
            playType == "VLC" -> {
                Intent(this, PlayViewVlc::class.java)
            }

            playType == "EXO" -> {
                Intent(this, PlayViewExo2::class.java)
            }

            else -> {
                Intent(this, PlayViewMpv::class.java)
            }
        }
        // The player always receives a single URL with isSingleUrl set to true, plus the source
        // id, display name and source type.
        playerIntent.putExtra("videoSourceId", videoSourceId)
        playerIntent.putExtra("name", name)
        playerIntent.putExtra("sourceType", sourceType)
        playerIntent.putExtra("isSingleUrl", true)
        playerIntent.putExtra("videoUrl", videoUrl)
        // The credential extra is added only when it is non-empty, so otherwise the player
        // receives no such extra at all.
        if (credential.isNotEmpty()) {
            playerIntent.putExtra("credential", credential)
        }
        startActivity(playerIntent)
    }

    /** Plays a file picked in the browser with the preferred player; the title is the file name. */
    fun playVideo(videoUrl: String) = playVideoUrl(videoUrl, "", videoUrl.substringAfterLast('/'), intent.getStringExtra("type") ?: "", "")

    // Each private suspend helper here wraps one loader object and runs it; the public methods
    // above launch them in lifecycleScope.
    private suspend fun getFile(token: String, fileId: String, offset: Int, context: VideoBrowser, refreshToken: String, userId: String, adapter: FileSelectAdapter) =
        VideoBrowserGetFile(token, fileId, offset, context, refreshToken, userId, adapter)()
    private suspend fun getFile123Old(page: Int, context: VideoBrowser, adapter: FileSelectAdapter, fileId: String, token: String) =
        Drive123OldFileLoader(page, context, adapter, fileId, token).load()
    private suspend fun getSmbChildFolder(context: VideoBrowser, adapter: FileSelectAdapter, path: String, ip: String, username: String, password: String) =
        VideoBrowserGetSmbChildFolder(context, adapter, ip, username, password, path)()
    // Not suspend: returns the OkHttp Callback that postJson uses for the AliYun drive list.
    private fun initAliYun(items: ArrayList<AliYunDrive>, browser: VideoBrowser, adapter: FileSelectAdapter) = AliYunDriveInfoCallback(items, browser, adapter)
    private suspend fun getDrive189File(page: Int, browser: VideoBrowser, adapter: FileSelectAdapter, client: Drive189Client, folderId: String) =
        Drive189FileLoader(page, browser, adapter, client, folderId).load()

    /** The 189 list's next page, as its load-more listener (PagedLoadAction) asks for it. */
    fun loadDrive189Page(page: Int, adapter: FileSelectAdapter, client: Drive189Client, folderId: String) {
        // Each requested page gets its own coroutine in lifecycleScope, which is cancelled
        // together with the activity.
        lifecycleScope.launch { getDrive189File(page, this@VideoBrowser, adapter, client, folderId) }
    }

    // Clears DataHolder.value so the WebDAV map handed to this screen is not kept after it closes.
    override fun onDestroy() {
        super.onDestroy()
        DataHolder.value = null
    }
}
