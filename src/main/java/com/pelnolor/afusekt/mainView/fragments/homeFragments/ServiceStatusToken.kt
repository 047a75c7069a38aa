/*
 * Asks the 115 drive tools for a fresh access token from the source's account and stored token, on
 * the IO dispatcher.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive115Tools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取实时token
 */
suspend fun serviceStatusToken(context: Context, videoSource: VideoSource):String{
    return withContext(Dispatchers.IO){
        // A null token becomes an empty string, so callers test for emptiness rather than null.
        Drive115Tools.instance.getNewAccessToken(context, videoSource.account, videoSource.token,false).orEmpty()
    }
}
