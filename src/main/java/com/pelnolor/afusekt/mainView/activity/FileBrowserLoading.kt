/*
 * Saves the folders picked in FileBrowser: runInitialLoad shows the loading dialog and moves to
 * IO, where syncVideoSources first uploads the list in encrypted form when the stored role is
 * "admin", then inserts all sources into the local database. After a two-second pause the dialog
 * is dismissed, and postFirstVideoSource announces the result on the main thread through EventBus.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.ServiceBean
import com.pelnolor.afusekt.bean.VideoSourceBean
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import unnamed.AESCryptNew
import com.pelnolor.afusekt.tools.SpUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Entry point used by the top bar menu; the dialog is shown before any IO work starts.
 */
internal suspend fun FileBrowser.runInitialLoad() {
    loadingDialog?.show()
    withContext(Dispatchers.IO) {
        syncVideoSources()
    }
}

/**
 * 同步视频源到数据库
 */
private suspend fun FileBrowser.syncVideoSources() {
    // The activity's selection list, read directly rather than copied.
    val sources = videoSources
    val currentRole = SpUtil.getStringOrDefault(applicationContext, "role", "")
    // Only the "admin" role uploads; every role still stores the sources locally.
    if (currentRole == "admin") {
        val sourceList = mutableListOf<VideoSourceBean>()
        sources.forEach { source ->
            val library = SpUtil.getStringOrDefault(applicationContext,"account","")
            val videoSource = VideoSourceBean(id = 0,
                sourceId = source.id,
                name = source.name,
                account = source.account,
                password = source.pass,
                sourceType = source.sourceType,
                token = source.token,
                path = source.path,
                otpCode = source.otpCode,
                refreshToken = source.refresh,
                isScan = source.isScan,
                show = source.show,
                backup = source.backup,
                library = library
            )
            sourceList.add(videoSource)
        }
        // Nothing is uploaded when no folder was selected.
        if (sourceList.isNotEmpty()) {
            val account = SpUtil.getStringOrDefault(applicationContext,"account","")
            val map = mapOf("account" to account, "videoSources" to sourceList)
            // The upload runs as its own coroutine, so the database insert and the delay below do
            // not wait for it; its errors are only printed.
            lifecycleScope.launch {
                try {
                    val gson = Gson()
                    val json = gson.toJson(map)
                    // The JSON of account plus source list is encrypted with the DEFAULT key type
                    // and sent as the "library" parameter together with the stored token.
                    val library = AESCryptNew.encrypt(json, AESCryptNew.KeyType.DEFAULT)
                    val param = mapOf("library" to library)
                    ApiClientAfusekt.getApiService(this@syncVideoSources)
                        .addSource(param, SpUtil.getStringOrDefault(this@syncVideoSources,"token",""))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    // Runs even for an empty list.
    AppDatabase.getDatabase(applicationContext).getVideoSourceDao().insertAll(sources)

    delay(2000)
    // The dismiss is skipped when the activity is finishing or has no window.
    if (!isFinishing && window != null) {
        loadingDialog?.dismiss()
    }
    // Posting happens on Main after the dismiss.
    withContext(Dispatchers.Main) { postFirstVideoSource() }
}

/**
 * 发送视频源的信息
 */
private fun FileBrowser.postFirstVideoSource() {
    // Nothing is posted for an empty list. With several sources the ids are joined by commas, e.g.
    // "a,b,c", paired with the first source's name and type; a single source sends its own id.
    val sources = videoSources
    if (sources.isNotEmpty()) {
        if (sources.size > 1) {
            val videoSourcesList = mutableListOf<String>()
            for (source in sources) {
                videoSourcesList.add(source.id)
            }
            val videoSourcesId = videoSourcesList.joinToString(",")
            EventBus.getDefault().post(ServiceBean(videoSourcesId, sources[0].name, sources[0].sourceType, 0))
        } else {
            EventBus.getDefault().post(ServiceBean(sources[0].id, sources[0].name, sources[0].sourceType, 0))
        }
    }
}
