package com.pelnolor.afusekt.tools

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.fn.FnActorDetail
import com.pelnolor.afusekt.bean.fn.FnLoginBean
import com.pelnolor.afusekt.bean.fn.FnPlayListBean
import com.pelnolor.afusekt.bean.fn.FnStatus
import com.pelnolor.afusekt.bean.fn.FnVideoItem
import com.pelnolor.afusekt.bean.fn.FnVideoItemQuery
import com.pelnolor.afusekt.bean.fn.MediaDbListBean
import com.pelnolor.afusekt.bean.fn.PersonVideoQuery
import com.pelnolor.afusekt.bean.fn.PlayInfoResult
import com.pelnolor.afusekt.bean.fn.PlayRecord
import com.pelnolor.afusekt.bean.fn.QueryVideoBean
import com.pelnolor.afusekt.bean.fn.Tags
import com.pelnolor.afusekt.bean.fn.VideoActorBean
import com.pelnolor.afusekt.bean.fn.VideoDetailBean
import com.pelnolor.afusekt.bean.fn.VideoEpisodeBean
import com.pelnolor.afusekt.bean.fn.VideoPlayInfo
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.pelnolor.afusekt.bean.fn.VideoQuality
import com.pelnolor.afusekt.bean.fn.VideoSeasonBean
import com.pelnolor.afusekt.bean.fn.VideoStream
import com.pelnolor.afusekt.mainView.activity.ActorQueryView
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION", "SameParameterValue")
class FnServerTools {
    companion object {
        /**
         * SYNCHRONIZED makes sure only one instance is ever created, even if the first calls come
         * from several threads at once.
         */
        private val instance: Lazy<FnServerTools> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FnServerTools()
        }
        fun getInstance(): FnServerTools = instance.value
    }
    /**
     * The output is lowercase hex with two digits per byte, so it is always 32 characters long.
     * For example, byte -1 formats as "ff" and byte 10 as "0a".
     */
    fun md5(input: String): String {
        return MessageDigest.getInstance("MD5")
            .digest(input.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    fun startPlayer(
        videoSourceId: String,
        playUrl: String,
        context: Context,
        isEpisode: Boolean,
        imdb: String,
        seriesId: String,
        seasonId: String,
        item_guid: String,
        videoIndex: Int,
        subtitleIndex: Int,
        audioIndex: Int,
        duration: Long,
        progress: Long,
        name: String,
        videoPlayerInfoGet: VideoPlayerInfoGet,
        domain:String,
        token:String,
        playerNameFast:String
    ) {
        // 获取 SPUtil 实例并使用它
        val playerName = if(playerNameFast.isNotEmpty()){playerNameFast} else{
            // This is used only when no player was forced by the caller. If nothing was ever
            // stored, it falls back to "EXO".
            SpUtil.getInstance().getStringOrDefault(context, context.getString(R.string.select_play), "EXO")
        }
        // Any player name other than "VLC" or "EXO", including unknown stored values, opens the
        // MPV player.
        val intent = when (playerName) {
            "VLC" -> Intent(context, PlayViewVlc::class.java)
            "EXO" -> Intent(context, PlayViewExo2::class.java)
            else -> Intent(context, PlayViewMpv::class.java)
        }
        intent.putExtra("msg", playUrl) //播放地址
        intent.putExtra("sourceType", "fnOs")//元数据类型
        intent.putExtra("videoIndex", videoIndex) //视频编号
        intent.putExtra("subtitleIndex", subtitleIndex) //字幕索引
        intent.putExtra("audioIndex", audioIndex) //音轨索引
        intent.putExtra("videoPlayerInfoGet", videoPlayerInfoGet) //获取到的音轨、字幕元素列表
        intent.putExtra("domain",domain)//飞牛服务器域名
        intent.putExtra("token",token)//飞牛token
        intent.putExtra("name", name)//名称
        intent.putExtra("duration", duration)//总时长
        intent.putExtra("item_guid", item_guid)//文件guid
        intent.putExtra("imdb", imdb) //imdb标识
        // Series and season ids are attached only for episodes. A movie launch carries neither
        // extra, only type "Movie", so the player must not expect them.
        if (isEpisode) {
            intent.putExtra("seriesId", seriesId) // 父文件夹guid
            intent.putExtra("seasonId", seasonId)// seasonId
            intent.putExtra("type", "Episode")
        } else {
            intent.putExtra("type", "Movie")
        }
        intent.putExtra("progress", progress) // 进度
        intent.putExtra("videoSourceId", videoSourceId)
        // No new-task flag is set, so context is expected to be an Activity.
        context.startActivity(intent)
    }

    suspend fun updateLocalCache(context: Context, key: String, cacheData: String) {
        // Cache entries are stored under the MD5 of the key, so readLocalCache must be given
        // md5(key), not the raw key.
        val cacheKey = md5(key)
        // 写入缓存数据
        withContext(Dispatchers.IO) {updateLocalCacheWrite(context, cacheKey, cacheData)}
    }

    fun combineNetworkImages(
        urls: ArrayList<String>?,
        view: ImageView,
        width: Int,
        height: Int,
        context: Context
    ) {
        // This is a fresh scope on the main thread, not bound to any lifecycle. The job keeps
        // running even if the screen holding the view is closed.
        CoroutineScope(Dispatchers.Main).launch {combineNetworkImagesJob(this@FnServerTools, width, height, view, urls, context)}
    }

    suspend fun fnFavorite(
        domain: String, token: String, item_guid: String, context: Context, isDelete: Boolean
    ): Any? {
        val postData = mapOf(
            "item_guid" to item_guid
        )
        Log.d("isDelete", "$isDelete")
        try {
            // isDelete picks the delete endpoint; false adds the item. Both send the same
            // item_guid body and parse the reply as FnStatus.
            val json = if (isDelete) withContext(Dispatchers.IO) {
                fnFavoriteDeleteJson(
                    domain, token, postData
                )
            } else withContext(Dispatchers.IO) {
                fnFavoriteAddJson(domain, token, postData)
            }
            Log.d("resultJson", "$json")
            // Gson returns null for a null response. Reading code from that null throws, the catch
            // below takes it, and the method returns false with no toast. Each parser below
            // without a null check behaves the same way.
            val result = Gson().fromJson(json, FnStatus::class.java)
            // After withContext returns, this code runs on the caller's dispatcher again. The
            // Toast therefore needs the caller on a thread with a Looper, normally the main
            // thread. Every request method below follows the same pattern.
            if (result.code == 0) return result.data
            else Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A non-zero code or an exception gives false here, not null as the query methods give. A
        // successful call returns result.data unchanged, which may itself be null.
        // removeFromHistory and watched follow the same rule.
        return false
    }

    suspend fun fnSearch(context: Context, domain: String, token: String, keyword: String): Any? {
        try {
            val result = withContext(Dispatchers.IO) {
                fnSearchDetailJson(
                    domain, keyword, token
                )
            }
            // On a zero code the search data is returned as is. On any other code the server
            // message is shown and null is returned.
            val query = Gson().fromJson(result, FnVideoItemQuery::class.java)
            if (query.code == 0) return query.data
            else Toast.makeText(context, query.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getFavorite(
        domain: String, token: String, context: BaseActivity, page: Int, parentGuid: String
    ): Any? {
        try {
            // This asks for 50 items per page, newest first by create_time. parentGuid is sent as
            // a genre tag filter, and page is passed through as given.
            val his = QueryVideoBean(
                sort_column = "create_time", page = page, page_size = 50, sort_type = "DESC", tags = Tags(
                    genres = listOf(parentGuid)
                )
            )
            val result = withContext(Dispatchers.IO) {
                getFavoriteDetailJson(
                    domain, token, his
                )
            }
            val json = Gson().fromJson(result, FnVideoItem::class.java)
            if (json.code == 0) return json.data
            else Toast.makeText(context, json.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getFnPlayList(context: Context, domain: String, authToken: String): Any? {
        try {
            val result = withContext(Dispatchers.IO) { getFnPlayListPlayData(domain, authToken) }
            // Unlike most methods here, a null response is skipped before parsing. The method then
            // returns null without a toast.
            result?.let {
                val bean = Gson().fromJson(result, FnPlayListBean::class.java)
                if (bean.code == 0) return bean.data
                else Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getItemDetail(
        context: Context, domain: String, token: String, item_guid: String
    ): Any? {
        try {
            val res = withContext(Dispatchers.IO) {
                getItemDetailJson(
                    domain, item_guid, token
                )
            }
            // The result is typed Any?, so callers must cast it to the data type of
            // VideoDetailBean. A failed call gives null.
            val bean = Gson().fromJson(res, VideoDetailBean::class.java)
            if (bean.code == 0) return bean.data
            else Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getItemDetailActor(
        domain: String, token: String, context: FnVideoDetail, item_guid: String
    ): Any? {
        try {
            val res = withContext(Dispatchers.IO) {
                getItemDetailActorJson(
                    domain, item_guid, token
                )
            }
            Log.d("getItemDetailActor", "$res")
            val bean = Gson().fromJson(res, VideoActorBean::class.java)
            if (bean.code == 0) return bean.data
            else Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getItemDetailEpisode(
        context: Context, domain: String, token: String, item_guid: String
    ): Any? {
        try {
            val res = withContext(Dispatchers.IO) {
                getItemDetailEpisodeJson(
                    domain, item_guid, token
                )
            }
            val bean = Gson().fromJson(res, VideoEpisodeBean::class.java)
            if (bean.code == 0) return bean.data
            else Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getItemDetailPlayInfo(
        context: Context, domain: String, token: String, item_guid: String
    ): Any? {
        try {
            val postData = mapOf(
                "item_guid" to item_guid
            )
            val res = withContext(Dispatchers.IO) {
                getItemDetailPlayInfoJson(
                    domain, token, postData
                )
            }
            val bean = Gson().fromJson(res, VideoPlayInfo::class.java)
            if (bean.code == 0) return bean.data
            else Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getItemDetailSeason(
        domain: String, token: String, context: FnVideoDetail, item_guid: String
    ): Any? {
        try {
            val res = withContext(Dispatchers.IO) {
                getItemDetailSeasonJson(
                    domain, item_guid, token
                )
            }
            val bean = Gson().fromJson(res, VideoSeasonBean::class.java)
            if (bean.code == 0) return bean.data
            else Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getItemDetailStream(
        context: Context, domain: String, token: String, guid: String
    ): Any? {
        try {
            val res = withContext(Dispatchers.IO) {
                getItemDetailStreamJson(
                    domain, guid, token
                )
            }
            val bean = Gson().fromJson(res, VideoStream::class.java)
            if (bean.code == 0) return bean.data
            else Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getLibraryVideo(
        bean4: QueryVideoBean, domain: String, authToken: String, context: Context
    ): Any? {
        try {
            val json = withContext(Dispatchers.IO) {
                getLibraryVideoData(domain, authToken, bean4)
            }
            // A null response skips parsing, so an unreachable server gives null and no toast.
            json?.let {
                val qVideo = Gson().fromJson(it, FnVideoItem::class.java)
                if (qVideo.code == 0) return qVideo.data
                else {
                    Toast.makeText(context, qVideo.msg, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getMediaDbList(context: Context?, domain: String, authToken: String): Any? {
        try {
            val result = withContext(Dispatchers.IO) { getMediaDbListMediaDb(domain, authToken) }
            result?.let {
                val bean = Gson().fromJson(it, MediaDbListBean::class.java)
                if (bean.code == 0) return bean.data
                else if (context != null) Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getPersonDetail(
        domain: String, token: String, name: String, activity: ActorQueryView
    ): Any? {
        try {
            val result = withContext(Dispatchers.IO) {
                getPersonDetailResultJson(domain, name, token)
            }
            val json = Gson().fromJson(result, FnActorDetail::class.java)
            if (json.code == 0) return json.data
            else Toast.makeText(activity, json.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getPersonVideoList(
        domain: String, authToken: String, personVideoQuery: PersonVideoQuery, context: BaseActivity
    ): Any? {
        try {
            Log.d("personVideoQuery", "$personVideoQuery")
            val detailJson = withContext(Dispatchers.IO) {
                getPersonVideoListDetailJson(
                    domain, authToken, personVideoQuery
                )
            }
            Log.d("detailJson", "$detailJson")
            val json = Gson().fromJson(detailJson, FnVideoItem::class.java)
            if (json.code == 0) return json.data
            else Toast.makeText(context, json.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getQuality(
        context: Context, domain: String, authToken: String, guid: String
    ): Any? {
        // This endpoint takes the id under "media_guid", not "item_guid" as the other posts here
        // do.
        val postData = mapOf(
            "media_guid" to guid
        )
        try {
            val detailJson = withContext(Dispatchers.IO) {
                getQualityDetailJson(domain, authToken, postData)
            }
            val json2 = Gson().fromJson(detailJson, VideoQuality::class.java)
            if (json2.code == 0) return json2.data
            else Toast.makeText(context, json2.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun login(context: Context, domain: String, body: String): Any? {
        try {
            val result = withContext(Dispatchers.IO) {
                loginData(domain, body)
            }
            val json = Gson().fromJson(result, FnLoginBean::class.java)
            if (json.code == 0) return json.data
            else Toast.makeText(context, json.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun play(
        postString: String,
        authToken: String,
        context: Context,
        postBody: VideoPlayerInfoGet,
    ): Any? {
        try {
            val result = withContext(Dispatchers.IO) {
                playDetailJson(postString, authToken, postBody)
            }
            // A zero code returns the play data. Any other outcome, apart from the encoder retry
            // below, ends in null.
            val result2 = Gson().fromJson(result, PlayInfoResult::class.java)
            if (result2.code == 0) return result2.data
            else if (result2.msg == "audio encoder not support") {
                // The server rejects some audio encoders with exactly this message. The request is
                // then sent again with the audio encoder set to "aac". This changes the caller's
                // postBody in place, so the caller also sees "aac" afterwards.
                postBody.audio_encoder = "aac"
                // The retry goes through the same checks again: a zero code returns its data, and
                // any other message is shown as a toast.
                return play(postString, authToken, context, postBody)
            } else {
                Toast.makeText(context, result2.msg, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The md5 argument is the already hashed key produced by md5(), as updateLocalCache does when
     * writing.
     */
    suspend fun readLocalCache(context: Context, md5: String): Any? {
        return withContext(Dispatchers.IO) { readLocalCacheFile(context, this@FnServerTools, md5) }
    }

    suspend fun removeFromHistory(
        context: Context,
        domain: String,
        authToken: String,
        item_guid: String,
    ): Any? {
        try {
            val postData = mapOf(
                "item_guid" to item_guid
            )

            val result0 = withContext(Dispatchers.IO) {
                removeFromHistoryResultJson(domain, authToken, postData)
            }
            val result = Gson().fromJson(result0, FnStatus::class.java)
            if (result.code == 0) return result.data
            else Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Nothing is returned. The reply is only logged and exceptions are swallowed, so the caller
     * cannot tell whether the stop was accepted.
     */
    suspend fun stopPlay(domain: String, authToken: String, postString: String) {
        try {
            val postData33 = mapOf(
                ""+"playLink" to postString,
                "req" to "media.quit",
                "reqid" to "1234567890ABCDEF"
            )
            val result = withContext(Dispatchers.IO) {
                stopPlayResult(domain, authToken, postData33)
            }
            result?.let { Log.d("result",result) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is fire and forget like stopPlay. A failed progress update is only printed, never
     * reported to the caller.
     */
    suspend fun updateProgress(domain: String, authToken: String, postBody: PlayRecord) {
        try {
            val result = withContext(Dispatchers.IO) {
                updateProgressResult(domain, authToken, postBody)
            }
            result?.let { Log.d("result",result) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun watched(
        domain: String, authToken: String, item_guid: String, context: Context, isWatch: Boolean
    ): Any? {
        try {
            val postData = mapOf(
                "item_guid" to item_guid
            )
            // isWatch picks between the two endpoints. Both take the same item_guid body and reply
            // with FnStatus.
            val json = if (isWatch) withContext(Dispatchers.IO) {
                watchedResultJson1(
                   domain, authToken, postData
                )
            } else withContext(Dispatchers.IO) {
                watchedResultJson2(
                    domain, authToken, postData
                )
            }
            val result = Gson().fromJson(json, FnStatus::class.java)
            if (result.code == 0) return result.data
            else Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
