/*
 * Keeps the app's media library in step with every stored video source. Each start request runs
 * one pass that loads all sources, checks each one in parallel on the IO dispatcher, and rescans
 * the reachable ones. The scan is chosen by the source's type string and handed to that backend's
 * tool object along with the source's current TV and movie rows, and the results are written back
 * through the database. Progress goes out as SyncDataBean events on the default EventBus.
 * activePasses counts running passes on the main thread so the service stops only after the last
 * one ends, and drive189Lock serialises drive189 scans, which share the tool's visited set.
 */
package com.pelnolor.afusekt.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.ViewModelStore
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.SyncDataBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.LibraryView
import com.pelnolor.afusekt.tools.AListServiceTools
import com.pelnolor.afusekt.tools.AliYunServiceTool
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.fetchAListRawUrl
import com.pelnolor.afusekt.tools.SmbServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.WebdavServiceTools
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.google.gson.GsonBuilder
import jcifs.CIFSException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.net.MalformedURLException
import kotlin.coroutines.CoroutineContext

/**
 * Started service that checks every stored video source and syncs its media data. It is never
 * bound, and it stops itself when the last running pass ends.
 */
class VideoDataSyncService : Service(), CoroutineScope{

    /**
     * Parent of every coroutine this service launches. Cancelling it in onDestroy cancels all
     * running passes and their children.
     */
    private val job = Job()
    /**
     * Coroutines start on the main thread, so activePasses is read and written there. IO work
     * switches dispatchers explicitly.
     */
    override val coroutineContext:CoroutineContext
        get() = job + Dispatchers.Main

    private val modelStore = ViewModelStore()

    // Passes still running; only touched on the main thread.
    private var activePasses = 0

    // drive189 scans share one visited set, so they run one at a time.
    private val drive189Lock = Mutex()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Any uncaught failure in a pass ends up here and stops the service. This includes a failure
     * rethrown by awaitAll.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> stopSelf() }
    /**
     * Each start request adds one pass. Two requests arriving close together run two full passes
     * side by side, each over all sources.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        activePasses++
        launch (exceptionHandler){
            startSyncWork(this@VideoDataSyncService)
        }
        // START_STICKY asks the system to recreate the service after it is killed. In that case
        // onStartCommand runs again with a null intent, which this method does not read.
        return START_STICKY
    }

    override fun onDestroy() {
        // Cancelling stops every pass still suspended. Their sync_end events and activePasses
        // decrements are then skipped.
        job.cancel()
        modelStore.clear()
        super.onDestroy()
    }

    /**
     * Runs on the main thread between suspensions. The source list is read on IO, then one async
     * per source checks and syncs it on IO, so sources are processed concurrently.
     */
    private suspend fun startSyncWork(service: VideoDataSyncService) {
        val database = AppDatabase.getDatabase(applicationContext)
        val sourcelist = withContext(Dispatchers.IO) {
            database.getVideoSourceDao().getAllSources()
        }
        // awaitAll waits for every source. If one async throws, awaitAll rethrows it and the
        // sibling jobs are cancelled, so the closing event and the count update below are skipped.
        sourcelist.map { source ->
            async(Dispatchers.IO) {
                if (checkSourceAvailability(service, source)) {
                    syncSourceData(service, source)
                }
            }
        }.awaitAll()
        // With a null source the event carries an empty id, type and name. "" and "sync_end" fill
        // the last two SyncDataBean fields in that order, marking the end of the whole pass rather
        // than of one source.
        postSyncEvent(null, "", "sync_end")
        // This runs back on the main thread after awaitAll, so the decrement cannot race with
        // onStartCommand's increment. With two passes running, the first to finish leaves the
        // count at 1 and the service keeps running.
        activePasses--
        if (activePasses == 0) stopSelf()
    }

    /**
     * Rescans a drive189 source and removes stored summaries that the scan no longer reaches. It
     * must run under drive189Lock, because the scan's visited paths live in the shared
     * Drive189Tools instance.
     */
    private suspend fun sync189DriveData(
        videoSource: VideoSource,
        insertList: List<TvData>,
        insertList1: List<MovieData>
    ) {
        // Snapshot taken before the scan, so it reflects only what earlier passes stored.
        val oldDataList = withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(applicationContext).getVideoDataDao().getAllBySourceId(videoSource.id)
        }
        // The id holds two parts joined by '*', and the part after it is passed as the scan root.
        // For example, id "x*42" gives "42". An id with no '*' makes index 1 throw.
        val client = Drive189Client(videoSource.path, videoSource.token)
        Drive189Tools.getInstance().getAllData(
            client, videoSource.id.split("*")[1],
            1, videoSource, applicationContext,
            "", false, "", insertList, insertList1
        )
        // An empty set means the scan reached nothing. In that case nothing is deleted, rather
        // than treating every stored item as stale.
        if (Drive189Tools.getInstance().visitedIds.isEmpty()) {
            return
        }
        // paths seen during this scan; stored entries outside it are stale
        val visitedIds = Drive189Tools.getInstance().visitedIds
        // Example: stored paths /a and /b with a visited set of {/a} put only /b in this list.
        val needDelete = ArrayList<MediaSummary>()
        for (oldItem in oldDataList) {
            if (!visitedIds.contains(oldItem.path)) {
                needDelete.add(oldItem)
            }
        }
        val database = AppDatabase.getDatabase(applicationContext)
        withContext(Dispatchers.IO) {
            // toMutableList hands the callee new mutable lists and leaves the caller's lists as
            // given.
            deleteMediaSummaries(needDelete, database, insertList1.toMutableList(), insertList.toMutableList(), this@VideoDataSyncService)
        }
        // Emptied so the next drive189 source, which takes the lock after this one, starts with no
        // paths from this scan.
        Drive189Tools.getInstance().visitedIds.clear()
    }

    /**
     * Scans a drive123 source starting from the id's part after '*'. It then hands the combined
     * movie and TV list to Drive123Tools to store, using the source's token for both calls.
     */
    private suspend fun sync123DriveData(
        videoSource: VideoSource,
        insertList: List<TvData>,
        insertList1: List<MovieData>
    ) {
        val database = AppDatabase.getDatabase(applicationContext)
        val shareId = videoSource.id.split("*")
        val fileId = shareId[1]
        Drive123Tools.getInstance().getAllData(
            fileId, videoSource.token,
            1, videoSource, applicationContext,
            null, false, null, insertList, insertList1
        )
        Drive123Tools.getInstance().syncData(
            insertList1 + insertList,
            videoSource.token, database
        )
    }

    /**
     * Refreshes the 115 access token first. The scan and the store both use the new token, while
     * the old one is also passed to the scan.
     */
    private suspend fun sync115DriveData(
        videoSource: VideoSource,
        insertList: List<TvData>,
        insertList1: List<MovieData>
    ) {
        val newToken = Drive115Tools.getInstance().getNewAccessToken(
            applicationContext, videoSource.account,
            videoSource.token, false
        )
        if (newToken == null) {
            // no usable 115 token, nothing can be synced
            return
        }
        // Same id layout as the other drives: the part after '*' is the folder to start from.
        val fileId = videoSource.id.split("*")[1]
        val database = AppDatabase.getDatabase(applicationContext)
        Drive115Tools.getInstance().getAllData(
            fileId, newToken, 0, videoSource,
            applicationContext, videoSource.token, videoSource.account,
            "", false, insertList, insertList1
        )
        // Movies come first in the combined list, then TV entries.
        Drive115Tools.getInstance().syncData(insertList1 + insertList, newToken, database)
    }

    //从alist中获取所有数据
    private suspend fun syncAListData(
        videoSource: VideoSource,
        insertList: List<TvData>,
        insertList1: List<MovieData>
    ) {
        // Any exception is printed and swallowed, so a failing alist source ends only its own sync
        // without failing the whole pass.
        try {
            val database = AppDatabase.getDatabase(applicationContext)
            // Fixed at 1 for every alist scan. The start path is the source's path.
            val shareId = 1L
            AListServiceTools.getAListFile(
                videoSource,
                shareId, videoSource.path,
                applicationContext, "",
                false, insertList, insertList1
            )
            AListServiceTools.syncAListFile(
                insertList1 + insertList,
                videoSource, database, applicationContext
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //从webdav中获取所有数据
    private suspend fun syncWebdavData(
        videoSource: VideoSource,
        insertList: List<TvData>,
        insertList1: List<MovieData>
    ) {
        // Errors are printed and swallowed as in the alist branch. An entry that throws in
        // syncWebdav also skips every entry after it in the loop.
        try {
            val database = AppDatabase.getDatabase(applicationContext)
            val shareId = videoSource.id
            WebdavServiceTools.getAllVideoData(
                applicationContext, videoSource,
                shareId, "",
                false, insertList, insertList1
            )
            // Each entry is stored by a separate call, movies first.
            for (insertData in insertList1 + insertList) {
                WebdavServiceTools.syncWebdav(
                    insertData,
                    videoSource, database, applicationContext
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Refreshes the token and scans the source without passing the current lists. It then hands
     * the lists to syncFile, which refreshes the token again before storing.
     */
    private suspend fun syncAliyunData(
        videoSource: VideoSource,
        insertList: List<TvData>,
        insertList1: List<MovieData>,
        context:Context
    ) {

        val token = AliYunServiceTool.refreshAccessToken(videoSource, context, false)
        AliYunServiceTool.getAllVideoData(
            videoSource, videoSource.id, token,
            context = context
        )
        // TV entries precede movies in this copy, the reverse of the other backends.
        syncFile(arrayListOf<Any>().apply { addAll(insertList + insertList1) }, videoSource)
    }

    /**
     * Walks a mixed list. For AliYun sources only, it posts a "sync" event and stores each entry.
     * Every source type gets a per-entry closing event.
     */
    private suspend fun syncFile(insertList: ArrayList<Any>, videoSource: VideoSource) {
        val context = applicationContext
        val database = AppDatabase.getDatabase(context)
        var token = ""
        if (videoSource.sourceType == "AliYun") {
            token = AliYunServiceTool.refreshAccessToken(videoSource, context, false)
        }
        // Entries other than TvData and MovieData are skipped without any event.
        for (insertData in insertList) {
            val sourceFiles = when (insertData) {
                is TvData -> {
                    insertData.sourceFiles
                }
                is MovieData -> {
                    insertData.sourceFiles
                }
                else -> { continue }
            }
            // The entry's sourceFiles fills the SyncDataBean field named eventType, and the
            // literal fills the last field.
            if (videoSource.sourceType == "AliYun") {
                postSyncEvent(videoSource, sourceFiles, "sync")
                try {
                    AliYunServiceTool.syncAliyunFile(
                        insertData, videoSource, token,
                        database, context
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed entry gets no closing event, and the loop moves on to the next
                    // entry.
                    continue
                }
            }
            postSyncEvent(videoSource, sourceFiles, "sync_end")
        }
    }

    companion object {

        /**
         * Builds one SyncDataBean and posts it on the default EventBus. The count field is always
         * 0. The display name is the source's backup when that is non-empty, otherwise its name;
         * for example, name "Films" with backup "" gives "Films".
         */
        fun postSyncEvent(videoSource: VideoSource?, eventType:String, sourceName:String){
            EventBus.getDefault().post(
                videoSource?.let {
                    SyncDataBean(
                        it.id,
                        it.sourceType,
                        if (it.backup.isEmpty()){
                            it.name
                        }else{
                            it.backup
                        },
                        0,
                        eventType,
                        sourceName
                    )
                }?: SyncDataBean("","",
                    "",
                    0,
                    eventType,
                    sourceName))
        }

        /**
         * Lives in the companion, so it reaches the service only through its argument. The caller
         * runs it on IO.
         */
        internal suspend fun syncSmbData(
            service: VideoDataSyncService,
            videoSource: VideoSource,
            insertList: List<TvData>,
            insertList1: List<MovieData>
        ) {
            // Only CIFSException and MalformedURLException are caught here. Any other exception
            // leaves this method and reaches the caller.
            try {
                val context = service.applicationContext
                val database = AppDatabase.getDatabase(context)
                SmbServiceTools.getAllVideoDataSmb(
                    context, videoSource, videoSource.path,
                    "", insertList, insertList1, false
                )
                val libraryData = insertList1 + insertList

                for (insertData in libraryData) {
                    SmbServiceTools.syncSmbFile(insertData, videoSource, database, context)
                }
            } catch (e: CIFSException) {
                e.printStackTrace()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
        }

        /**
         * Marks the source as refreshing in the database for the length of the scan, loads its
         * stored TV and movie rows on IO, and dispatches on sourceType. The flag is written back
         * as false after the branch returns.
         */
        suspend fun syncSourceData(service: VideoDataSyncService, videoSource: VideoSource) {
            val context = service.applicationContext
            val database = AppDatabase.getDatabase(context)
            videoSource.refresh = true
            database.getVideoSourceDao().updateSource(videoSource)
            val (insertList, insertList1) = withContext(Dispatchers.IO) {
                val videoList = database.getTvDataDao().findListBySourceId(videoSource.id)
                val pivotList = database.getMovieDataDao().findListBySourceId(videoSource.id)
                Pair(videoList, pivotList)
            }

            // Types without a branch, such as "local", only have the refresh flag toggled.
            when(videoSource.sourceType) {
                "webdav" -> {
                    service.syncWebdavData(videoSource, insertList, insertList1)
                }

                "alist" -> {
                    service.syncAListData(videoSource, insertList, insertList1)
                }

                "SMB" -> {
                    // SMB work is moved to IO here, since syncSmbData does not switch dispatchers
                    // itself.
                    withContext(Dispatchers.IO) {
                        syncSmbData(service, videoSource, insertList, insertList1)
                    }
                }

                "AliYun" -> {
                    service.syncAliyunData(videoSource, insertList, insertList1, context)
                }

                "drive115" -> {
                    service.sync115DriveData(videoSource, insertList, insertList1)
                }

                "drive123" -> {
                    service.sync123DriveData(videoSource, insertList, insertList1)
                }

                "drive189" -> {
                    // The lock makes drive189 sources from parallel source jobs, or from two
                    // passes, run one after another.
                    service.drive189Lock.withLock { service.sync189DriveData(videoSource, insertList, insertList1) }
                }
            }
            videoSource.refresh = false
            database.getVideoSourceDao().updateSource(videoSource)
        }

        /**
         * Returns true only when the source looks reachable. Every exception from the checks below
         * is printed and turned into false.
         */
        suspend fun checkSourceAvailability(
            service: VideoDataSyncService,
            videoSource: VideoSource
        ):Boolean{
            try {
                when(videoSource.sourceType){
                    "alist" -> {
                        // Asks the alist server to list the source's path without a refresh. The
                        // server name is the id's part before '*'.
                        val json = GetAListFileBean(path = videoSource.path, refresh = false).toJson()
                        val serverName = videoSource.id.split("*")[0]
                        val readSberverJson = withContext(Dispatchers.IO){
                            fetchAListRawUrl(serverName, json, videoSource)
                        }
                        val readObj =
                            GsonBuilder().create()
                                .fromJson(
                                    readSberverJson,
                                    AListFileBean::class.java
                                ) as AListFileBean
                        // The source counts as reachable only with code 200 and a non-null content
                        // list. An empty but present list still counts.
                        if (readObj.code != 200 || readObj.data.content == null) {
                            return false
                        }
                    }
                    "drive189" ->{
                        val drive189Client = Drive189Client(videoSource.path, videoSource.token)
                        val userId = videoSource.id.split("*")[1]
                        var infoBean = withContext(Dispatchers.IO) {
                            Drive189Tools.getInstance().getFileList(drive189Client, "1", userId)
                        }
                        // An invalid session triggers one auth reset and one retry. A second
                        // failure is judged by the check below.
                        if (infoBean?.errorCode == "InvalidSessionKey") {
                            Drive189Tools.getInstance().resetAuth(null, videoSource, service.applicationContext)
                            infoBean = withContext(Dispatchers.IO) {
                                Drive189Tools.getInstance().getFileList(drive189Client, "1", userId)
                            }
                        }
                        if (infoBean == null || infoBean.res_code != 0) {
                            return false
                        }
                    }
                    "SMB" ->{
                        try {
                            val serverName = videoSource.id.split("*")[0]
                            val name = videoSource.path
                            val smbStatus = withContext(Dispatchers.IO){
                                // The SMB result is returned as is. Its CIFS and URL errors are
                                // caught here, before the outer catch.
                                LibraryView.SmbStatusCall(name, serverName, videoSource).run()
                            }
                            return smbStatus
                        } catch (e: CIFSException) {
                            e.printStackTrace()
                            return false
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                            return false
                        }
                    }
                    "webdav" ->{
                        val webdavResult =
                            withContext(Dispatchers.IO) {
                                OkHttpUtil.checkWebDav(
                                    videoSource.id, videoSource.account, videoSource.pass
                                )
                            }
                        // A null response counts as unreachable, as does any non-success status.
                        if (webdavResult?.isSuccessful != true){
                            return false
                        }
                    }
                    "AliYun" ->{}
                    "local" ->{}
                    "drive115" ->{
                        val token = withContext(Dispatchers.IO){
                            Drive115Tools.getInstance().getNewAccessToken(
                                service.applicationContext, videoSource.account,
                                videoSource.token, false
                            )
                        }
                        // Reachable when the refreshed token exists and is not empty.
                        return !token.isNullOrEmpty()
                    }
                    "drive123" ->{
                        val userId = videoSource.id.split("*")[1]
                        val code = withContext(Dispatchers.IO) {
                            Drive123Tools.getInstance().getDrive123Status(userId, videoSource.token)
                        }
                        // 401: the access token expired, refresh it for every source of this account
                        if (code == 401){
                            // Example key: account "u1" reads "drive123&&u1_refresh_token",
                            // defaulting to "".
                            val oldToken = SpUtil.instance.getString(service.applicationContext,
                                "drive123&&" + videoSource.account + "_refresh_token", ""
                            )
                            val drive123Sources = withContext(Dispatchers.IO){
                                AppDatabase.getDatabase(service.applicationContext).getVideoSourceDao().getAllSources()
                                    .filter { it.sourceType == "drive123" && it.account == videoSource.account }
                            }
                            // Every drive123 source of the same account gets the new token. This
                            // source still returns false for this pass, because 401 is not 0.
                            Drive123Tools.getInstance().update123Token(oldToken, drive123Sources, service.applicationContext, videoSource.account)
                        }
                        // Only a status of 0 counts as reachable.
                        return code == 0
                    }
                    else -> return false
                }
                // AliYun and local sources fall through to here and count as reachable with no
                // check.
                return true
            }catch (e: Exception){
                e.printStackTrace()
            }
            return false
        }
    }
}
