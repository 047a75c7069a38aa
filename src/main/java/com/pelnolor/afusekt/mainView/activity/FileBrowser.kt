/*
 * Browses remote storage and lets the user pick folders as video sources: the intent extra "type"
 * selects WebDAV, AList, SMB or AliYun, and the matching branch fills binding.fileFold through an
 * MsAdapter. Each deeper level opens a fresh FileBrowser whose extras carry the connection details
 * and the next path, so every instance lists exactly one level and keeps its own item lists.
 * Tapping an entry's icon toggles a VideoSource in videoSources, and the top bar menu hands that
 * list to runInitialLoad for saving. Network replies arrive in OkHttp callbacks or IO coroutines
 * and reach the adapter through runOnUiThread or the Main dispatcher.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.AliYunDriveInfo
import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.bean.AliYunRequestBean
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.pelnolor.afusekt.databinding.ActivityFileBrowserBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.MsAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.DataHolder
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.SmbConnection
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import jcifs.CIFSException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.net.MalformedURLException
import java.net.URLDecoder
import java.util.UUID
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc

class FileBrowser: BaseActivity<ActivityFileBrowserBinding>(ActivityFileBrowserBinding::inflate) {

    /**
     * Main-looper handler: a message with what == -1 shows a "path does not exist" toast, and any
     * other value opens a new WebDAV-level FileBrowser, which reads its listing from
     * DataHolder.value, so that holder must be filled before the message is sent.
     */
    val handlerWebDav: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what == -1) {
                Toast.makeText(applicationContext, "路径不存在", Toast.LENGTH_SHORT).show()
            }else{
                val intent = Intent(applicationContext, FileBrowser::class.java)
                intent.putExtra("type", "webdav")
                startActivity(intent)
            }
        }
    }


    /**
     * One entry on the AliYun drive-choice level: the drive id sent with later requests and the
     * localized label shown in the grid.
     */
    data class AliYunDrive(val id:String, val name:String)

    /**
     * Backing list of the AliYun folder adapter; the response callback appends each page to it and
     * never clears it.
     */
    val aliYunItems = arrayListOf<AliYunDriveListItem>()

    /**
     * Shows the AliYun drive choice: the adapter is attached over an empty list first, then the
     * account info request fills it with the backup and/or resource drive, so zero to two entries
     * appear. Tapping a drive opens a new browser at that drive's "root" folder with an empty
     * marker, meaning the first page.
     */
    private fun getAliYunDrive(access_token:String, refresh_token:String, token_type:String){
        val items = arrayListOf<AliYunDrive>()
        val adapter = object : MsAdapter<AliYunDrive>(items){
            override fun bindView(holder: ViewHolder, obj: AliYunDrive) {
                (holder.findCachedView(R.id.folder_name) as TextView).text = obj.name
                val icon = (holder.findCachedView(R.id.icon) as ImageView)
                holder.itemView.setOnClickListener {
                    val intent= Intent(this@FileBrowser, FileBrowser::class.java)
                    intent.putExtra("type","AliYun")
                    intent.putExtra("access_token",access_token)
                    intent.putExtra("refresh_token",refresh_token)
                    intent.putExtra("token_type",token_type)
                    intent.putExtra("fileType","folder")
                    intent.putExtra("driveId",obj.id)
                    intent.putExtra("parent_file_id","root")
                    intent.putExtra("marker","")
                    startActivity(intent)
                }
                // Drives cannot become video sources; the icon tap only redraws the grid.
                icon.setOnClickListener {
                    notifyDataSetChanged()
                }
            }
        }
        binding.fileFold.adapter = adapter
        OkHttpUtil.init()
        /**
         * The authorization value is built as "token_type access_token", e.g. "Bearer abc" for
         * type "Bearer" and token "abc"; the request body is an empty string.
         */
        OkHttpUtil.post(Api.aliYunTokenUrl,"","$token_type $access_token",object : Callback {
            // Request failures are ignored, so the drive list simply stays empty.
            override fun onFailure(call: Call, e: IOException) {
            }
            override fun onResponse(call: Call, response: Response) {
                lateinit var aliyun: AliYunDriveInfo
                try{
                    val gson = Gson()
                    // Unparsable JSON throws inside the try block and ends in the catch below
                    // without touching the list.
                    aliyun = gson.fromJson(response.body?.string(), AliYunDriveInfo::class.java)
                    // A reply without user_id is treated as no account: nothing is added and the
                    // grid is not refreshed.
                    if(aliyun.user_id.isNullOrEmpty()) return
                    if (!aliyun.backup_drive_id.isNullOrEmpty()) {
                        items.add(AliYunDrive(aliyun.backup_drive_id.toString(), resources.getString(R.string.back_up_drive)))
                    }
                    if (!aliyun.resource_drive_id.isNullOrEmpty()) {
                        items.add(AliYunDrive(aliyun.resource_drive_id.toString(), resources.getString(R.string.resource_drive)))
                    }
                    // runOnUiThread moves the adapter refresh onto the main thread whichever
                    // thread delivered the callback.
                    runOnUiThread(UiTaskRunnable(4,adapter))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }
    /**
     * 获取阿里云盘文件
     */
    private fun getAliYunFile(access_token:String, refresh_token:String,
                              token_type:String, driveId: String, parentInfo:String, next_marker:String ){
        // Lists one page of an AliYun folder: the adapter wraps aliYunItems, then a post with the
        // drive id, parent id, page size 100 and marker appends the returned items. Folder tiles
        // look filled when any chosen source has the same name, so equally named folders elsewhere
        // also appear selected.
        val adapter = object : MsAdapter<AliYunDriveListItem>(aliYunItems){
            override fun bindView(holder: ViewHolder, obj: AliYunDriveListItem) {
                val textView = (holder.findCachedView(R.id.folder_name) as TextView)
                textView.text = obj.name
                val icon = (holder.findCachedView(R.id.icon) as ImageView)
                if (obj.type == "file") {
                    icon.setImageResource(R.drawable.file_icon)
                } else {
                    val videoSource = videoSources.filter { it.name == textView.text.toString() }.firstOrNull()
                    if(videoSource == null) {
                        icon.setImageResource(R.drawable.folder)
                    }else{
                        icon.setImageResource(R.drawable.folder_fill)
                    }
                }
                // A file opens PlayViewVlc with its drive id, file id and extension (passed as
                // "fileType"); a folder opens a new browser whose parent is this item's file_id,
                // starting from an empty marker.
                holder.itemView.setOnClickListener {
                    val intent: Intent
                    if (obj.type == "file") {
                        intent = Intent(this@FileBrowser, PlayViewVlc::class.java)
                        intent.putExtra("token_type", token_type)
                        intent.putExtra("access_token", access_token)
                        intent.putExtra("refresh_token", refresh_token)
                        intent.putExtra("driveId", driveId)
                        intent.putExtra("file_id", obj.file_id)
                        intent.putExtra("fileType", obj.file_extension)
                        intent.putExtra("type","AliYun")
                        intent.putExtra("name",obj.name)
                        startActivity(intent)
                    } else {
                        intent = Intent(this@FileBrowser, FileBrowser::class.java)
                        intent.putExtra("access_token", access_token)
                        intent.putExtra("refresh_token", refresh_token)
                        intent.putExtra("token_type", token_type)
                        intent.putExtra("driveId", driveId)
                        intent.putExtra("parent_file_id", obj.file_id)
                        intent.putExtra("type", "AliYun")
                        intent.putExtra("fileType", "folder")
                        intent.putExtra("marker", "")
                        startActivity(intent)
                    }
                }
                icon.setOnClickListener {
                    // A new VideoSource gets a random UUID each tap, so contains and remove find
                    // an earlier entry only if VideoSource equality ignores id. Its path joins
                    // file id and parent name with "@@", e.g. "f123@@Movies".
                    val source = VideoSource(
                        id = UUID.randomUUID().toString(),
                        name = textView.text.toString(),
                        account = "",
                        pass = "",
                        sourceType = "AliYun",
                        token = refresh_token,
                        path = obj.file_id + "@@" + obj.parentName,
                        otpCode = "",
                        isScan = false,
                        show = false,
                        backup = "",
                    )
                    if (!videoSources.contains(source)) {
                        videoSources.add(source)
                        icon.setImageResource(R.drawable.folder_fill)
                    }else{
                        videoSources.remove(source)
                        icon.setImageResource(R.drawable.folder)
                    }
                }
            }
        }
        binding.fileFold.adapter = adapter
        // The marker comes from the intent; an empty string asks for the first page.
        val jsonData = Gson().toJson(AliYunRequestBean(driveId, parentInfo, 100, next_marker))
        OkHttpUtil.init()
        OkHttpUtil.post(Api.aliYunFileListUrl,jsonData,"$token_type $access_token",object :
            Callback {
            override fun onFailure(call: Call, e: IOException) {

            }
            override fun onResponse(call: Call, response: Response) {
                try{
                    val gson = GsonBuilder().create()
                    val aList = gson.fromJson(response.body?.string(), AliYunDriveList::class.java)
                    // Every item of the page is stamped with the response's next_marker.
                    for (item in aList.items){
                        item.marker = aList.next_marker
                    }
                    // Appends rather than replaces, so repeated replies in this instance
                    // accumulate rows.
                    aliYunItems.addAll(aList.items)
                    runOnUiThread(UiTaskRunnable(2,adapter))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * AList rows; each successful reply replaces the whole list on the main thread.
     */
    val aListItems = arrayListOf<Content>()
    /**
     * SMB names; the listing coroutine only appends to this list.
     */
    val smbItems = arrayListOf<String>()
    /**
     * 获取Alist文件
     */
    private fun getAlistFile(address: String, account: String, password: String, otpCode: String,
                             nowPath: String, token: String){
        // Posts nowPath to the AList list endpoint of address, using token as the authorization
        // value. Code 200 replaces the rows; any other code goes to UiActionTask 6 with the parsed
        // reply, and a parse exception to UiActionTask 7.
        val bean = GetAListFileBean(path = nowPath)
        val adapter = object : MsAdapter<Content>(aListItems){
            override fun bindView(holder: ViewHolder, obj: Content) {
                val textView = (holder.findCachedView(R.id.folder_name) as TextView)
                textView.text = obj.name
                val icon = (holder.findCachedView(R.id.icon) as ImageView)
                // Item taps are delegated with the full connection context and the current path so
                // the listener can go deeper or play the file.
                holder.itemView.setOnClickListener(
                    FileBrowserAListClickListener(this@FileBrowser, account, password, address, token, otpCode, nowPath, obj)
                )
                // Only directories reflect selection state; files always show the file icon.
                if (obj.is_dir) {
                    val videoSource = videoSources.filter { it.name == textView.text.toString() }.firstOrNull()
                    if(videoSource == null) {
                        icon.setImageResource(R.drawable.folder)
                    }else{
                        icon.setImageResource(R.drawable.folder_fill)
                    }

                } else {
                    icon.setImageResource(R.drawable.file_icon)
                }
                icon.setOnClickListener {
                    // The source path is nowPath plus "/" plus the name, e.g. "/media" and "Films"
                    // give "/media/Films"; with an empty nowPath it is just "Films".
                    val source = VideoSource(
                        id = UUID.randomUUID().toString(),
                        name = textView.text.toString(),
                        account = account,
                        pass = password,
                        sourceType = "AList",
                        token = token,
                        path = if (nowPath.isNotEmpty()) nowPath + "/" + obj.name else obj.name,
                        otpCode = "",
                        isScan = false,
                        show = false,
                        backup = "",
                    )
                    if (!videoSources.contains(source)) {
                        videoSources.add(source)
                        icon.setImageResource(R.drawable.folder_fill)
                    }else{
                        videoSources.remove(source)
                        icon.setImageResource(R.drawable.folder)
                    }
                }
            }
        }
        binding.fileFold.adapter = adapter
        OkHttpUtil.init()
        OkHttpUtil.post(Api.getAListFileUrl(address),bean.toJson(),token,object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {
                try{
                    val gson = GsonBuilder().create()
                    val aList = gson.fromJson(response.body?.string(), AListFileBean::class.java)
                    // Only code 200 counts as success; the HTTP status itself is not checked here.
                    if(aList.code == 200){
                        val content = aList.data.content
                        // Clearing and refilling run inside runOnUiThread so the list behind the
                        // adapter changes only on the main thread; a null content leaves the list
                        // empty.
                        runOnUiThread {
                            aListItems.clear()
                            content?.let { aListItems.addAll(it) }
                            UiTaskRunnable(3,adapter).run()
                        }
                    }else{
                        runOnUiThread(UiActionTask(6, this@FileBrowser, aList))
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    runOnUiThread(UiActionTask(7, this@FileBrowser, e))
                }
            }
        })
    }
    companion object {
        /**
         * A single shared object, created on first access under synchronization.
         */
        val lazyLock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Any() }

        /**
         * Returns the index of the second-to-last '/', or 0 when the string has fewer than two
         * slashes (or the earlier one is at index 0). For "/dav/Movies/" the last '/' is at 11,
         * the one before at 4, so 4 is returned and substring(5, 11) yields "Movies".
         */
        fun getPathOffset(currentURL: String): Int {
            var offset = currentURL.lastIndexOf('/')
            if (offset != -1) {
                offset = currentURL.lastIndexOf('/', offset - 1)
                if (offset != -1) {
                    return offset
                }
            }
            return 0
        }
    }

    /**
     * Folders chosen in this instance; adapters read it for the filled icon, and runInitialLoad
     * saves it.
     */
    val videoSources = arrayListOf<VideoSource>()
    override fun onInitViews() {

        // Clearing the flag first keeps onStop from deleting the stored source while the save
        // runs.
        binding.topAppBar.setOnMenuItemClickListener {
            shouldCleanupOnStop = false
            lifecycleScope.launch { runInitialLoad() }
            true
        }
        // Unknown or missing types leave the grid empty.
        val type = intent.getStringExtra("type")
        if (type == "webdav") {
            // Expects a map with keys urls, account, password, url and address; a null holder
            // shows nothing, and values of the wrong type throw ClassCastException from the casts.
            val objectData = DataHolder.value
            if (objectData != null) {
                val value = objectData as Map<*, *>
                val items = value["urls"] as List<String>
                val account = value["account"] as String
                val password = value["password"] as String
                val url = value["url"] as String
                val address = value["address"] as String
                binding.fileFold.numColumns = -1
                val adapter = object : MsAdapter<String>(items) {
                    override fun bindView(holder: ViewHolder, obj: String) {
                        val textView = (holder.findCachedView(R.id.folder_name) as TextView)
                        val icon = (holder.findCachedView(R.id.icon) as ImageView)
                        // A trailing '/' marks a folder; anything else gets the file icon.
                        if(obj.last() != '/') {
                            icon.setImageResource(R.drawable.file_icon)
                        }
                        if (obj.last() == '/') {
                            // A bare "/" is shown as-is; longer folder paths show their
                            // URL-decoded last segment, e.g. "/dav/My%20Movies/" shows "My
                            // Movies".
                            if(obj.length > 1) {
                                try {
                                    textView.text = URLDecoder.decode(obj.substring(
                                            FileBrowser.Companion.getPathOffset(obj) + 1, obj.length-1), "UTF-8")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }else{
                                textView.text = obj
                            }
                        }else {
                            try {
                                textView.text = URLDecoder.decode(obj.substring(
                                        FileBrowser.Companion.getPathOffset(obj) + 1, obj.length-1), "UTF-8")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // For files the whole tail after getPathOffset is decoded, e.g.
                            // "/dav/sub/a%20b.mkv" shows "sub/a b.mkv", and this value replaces
                            // the one set just above.
                            textView.text = URLDecoder.decode(obj.substring(
                                    FileBrowser.Companion.getPathOffset(obj) + 1, obj.length), "UTF-8")
                        }
                        holder.itemView.setOnClickListener(FileBrowserNavListener(obj, this@FileBrowser, address, url, account, password))
                        icon.setOnClickListener {
                            // For WebDAV the saved path is the decoded display name, not the full
                            // URL.
                            val source = VideoSource(
                                id = UUID.randomUUID().toString(),
                                name = textView.text.toString(),
                                account = account,
                                pass = password,
                                sourceType = "WebDAV",
                                token = "",
                                path = textView.text.toString(),
                                otpCode = "",
                                isScan = false,
                                show = false,
                                backup = "",
                            )
                            if (!videoSources.contains(source)) {
                                videoSources.add(source)
                                icon.setImageResource(R.drawable.folder_fill)
                            }else{
                                videoSources.remove(source)
                                icon.setImageResource(R.drawable.folder)
                            }
                        }
                    }
                }
                binding.fileFold.adapter = adapter
            }
        }else if(type == "alist"){
            binding.fileFold.numColumns = -1
            // getStringExtra returns null for a missing extra, and toString() turns that into the
            // literal text "null".
            val address = intent.getStringExtra("address").toString()
            val account = intent.getStringExtra("account").toString()
            val password = intent.getStringExtra("password").toString()
            val otpCode = intent.getStringExtra("otpCode").toString()
            val nowPath = intent.getStringExtra("nowPath").toString()
            val token = intent.getStringExtra("token").toString()
            getAlistFile(address, account, password, otpCode, nowPath, token)
        }else if(type == "SMB"){
            binding.fileFold.numColumns = -1
            val address = intent.getStringExtra("address").toString()
            val account = intent.getStringExtra("account").toString()
            val password = intent.getStringExtra("password").toString()
            val nowPath = intent.getStringExtra("nowPath").toString()
            // Names ending in '/' are treated as directories and shown without the trailing slash.
            val adapter = object : MsAdapter<String>(smbItems) {
                override fun bindView(holder: ViewHolder, obj: String) {
                    val textView = (holder.findCachedView(R.id.folder_name) as TextView)
                    val icon = (holder.findCachedView(R.id.icon) as ImageView)
                    textView.text = obj
                    if(obj.endsWith("/"))
                        textView.text = obj.substring(0, obj.length-1)
                    if(obj.endsWith("/")){
                        val videoSource = videoSources.filter { it.name == textView.text.toString() }.firstOrNull()
                        if(videoSource == null) {
                            icon.setImageResource(R.drawable.folder)
                        }else{
                            icon.setImageResource(R.drawable.folder_fill)
                        }

                    }else
                        icon.setImageResource(R.drawable.file_icon)
                    holder.itemView.setOnClickListener(
                            FileBrowserNavListener(this@FileBrowser, account, password, address, nowPath, obj)
                    )
                    icon.setOnClickListener {
                        val source = VideoSource(
                            id = UUID.randomUUID().toString(),
                            name = textView.text.toString(),
                            account = account,
                            pass = password,
                            sourceType = "SMB",
                            token = "",
                            path = textView.text.toString(),
                            otpCode = "",
                            isScan = false,
                            show = false,
                            backup = "",
                        )
                        if (!videoSources.contains(source)) {
                            videoSources.add(source)
                            icon.setImageResource(R.drawable.folder_fill)
                        }else{
                            videoSources.remove(source)
                            icon.setImageResource(R.drawable.folder)
                        }
                    }
                }
            }
            binding.fileFold.adapter = adapter
            // The share is listed on the IO dispatcher and the grid is refreshed on Main; only
            // CIFSException and MalformedURLException are caught, each with its own toast.
            lifecycleScope.launch(Dispatchers.IO) {
                try{
                    val smbFile =
                            SmbConnection.getInstance().createSmbFile(nowPath, address, account, password)
                    val fileNames = smbFile.list()
                    for (name in fileNames) {
                        smbItems.add(name)
                    }
                    withContext(Dispatchers.Main) {
                        adapter.notifyDataSetChanged()
                    }
                }catch (e: CIFSException){
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@FileBrowser, "服务器错误", Toast.LENGTH_SHORT).show()
                    }
                }catch (e: MalformedURLException){
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@FileBrowser, "格式错误", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }else if(type == "AliYun"){
            val access_token = intent.getStringExtra("access_token").toString()
            val refresh_token = intent.getStringExtra("refresh_token").toString()
            val token_type = intent.getStringExtra("token_type").toString()
            val fileType = intent.getStringExtra("fileType").toString()
            binding.fileFold.numColumns = -1
            // "drive" shows the drive choice, and "folder" lists parent_file_id of driveId from
            // the given marker; any other value shows nothing.
            if(fileType == "drive") {
                getAliYunDrive(access_token, refresh_token, token_type)
            }
            if(fileType == "folder"){
                val parentInfo = intent.getStringExtra("parent_file_id").toString()
                val nextMarker = intent.getStringExtra("marker").toString()
                val driveId = intent.getStringExtra("driveId").toString()
                getAliYunFile(access_token, refresh_token, token_type, driveId, parentInfo, nextMarker)
            }
        }
    }

    override fun onInitData() {
        // Navigation taps are handled by ActivityClickListener with code 3.
        binding.topAppBar.setNavigationOnClickListener(ActivityClickListener(this,3))
    }
    /**
     * True by default; cleared once the menu starts saving.
     */
    var shouldCleanupOnStop = true
    /**
     * Cleanup runs only for the "emby" and "jellyfin" types; a stop for any other type does
     * nothing.
     */
    override fun onStop() {
        super.onStop()
        if (shouldCleanupOnStop) {
            when(intent.getStringExtra("type")){
                "emby"->{lifecycleScope.launch {  cleanUpOnStop() }}
                "jellyfin"->{lifecycleScope.launch {  cleanUpOnStop() }}
            }
        }
    }
    /**
     * Deletes the stored source named by the "videoSourceId" extra if the database has it, then
     * finishes the activity on the calling dispatcher once the IO work returns; with no id it just
     * finishes.
     */
    private suspend fun cleanUpOnStop(){
        withContext(Dispatchers.IO){
            val videoSourceId = intent.getStringExtra("videoSourceId")
            if(videoSourceId != null){
                val videoSource = AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
                    .findById(videoSourceId)
                if(videoSource != null)
                    AppDatabase.getDatabase(applicationContext).getVideoSourceDao().deleteSource(videoSource)
            }
        }
        finish()
    }
}
