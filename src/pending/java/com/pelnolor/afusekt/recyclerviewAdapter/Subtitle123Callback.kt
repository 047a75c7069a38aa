/*
 * Builds a base URL from a JSON reply, saves it through Drive123Tools, and then reruns
 * subtitle123Task on the view holder. A 200 reply rewrites default_url using save_dir and hls_url.
 * If hls_url is absent, it shows a toast, refreshes through Drive123Tools and retries. A 401
 * refreshes and retries, other statuses show their code and reason, and transport failures are
 * ignored.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.tools.Drive123Tools
import com.google.gson.Gson
import com.hjq.toast.Toaster
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class Subtitle123Callback (private val handle: SubtitleAdapterVlc.ViewHolder,private val file:File) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.code==200) {
            val bean = Gson().fromJson(response.body?.string(), Drive123BaseBean::class.java)
            if (bean.save_dir.isNotEmpty()) {
                bean.default_url?.let {
                    // With save_dir "dir" and default_url "dir/a/b.srt?x=1", url becomes
                    // "a/b.srt?x=1" and iter becomes "a/b.srt". An hls_url of
                    // "host/v/playlist.m3u8" then yields "host/v/a/b.srt".
                    val url = it.replace(bean.save_dir + "/", "")
                    val iter = url.split("?")[0]
                    val realUrl = bean.hls_url?.replace("playlist.m3u8", iter)
                    if (realUrl != null) {
                        MainScope().launch {
                            // The file's path is removed from the built URL, so the saved value is
                            // the prefix before it, which subtitle123Task then reads back.
                            Drive123Tools.instance.saveBaseUrl(realUrl.replace(file.path, ""))
                            handle.subtitle123Task(file)
                        }
                    } else {
                        MainScope().launch {
                            Toaster.show("获取链接失败，使用官方工具")
                        }
                        MainScope().launch {
                            Drive123Tools.instance.refresh()
                            handle.subtitle123Task(file)
                        }
                    }
                }
            } else {

                MainScope().launch {
                    Toaster.show("获取字幕链接失败：22-1")
                }
            }
        }else if (response.code==401) {
            // The response is closed before the retry; the refresh and the retry run in a
            // main-scope coroutine because subtitle123Task is a suspend function.
            response.close()
            MainScope().launch {
                Drive123Tools.instance.refresh()
                handle.subtitle123Task(file)
            }

        }else{
            val message= "获取字幕链接失败："+"${response.code} ${response.message}"
            response.close()
            MainScope().launch {
                Toaster.show(message)
            }
        }
    }
}
