/*
 * Posts a path and the source token to an endpoint chosen by the file type, and returns the raw
 * reply text unparsed for the caller to read.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail

suspend fun fetchAListUrl(fileType: String, fsGetPath: String?, videoSource: VideoSource):String{
    val postRequest = OkHttpUtilForVideoDetail.getInstance()
    val urlPath = Api.buildUrl(fileType)
    // A null path throws here before any request is sent.
    val postResponse = postRequest.postJsonWithToken(urlPath,fsGetPath!!,videoSource.token)
    val jsonBody = postResponse.body
    return jsonBody.string()
}
