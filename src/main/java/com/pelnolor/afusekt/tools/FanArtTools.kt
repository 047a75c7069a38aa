/*
 * Fetches a title's HD logo url from the fanart service: the request runs on the IO dispatcher,
 * the body is parsed as a movie or TV bean by type, and the first logo's url or null is returned.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.FanArtMovieBean
import com.pelnolor.afusekt.bean.FanArtTvBean
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FanArtTools {

    /**
     * 单例
     */
    companion object {
        /**
         * SYNCHRONIZED keeps a single instance even if several threads reach it first together.
         */
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FanArtTools()
        }
    }

    suspend fun getImageFromImdbId(imdbId: String,type: String):String?{
        val responseBody = withContext(Dispatchers.IO){
            OkHttpUtil.getInstance()
            val fanArtUrl = Api.fanArtBaseUrl + "/$type/$imdbId" + "?api_key=" + Api.fanArtApiKey
            val response = OkHttpUtil.sendRequest(fanArtUrl)
            // Request failures happen outside the try, so they propagate to the caller.
            response.body.string()
        }
        try {
            val fanArtData = if(type=="movies"){
                Gson().fromJson(responseBody, FanArtMovieBean::class.java)
            }else if(type=="tv"){
                Gson().fromJson(responseBody, FanArtTvBean::class.java)
            }else{
                // Other types still send the request but end with null.
                null
            }
            val logoUrl = if(fanArtData is FanArtMovieBean){
                fanArtData.hdmovielogo.firstOrNull()?.url
            }else if(fanArtData is FanArtTvBean){
                fanArtData.hdtvlogo.firstOrNull()?.url
            }else{
                null
            }
            return logoUrl
        }catch (e:Exception){
            e.printStackTrace()
            return null
        }
    }
}
