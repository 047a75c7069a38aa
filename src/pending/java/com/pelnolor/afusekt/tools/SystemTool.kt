package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunFileDetail
import com.pelnolor.afusekt.bean.AliYunRequestDetailBean
import com.pelnolor.afusekt.bean.ExpiredNotificationBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SystemTool {
    companion object {
        //更新追剧数据
        fun getFolderNewData(context: Context, sourceId: String, sourceType: String, cacheId: String, list: List<Any>, tempRootId: String) {
            // Runs detached on the IO dispatcher and returns at once, so callers learn that the
            // work is done only from the event posted at the end.
            CoroutineScope(Dispatchers.IO).launch {
                val database = AppDatabase.getDatabase(context)
                // If the source record is gone, the coroutine ends silently and no finish event is
                // posted.
                val data = database.getVideoSourceDao().findById(sourceId) ?: return@launch
                try {
                    when (sourceType) {
                        "alist" -> {
                            // This keeps the path up to the last slash and drops the slash, e.g.
                            // "/movies/a.mkv" gives "/movies". With no slash, substring(0, -1)
                            // throws, and the catch below swallows it.
                            val hostPath = cacheId.substring(0, cacheId.lastIndexOf("/"))
                            AListServiceTools.getAListFile(data, null, hostPath, context)
                            AListServiceTools.syncAListFile(list, data, database, context)

                        }
                        "AliYun" -> {
                            val bean = AliYunRequestDetailBean(data.path, cacheId)
                            val requestJson = Gson().toJson(bean)
                            val accessToken = AliYunServiceTool.refreshAccessToken(data, context, false)
                            val fileJson = withContext(Dispatchers.IO) {
                                getAliData(requestJson,accessToken)
                            }
                            val aliFile = GsonBuilder()
                                .create()
                                .fromJson(
                                    fileJson,
                                    AliYunFileDetail::class.java
                                )
                            val code = aliFile.code
                            val message = aliFile.message
                            // The full listing is re-read only when the response carries neither
                            // an error code nor a message. The sync of each item still runs either
                            // way.
                            if (code.isNullOrEmpty() && message.isNullOrEmpty()) {
                                AliYunServiceTool.getAllVideoData(data,aliFile.parent_file_id,accessToken,context,null)
                            }
                            list.forEach {
                                AliYunServiceTool.syncAliyunFile(it, data, accessToken,database, context)
                            }
                        }

                        "webdav" -> {
                            val rootId = cacheId.substring(0, cacheId.lastIndexOf("/"))
                            WebdavServiceTools.getAllVideoData(rootId, data, context)
                            list.forEach {
                                WebdavServiceTools.syncWebdav(it, data, database,context)
                            }
                        }
                        "SMB" -> {
                            // Unlike the other branches, the trailing slash is kept here, e.g.
                            // "/share/tv/ep1.mkv" gives "/share/tv/". With no slash, the index
                            // becomes 0, so this never throws.
                            val parent = cacheId.substring(0, cacheId.lastIndexOf("/") + 1)
                            SmbServiceTools.getAllVideoDataSmb(data, parent, context)
                            list.forEach {
                                SmbServiceTools.syncSmb(it, data, database, context)
                            }
                        }
                        "drive115" -> {
                            // 115 does nothing unless a top folder was picked and a token could be
                            // obtained.
                            if (tempRootId.isNotEmpty()) {//判断顶部目录是否选择了内容
                                val resultId =
                                    Drive115Tools.getInstance().getNewAccessTokenWithoutForce(
                                        context,
                                        data.mode,
                                        data.token
                                    )
                                if (resultId != null) {
                                    delay(500)
                                    Drive115Tools.getInstance()
                                        .getAllDataWithSync(
                                            tempRootId,
                                            resultId,
                                            0,
                                            data,
                                            context,
                                            data.token,
                                            data.mode
                                        )
                                    Drive115Tools.getInstance().syncData(list, resultId, database)
                                }
                            }
                        }
                        "drive123"->{
                            Drive123Tools.getInstance().getAllDataWithSync(tempRootId, data.token, -1, data, context, "")
                            Drive123Tools.getInstance().syncData(list, data.token, database)
                        }

                        "drive189"->{
                            val client = Drive189Client(data.path,data.token)
                            Drive189Tools.getInstance().getAllDataWithSync(client,tempRootId,1,data,context)
                            // This fills the shared syncIds list with the ids seen remotely.
                            // Deletion below compares local items against that list.
                            Drive189Tools.getInstance().collectSyncIds(client,tempRootId,1,data,context)
                            //根据sync判定是否需要直接删除
                            if (Drive189Tools.getInstance().syncIds.isNotEmpty()) {
                                list.forEach {
                                    if (it is MovieData) {
                                        // An item whose fileId is absent from the remote ids
                                        // counts as removed, and it is deleted together with its
                                        // play history.
                                        val result = Drive189Tools.getInstance().syncIds.firstOrNull { s -> s == it.fileId }
                                        if (result == null) {
                                            val checkData = database.getMovieDataDao().checkVideoByKeys(it.fileId,data.id)
                                            if (checkData != null) {
                                                val movieData = database.getMovieDataDao().findById(checkData.id)
                                                if (movieData != null) {
                                                    database.getMovieDataDao().delete(movieData)
                                                    // Movie history is keyed by fileId, while TV history
                                                    // is keyed by the name from NameTools.
                                                    val history = database.getPlayHistoryDao().findDataBySourceId(movieData.fileId)
                                                    if (history != null) {
                                                        PlayHistoryTools.removeHistory(context, history, false)
                                                    }
                                                }
                                            }
                                        }
                                    } else if (it is TvData) {
                                        val result = Drive189Tools.getInstance().syncIds.firstOrNull { s -> s == it.fileId }
                                        if (result == null) {
                                            val checkData = database.getTvDataDao().checkByPaths(it.fileId,data.id)
                                            if (checkData != null) {
                                                val tvData = database.getTvDataDao().findById(checkData.id)
                                                if (tvData != null) {
                                                    database.getTvDataDao().delete(tvData)
                                                    val history = database.getPlayHistoryDao().findDataBySourceId(NameTools.getPlayHistoryName(tvData))
                                                    if (history != null) {
                                                        PlayHistoryTools.removeHistory(context, history, false)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // syncIds lives on a shared instance, so it is emptied here and the
                            // next run starts fresh.
                            Drive189Tools.getInstance().syncIds.clear()
                        }
                    }
                    // The finish event is posted on the main thread, and only after every step
                    // above has completed without throwing.
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(
                            ExpiredNotificationBean(
                                HttpConstants.FINISH_FOLDER_NEW_DATA,
                                2
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any failure is only printed, so listeners never receive the finish event for
                    // this run.
                    e.printStackTrace()
                }
            }
        }
    }
}
