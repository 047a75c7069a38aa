/*
 * Pulls the library list from the remote API and mirrors it into the local database. When the HTTP
 * call succeeds and the body's status is 200, each network entry becomes a VideoSource. The stored
 * sources are read, SyncLibraryDeleteTask runs with both lists, and then the new sources are
 * inserted on the IO dispatcher. Jellyfin and emby sources then get a token refresh, and every
 * outcome ends in a toast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun LibraryView.syncLibrary(params: Map<String, String>, qrJson: String?, qrCode: Ref.ObjectRef<String>) {
    try {
        val apiService = ApiClientAfusekt.getApiService(this)
        // A null qrJson is sent as an empty string.
        val response = apiService.querySource(params, qrJson.orEmpty())

        if (response.isSuccessful) {
            val syncBean = response.body()
            if (syncBean != null) {
                // HTTP success alone is not enough: the body's own status must be 200, or its
                // message is shown at 68.
                if (syncBean.status == 200) {
                    val sources = syncBean.data.map { net ->
                        VideoSource(
                            net.sourceId,
                            net.name,
                            net.account,
                            net.pass,
                            net.sourceType,
                            net.token,
                            net.path,
                            net.optCode,
                            net.refresh,
                            net.isScan,
                            net.isShow,
                            net.backup,
                            net.sort,
                            net.icon,
                            net.lockPassword ?: ""
                        )
                    }
                    val database = AppDatabase.getDatabase(this@syncLibrary)
                    // This is read before the IO block, so the task sees the sources stored before
                    // insertAll runs.
                    val localVideoSources = database.getVideoSourceDao().getAllSources()
                    withContext(Dispatchers.IO) {
                        // The task gets its own ArrayList copy of sources and must finish before
                        // insertAll, which receives the original list.
                        SyncLibraryDeleteTask(
                            database,
                            ArrayList(sources),
                            localVideoSources,
                            this@syncLibrary,
                            syncBean,
                        ).invoke()
                        database.getVideoSourceDao().insertAll(sources)
                    }
                    sources.forEach { source ->
                        when (source.sourceType) {
                            "jellyfin", "emby" -> {
                                // Only jellyfin and emby sources get a token refresh; every other
                                // type is skipped.
                                MediaServiceRequestTool.refreshEJToken(source,this@syncLibrary)
                            }
                        }
                    }
                    if (syncBean.data.isNotEmpty())
                        // For example, three entries show "Find 3 library"; an empty list shows
                        // the no_library text instead.
                        Toast.makeText(this, "Find ${syncBean.data.size} library", Toast.LENGTH_LONG)
                            .show()
                    else
                        Toast.makeText(this, getString(R.string.no_library), Toast.LENGTH_LONG)
                            .show()
                } else {
                    Toast.makeText(this, syncBean.message, Toast.LENGTH_LONG).show()
                }
            }else{
                runOnUiThread {
                    Toast.makeText(this, getString(R.string.service_error), Toast.LENGTH_LONG).show()
                }
            }
        } else {
            val errorMessageTemp = response.message() ?: getString(R.string.service_error)
            runOnUiThread {
                Toast.makeText(this, errorMessageTemp, Toast.LENGTH_LONG).show()
            }
        }
    } catch (e: Exception) {
        // Any failure above ends here; a non-empty qrCode text is shown in place of the exception
        // message.
        Toast.makeText(this, qrCode.element.ifEmpty { e.message }, Toast.LENGTH_LONG).show()
    }
}
