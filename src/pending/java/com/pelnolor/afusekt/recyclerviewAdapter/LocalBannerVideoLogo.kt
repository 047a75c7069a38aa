/*
 * Fetches a title's logo list from a remote detail endpoint, picks one, stores its path on the
 * local movie or TV records and shows it through the holder. The network read and the DAO writes
 * run on the IO dispatcher. Parsing, the record lookups and the holder call stay on the caller's
 * dispatcher, which is Main when launched from bind. Any exception, including a null response
 * body, is printed and swallowed, leaving the banner without a logo.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.bean.VideoTmdbImageBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun videoLogoGet(
    banner: HomeBanner,
    holder: HomeBannerAdapter.LocalBannerViewHolder,
    appContext: Context
) {
    try {
        val isTvStr = if (banner.isTv) "tv" else "movie"
        val videoId = banner.videoId

        // prepare runs before each execute, and the body is read into a string inside the same IO
        // block because reading it is blocking network I/O.
        val responseBody = withContext(Dispatchers.IO) {
            OkHttpUtilForVideoDetail.prepare()
            val response = OkHttpUtilForVideoDetail.execute(Api.buildUrl(isTvStr, videoId))
            response.body!!.string()
        }
        val gson = GsonBuilder().create()
        val videoTmdbBean = gson.fromJson(responseBody, VideoTmdbImageBean::class.java)
        // The first logo tagged "zh" is preferred, then the first logo of any language. A null or
        // empty list returns without changes.
        val videoLogoPath = (videoTmdbBean.logos
            ?.firstOrNull { it.iso_639_1 == "zh" }
            ?: videoTmdbBean.logos?.firstOrNull())
            ?: return

        val data: Any? = if (banner.isTv) {
            AppDatabase.getDatabase(appContext).getTvDataDao().findById(banner.id)
        } else {
            AppDatabase.getDatabase(appContext).getMovieDataDao().findById(banner.id)
        }

        // A null result (no stored record) falls into the empty else branch, so nothing is shown
        // or saved.
        when (data) {
            is MovieData -> {
                val logoPath = videoLogoPath.file_path ?: return
                data.logoPath = logoPath
                holder.videoLogoShow(appContext, logoPath)
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(appContext).getMovieDataDao().insert(data)
                }
            }
            is TvData -> {
                // For TV, every record from findListByTvId(data.id) gets the same path and is
                // written back with insertAll. The logo is shown before the write, so a failed
                // write leaves it visible but unsaved.
                val logoPath = videoLogoPath.file_path ?: return
                val shows = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(appContext).getTvDataDao().findListByTvId(data.id)
                }
                for (show in shows) {
                    show.logoPath = logoPath
                }
                holder.videoLogoShow(appContext, logoPath)
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(appContext).getTvDataDao().insertAll(shows)
                }
            }
            else -> { }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
