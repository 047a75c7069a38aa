/*
 * Runs on whatever thread executes this Callable and returns the logo response body as a string,
 * fetched from the URL that Api builds from the video id and logo key.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import java.util.concurrent.Callable

internal class VideoLogoFetch(private val videoId: String, private val logoKey:String):Callable<String> {
    override fun call(): String {
        return OkHttpUtilForVideoDetail.getInstance().get(Api.getLogoUrl(videoId, logoKey)).body!!.string()
    }
}
