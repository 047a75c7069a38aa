/*
 * Downloads the video source list with querySource and mirrors it into the local database. Local
 * sources whose ids are missing from the reply are found first. Then all received sources are
 * inserted and, in one transaction, each missing source is deleted together with its movie, TV and
 * play-history rows. Afterwards jellyfin and emby sources get their tokens refreshed and a toast
 * reports the result. An HTTP failure, a null body or a non-200 status only shows a toast and
 * writes nothing.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun LibraryFragment.syncLibrary(
    context: Context,
    map: Map<String, String>,
    token: String,
    errorData: String
) {
    try {
        val response = ApiClientAfusekt.getApiService(context).querySource(map, token)
        // 获取影音源数据
        if (response.isSuccessful) {
            val apiResponse = response.body()
            if (apiResponse != null) {
                if (apiResponse.status == 200) {
                    val data = apiResponse.data

                    val videoSourceDataList = mutableListOf<VideoSource>()
                    data.forEach {
                        val videoSource = VideoSource(
                            it.sourceId,
                            it.name,
                            it.account,
                            it.pass,
                            it.sourceType,
                            it.token,
                            it.path,
                            it.optCode,
                            it.refresh,
                            it.isScan,
                            it.isShow,
                            it.backup,
                            it.sort,
                            it.icon,
                            it.lockPassword ?: ""
                        )
                        videoSourceDataList.add(videoSource)
                    }
                    val database = AppDatabase.getDatabase(context)

                    // 获取要删除的数据
                    val sourceIdsToRetain = videoSourceDataList.map { it.id }.toSet()
                    // Read before the insert below, so this list holds only rows that existed
                    // before this sync.
                    val dataToDelete =
                        database.getVideoSourceDao().getAllSources()
                            .filter { it.id !in sourceIdsToRetain }
                    withContext(Dispatchers.IO) {
                        // 插入新数据
                        database.getVideoSourceDao().insertAll(videoSourceDataList)
                        database.runInTransaction {
                            // 移除不存在的库
                            dataToDelete.forEach {
                                val movieData = database.getMovieDataDao().findListBySourceId(it.id)
                                // 删除电影数据
                                database.getMovieDataDao().deleteAll(movieData)
                                // 删除电视剧数据
                                database.getTvDataDao().deleteAll(database.getTvDataDao().findListBySourceId(it.id))
                                val playHistory = database.getPlayHistoryDao().findListBySourceId(it.id)
                                // Launched in a new scope and not awaited, so the history deletion
                                // may finish after the transaction commits and after this function
                                // returns.
                                CoroutineScope(Dispatchers.IO).launch {
                                    PlayHistoryTools.deleteHistory(context,playHistory,false)
                                }
                                // 删除视频库
                                database.getVideoSourceDao().deleteSource(it)
                            }
                            // An empty reply means the server has no sources, so beyond the
                            // per-source deletes above, all movie, TV and history rows are
                            // cleared, including any not tied to a known source.
                            if (data.isEmpty()) {
                                // 清除电影数据
                                database.getMovieDataDao().deleteAll(database.getMovieDataDao().getAll())
                                // 清除电视剧数据
                                database.getTvDataDao().deleteAll(database.getTvDataDao().getAll())
                                val playHistory = database.getPlayHistoryDao().getAll()
                                CoroutineScope(Dispatchers.IO).launch {
                                    PlayHistoryTools.deleteHistory(context,playHistory,false)
                                }
                            }
                        }
                    }
                    // Runs after the database writes, once for each received source in list order;
                    // other source types get no token refresh.
                    videoSourceDataList.forEach {
                        if (it.sourceType == "jellyfin" || it.sourceType == "emby") {
                            // 同步媒体服务数据
                            MediaServiceRequestTool.refreshEJToken(it, context)
                        }
                    }

                    // With three records the toast reads "Find 3 library"; with none it shows the
                    // no_library string.
                    if (data.isNullOrEmpty()) {
                        Toast.makeText(
                            context,
                            getString(R.string.no_library),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            context,
                            "Find ${data.size} library",
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }

                } else {
                    // A body whose status is not 200 shows the server's message and leaves the
                    // database untouched.
                    Toast.makeText(context, apiResponse.message, Toast.LENGTH_LONG).show()
                }
            } else {
                // An HTTP success with no body is reported with the generic service error string.
                showToast(getString(R.string.service_error))
            }
        } else {
            // 处理请求失败
            showToast(response.message() ?: getString(R.string.service_error))
        }
    } catch (e: Exception) {
        // Catches failures from both the request and the database; errorData is shown instead of
        // the exception's message unless it is empty.
        Toast.makeText(context, errorData.ifEmpty { e.message }, Toast.LENGTH_LONG).show()
    }
}
