/*
 * Requests details for one AList path: it shows the loading dialog, posts the path as JSON with
 * the token to the URL built from ip on the IO dispatcher, then parses the reply into
 * AListFileDetailBean. Code 200 passes raw_url to the activity's playVideo, and any other code
 * shows the server's message in a toast. Any exception, whether from the request or the parsing,
 * is printed, dismisses the dialog and shows a generic toast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.bean.AListFileDetailBean
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoBrowserGetVideoPlayUrlForAList(
    private val context: VideoBrowser,
    private val path: String,
    private val ip: String,
    private val token: String
) {

    suspend operator fun invoke() {
        context.loadingDialog?.show()
        val bean = GetAListFileBean(
            path = path,
            refresh = false
        )
        val json = bean.toJson()
        try {
            val result = withContext(Dispatchers.IO) {
                val url = Api.buildAListUrl(ip)
                OkHttpUtilForVideoDetail.getInstance()
                    .postJsonWithToken(
                        url,
                        json,
                        token
                    ).body.string()
            }

            // The dialog is left alone when the activity is finishing.
            if (!context.isFinishing) {
                context.loadingDialog?.dismiss()
            }
            val resultBean =
                GsonBuilder().create().fromJson(result, AListFileDetailBean::class.java)
            if (resultBean.code == 200) {

                context.playVideo(resultBean.data.raw_url)
            } else {
                Toast.makeText(
                    context.applicationContext,
                    resultBean.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // This also runs when the exception occurred after the dialog had already been
            // dismissed above.
            context.loadingDialog?.dismiss()
            Toast.makeText(
                context.applicationContext,
                "获取播放链接出错",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
