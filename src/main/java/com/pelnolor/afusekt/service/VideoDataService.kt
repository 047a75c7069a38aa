/*
 * Runs media-library refresh jobs as a foreground service. Each start reads source ids, a display
 * name and a refresh type from the intent, shows an ongoing notification and queues one coroutine
 * per id. The coroutines share refreshMutex, so refreshVideoSource handles one source at a time.
 * For each source it loads the stored series and movie lists, may sync Aliyun files first, scans
 * the source with the matching tool object, then either syncs each listed item or hands the stored
 * entries the scan missed to newSyncFile. activeTaskCount counts queued and running tasks, and the
 * task that brings it back to zero stops the service.
 */
package com.pelnolor.afusekt.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.AListServiceTools
import com.pelnolor.afusekt.tools.AliYunServiceTool
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.SmbServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.WebdavServiceTools
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class VideoDataService : Service(), CoroutineScope {

    /**
     * A SupervisorJob keeps one child's failure from cancelling its siblings, and cancelling this
     * job in onDestroy ends every launched task.
     */
    val job = SupervisorJob()
    /**
     * Tasks start on the main thread and move to the IO dispatcher only where withContext is used
     * below.
     */
    override val coroutineContext = Dispatchers.Main + job

    var notificationId = (1000..9999).random()
    var notificationManager: NotificationManager? = null
    val notificationUtil = NotificationUtil()

    /**
     * Holds the raw extra from the latest start, which may be null or a comma-separated list such
     * as "a,b"; each task works on its own split id instead.
     */
    var videoSourceId: String? = ""
    /**
     * syncFile runs before the scan only when refreshType equals this value; any other value,
     * including the default 0, skips it.
     */
    val fullRefreshType = 1  //全量刮削
    companion object {
        // 默认刮削模式 增量刮削 0
        const val DEFAULT_REFRESH_TYPE = 0
    }

    /**
     * Incremented in launchTask before each launch and decremented in its finally block, so it
     * counts tasks waiting on the mutex as well as the one running.
     */
    val activeTaskCount = AtomicInteger(0)
    /**
     * Held around a task's whole refresh; waiting tasks stay suspended without blocking the main
     * thread.
     */
    private val refreshMutex = Mutex()

    // 全量刮削时逐个同步阿里云文件
    suspend fun syncFile(list: ArrayList<Any>, videoSource: VideoSource) {
        // The access token is refreshed once here and reused for every file in the list.
        val database = AppDatabase.getDatabase(applicationContext)
        val accessToken = if (videoSource.sourceType == "AliYun") {
            AliYunServiceTool.refreshAccessToken(videoSource, applicationContext, false)
        } else {
            ""
        }
        for (file in list) {
            if (videoSource.sourceType == "AliYun") {
                // Each file has its own try block, so a failure on one file is printed and the
                // loop moves on to the next.
                try {
                    AliYunServiceTool.syncAliyunFile(file, videoSource, accessToken, database, applicationContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Keeps the stored summaries whose path is not in newMovies and passes them, with mutable
     * copies of both lists, to deleteMediaSummaries on the IO dispatcher. Example: stored paths a,
     * b and c with newMovies a and c leave only b; an empty newMovies passes every stored summary
     * on.
     */
    suspend fun newSyncFile(
        allData: List<MediaSummary>,
        newMovies: List<String>,
        movies: List<MovieData>,
        tvList: List<TvData>
    ) {
        // 过滤视频源完整list数据中不在联网列表的数据
        val list = allData.filterNot { it.path in newMovies }
        // 传递给新数据同步方法进行增量数据同步
        val database = AppDatabase.getDatabase(applicationContext)
        withContext(Dispatchers.IO) {
            deleteMediaSummaries(
                ArrayList(list),
                database,
                movies.toMutableList(),
                tvList.toMutableList(),
                this@VideoDataService
            )
        }
    }

    /**
     * Errors from the scan and sync of a source are caught, so stopRefreshing still runs for it
     * and the loop goes on; after all ids the last caught error is rethrown. If sources a and b
     * both fail, only b's error reaches the caller.
     */
    suspend fun refreshVideoSource(refreshType: Int, videoSourceId: String) {
        // Defaults to true when unset. True hands the stored entries missed by the scan to
        // newSyncFile; false syncs each listed item through the source's tool.
        val localSyncMode = SpUtil.instance.getBoolean2(applicationContext, "localSyncMode", true)
        var failure: Exception? = null

        // 循环所有视频源
        for (videoSourceId in videoSourceId.split(",")) {
            // 获取视频源
            val videoSource = withContext(Dispatchers.IO){
                val database = AppDatabase.getDatabase(applicationContext)
                database.getVideoSourceDao().findById(videoSourceId)
            }
            if (videoSource == null) continue
            // 查剧集列表和电影列表
            val tvList = withContext(Dispatchers.IO){tvList(videoSource)}
            val movieList = withContext(Dispatchers.IO){movieList(videoSource)}
            if (refreshType == fullRefreshType) {
                val lists = ArrayList<Any>()
                lists.addAll(tvList)
                lists.addAll(movieList)
                // Awaited before the scan starts, and syncFile only acts on
                // "AliYun" sources; for every other type it loops without doing anything.
                withContext(Dispatchers.IO) {
                    syncFile(lists, videoSource)
                }
            }
            // Awaited, like stopRefreshing below, so the two always run in order.
            withContext(Dispatchers.IO) {
                startRefreshing(videoSource)
            }

            // 开始刮削
            when (videoSource.sourceType) {
                "alist" -> {
                    try {
                        // 全量数据
                        val allDataVideoData =
                            withContext(Dispatchers.IO){getAllVideoDataBySourceId(videoSource)}
                        val database = AppDatabase.getDatabase(applicationContext)
                        // AListServiceTools.processedPaths is read after this call returns and
                        // cleared after newSyncFile, so the next source starts from an empty
                        // collection.
                        AListServiceTools.getAListFile(
                            videoSource,
                            1L,
                            videoSource.path,
                            applicationContext,
                            "",
                            false,
                            tvList,
                            movieList
                        )
                        // newSyncFile runs here even when processedPaths is empty, and then every
                        // stored entry of the source is passed on; the webdav and cloud branches
                        // below check for an empty collection first.
                        if (!localSyncMode) {
                            AListServiceTools.syncAListFile(
                                movieList + tvList,
                                videoSource,
                                database,
                                applicationContext
                            )
                        } else {
                            // 传递全量数据，联网数据，视频列表(视频 合集)
                            newSyncFile(
                                allDataVideoData,
                                AListServiceTools.processedPaths,
                                movieList,
                                tvList
                            )
                            // 重置待处理地址列表
                            AListServiceTools.processedPaths.clear()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Only the latest failure is kept, and it is thrown after every id has
                        // been handled.
                        failure = e
                    }
                }

                "AliYun" -> {
                    try {
                        // This branch fetches a token again, even when a full refresh already did
                        // so in syncFile. It has no localSyncMode step.
                        val newAliyunAccessToken =
                            AliYunServiceTool.refreshAccessToken(videoSource, applicationContext, false)
                        AliYunServiceTool.getAllVideoData(
                            videoSource,
                            videoSource.id,
                            newAliyunAccessToken,
                            context = applicationContext
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failure = e
                    }
                }

                "SMB" -> {
                    try {
                        // 全量数据
                        val allDataVideoData =
                            withContext(Dispatchers.IO){getAllVideoDataBySourceId(videoSource)}
                        SmbServiceTools.getAllVideoDataSmb(
                            applicationContext,
                            videoSource,
                            videoSource.path,
                            "",
                            tvList,
                            movieList,
                            false
                        )
                        if (!localSyncMode) {
                            // Items are synced one at a time, and an exception stops the remaining
                            // items and is recorded as failure.
                            for (file in movieList + tvList) {
                                SmbServiceTools.syncSmbFile(
                                    file,
                                    videoSource,
                                    AppDatabase.getDatabase(applicationContext),
                                    applicationContext
                                )
                            }
                        } else {
                            // 传递全量数据，联网数据，视频列表(视频 合集)
                            newSyncFile(
                                allDataVideoData,
                                SmbServiceTools.processedPaths,
                                movieList,
                                tvList
                            )
                            // 重置待处理地址列表
                            SmbServiceTools.processedPaths.clear()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failure = e
                    }
                }

                "webdav" -> {
                    try {
                        // 全量数据
                        val allDataVideoData =
                            withContext(Dispatchers.IO){getAllVideoDataBySourceId(videoSource)}
                        WebdavServiceTools.getAllVideoData(
                            applicationContext,
                            videoSource,
                            videoSource.path,
                            "",
                            false,
                            tvList,
                            movieList
                        )
                        // Unlike the alist and SMB branches, an empty urls collection skips
                        // newSyncFile, so no stored entry is passed on when the scan collected no
                        // urls.
                        if (localSyncMode) {
                            if (WebdavServiceTools.urls.isNotEmpty()) {
                                // 传递全量数据，联网数据，视频列表(视频 合集)
                                newSyncFile(
                                    allDataVideoData,
                                    WebdavServiceTools.urls,
                                    movieList,
                                    tvList
                                )
                                // 重置待处理地址列表
                                WebdavServiceTools.urls.clear()
                            }
                        } else {
                            for (file in movieList + tvList) {
                                WebdavServiceTools.syncWebdav(
                                    file,
                                    videoSource,
                                    AppDatabase.getDatabase(applicationContext),
                                    applicationContext
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failure = e
                    }
                }

                "drive115" -> {
                    try {
                        // 全量数据
                        val allDataVideoData =
                            withContext(Dispatchers.IO){getAllVideoDataBySourceId(videoSource)}
                        val database = AppDatabase.getDatabase(applicationContext)
                        // 刷新token
                        val tokenWithoutForce =
                            Drive115Tools.instance.getNewAccessTokenWithoutForce(
                                applicationContext,
                                videoSource.account,
                                videoSource.token
                            )
                        // A null token skips the whole scan and sync without recording a failure.
                        tokenWithoutForce?.let {
                            // The id must contain "*": split("*")[1] takes the piece after the
                            // first one, so "x*y" gives "y". An id without it throws
                            // IndexOutOfBoundsException, which is caught below as the failure.
                            Drive115Tools.instance.getAllData(
                                videoSource.id.split("*")[1],
                                it,
                                0,
                                videoSource,
                                applicationContext,
                                videoSource.token,
                                videoSource.account,
                                "",
                                false,
                                tvList,
                                movieList
                            )
                            if (!localSyncMode) {
                                Drive115Tools.instance.syncData(
                                    tvList + movieList, it,
                                    database
                                )
                            } else {
                                if (Drive115Tools.instance.fileIds.isNotEmpty()) {
                                    // 新的同步方法
                                    newSyncFile(
                                        allDataVideoData,
                                        Drive115Tools.instance.fileIds,
                                        movieList,
                                        tvList
                                    )
                                    Drive115Tools.instance.fileIds.clear()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failure = e
                    }
                }

                "drive123" -> {
                    try {
                        // 全量数据
                        val allDataVideoData =
                            withContext(Dispatchers.IO){getAllVideoDataBySourceId(videoSource)}
                        // This branch uses the stored token directly, with no refresh before the
                        // scan.
                        Drive123Tools.instance.getAllDataOld(
                            videoSource.id.split("*")[1],
                            videoSource.token,
                            1,
                            videoSource,
                            applicationContext,
                            null,
                            false,
                            null,
                            tvList,
                            movieList
                        )
                        if (!localSyncMode) {
                            Drive123Tools.instance.syncData(
                                tvList + movieList, videoSource.token,
                                AppDatabase.getDatabase(applicationContext)
                            )
                        } else {
                            if (Drive123Tools.instance.fileIds.isNotEmpty()) {
                                // 传递全量数据，联网数据，视频列表(视频 合集)
                                newSyncFile(
                                    allDataVideoData,
                                    Drive123Tools.instance.fileIds,
                                    movieList,
                                    tvList
                                )
                                // 重置待处理地址列表
                                Drive123Tools.instance.fileIds.clear()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failure = e
                    }
                }

                "drive189" -> {
                    try {
                        // 全量数据
                        val allDataVideoData =
                            withContext(Dispatchers.IO){getAllVideoDataBySourceId(videoSource)}
                        // The client is built from the source's path and token. This branch has no
                        // localSyncMode check and calls newSyncFile whenever visitedIds is
                        // non-empty.
                        val drive189Client = Drive189Client(videoSource.path, videoSource.token)
                        Drive189Tools.instance.getAllData(
                            drive189Client,
                            videoSource.id.split("*")[1],
                            1,
                            videoSource,
                            applicationContext,
                            "",
                            false,
                            "",
                            tvList,
                            movieList
                        )
                        if (Drive189Tools.instance.visitedIds.isNotEmpty()) {
                            // 新的同步方法
                            newSyncFile(
                                allDataVideoData,
                                Drive189Tools.instance.visitedIds,
                                movieList,
                                tvList
                            )
                            // 重置待处理地址列表
                            Drive189Tools.instance.visitedIds.clear()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failure = e
                    }
                }
            }
            // Runs for every source type, including ones no branch matches, because failures
            // inside the branches are caught. An exception thrown earlier in this loop body leaves
            // refreshVideoSource without reaching it.
            withContext(Dispatchers.IO) {
                stopRefreshing(videoSource)
            }
        }
        failure?.let { throw it }
    }

    /**
     * Returns no binder, so the service is driven by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also stops any refresh task, including its file sync, if it is still running.
        job.cancel()  // 确保在服务销毁时取消所有协程
        // Removes the ongoing notification under the id that the latest start set.
        notificationManager?.cancel(notificationId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This replaces the initial 1000..9999 id with a value in 1..9999. onDestroy uses whatever
        // id the latest start set; the completion notices use it + 10000, so that they stay shown.
        notificationId = Random.nextInt(1, 10000)
        // A missing name falls back to the default label shown in the completion message.
        val videoSourceName = intent?.getStringExtra("videoSourceName") ?: "视频源"
        videoSourceId = intent?.getStringExtra("videoSourceId")
        // With a null intent, as on a sticky restart, the type falls back to the default 0 and
        // videoSourceId is null, so no task is launched.
        val refreshType = intent?.getIntExtra("refreshType", DEFAULT_REFRESH_TYPE) ?: DEFAULT_REFRESH_TYPE
        if (notificationManager == null) {
            notificationManager = NotificationUtil.getNotificationManager(applicationContext)
        }
        val notification = NotificationUtil.createNotification(
            applicationContext,
            "消息通知", "刮削任务 正在进行"
        )
        // The foreground notice is posted on every start before any task is launched, even when no
        // ids follow and the service stops right away.
        startForeground(notificationId, notification)

        // The extra is a comma-separated list of source ids, and each id gets its own task.
        // Tasks run one at a time because the tool classes share static state
        // (processedPaths, urls, fileIds, visitedIds).
        videoSourceId?.split(",")?.forEach { videoSourceId ->
            launchTask(videoSourceName, videoSourceId) {
                refreshVideoSource(refreshType, videoSourceId)
            }
        }
        // launchTask increments the counter synchronously, so zero here means no task was queued
        // by any start, not that tasks already finished.
        if (activeTaskCount.get() == 0) {
            stopSelf()
        }
        return START_STICKY
    }

    // 启动单个视频源的刮削任务，所有任务结束后停止服务
    private fun launchTask(videoSourceName: String, videoSourceId: String, block: suspend () -> Unit) {
        // Counted before launch so the check in onStartCommand sees the task at once.
        activeTaskCount.incrementAndGet()
        // Runs on the main dispatcher from coroutineContext. The mutex makes it wait for earlier
        // tasks before block starts, and the coroutine name carries the source id.
        launch(CoroutineName("任务-$videoSourceId")) {
            try {
                // 刮削处理
                refreshMutex.withLock { block() }
                // 完成后发送通知（主线程执行）
                notificationManager?.cancel(notificationId)
                // On success the ongoing notice is cancelled and a completion notice is posted
                // under notificationId + 10000. Both use the field's value at that moment, which a
                // later start may have changed.
                notificationManager?.notify(notificationId + 10000, NotificationUtil.createNotification(
                    applicationContext,
                    "刮削进度通知",
                    "刮削完成, $videoSourceName 刮削成功"
                ))
            } catch (e: Exception) {
                // A failed or cancelled task posts no completion notice and leaves the ongoing one
                // in place; the error is only printed.
                e.printStackTrace()
            } finally {
                // Only the last task to finish stops the service. The work inside
                // refreshVideoSource runs within this task. The job.cancel() in onDestroy cancels it.
                if (activeTaskCount.decrementAndGet() == 0) {
                    stopSelf()  // 自动释放前台服务
                }
            }
        }
    }


}
