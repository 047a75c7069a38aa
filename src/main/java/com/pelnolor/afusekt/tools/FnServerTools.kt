/*
 * Wraps the HTTP API of a media server whose address the caller passes in: small request classes
 * and package-level helpers fetch JSON on the IO dispatcher, and the suspend methods decode each
 * reply with Gson into a wrapper whose code field decides the outcome. In most methods a code of 0
 * returns the wrapper's data, any other code shows its msg in a short Toast, and the result is
 * null or false; a thrown exception is printed and ends the same way. Server address and token are
 * arguments of each call rather than stored, so the class holds no state besides its shared lazy
 * instance. Alongside the network calls it draws a reflected poster strip into an ImageView,
 * starts the chosen player activity with all playback extras, and writes and reads a JSON cache
 * file named by an MD5 of the caller's key.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.SaveFnLocalDataBean
import com.pelnolor.afusekt.bean.fn.FnActorData
import com.pelnolor.afusekt.bean.fn.FnActorDetailData
import com.pelnolor.afusekt.bean.fn.FnDetailData
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.bean.fn.FnLoginBeanData
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.bean.fn.FnSeasonData
import com.pelnolor.afusekt.bean.fn.FnStreamData
import com.pelnolor.afusekt.bean.fn.FnVideoItemData
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData
import com.pelnolor.afusekt.bean.fn.PlayInfoResultData
import com.pelnolor.afusekt.bean.fn.VideoPlayInfoData
import com.pelnolor.afusekt.bean.fn.VideoQualityData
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
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.Executors
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@Suppress("DEPRECATION", "SameParameterValue")
class FnServerTools {
    companion object {
        /**
         * Built on first access under a lock, so concurrent first callers all receive the same
         * object; the constructor needs nothing, so no setup has to run before it.
         */
        val instance: FnServerTools by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FnServerTools()
        }
        /**
         * Renamed to instanceOf on the JVM because the instance property already generates a
         * getter called getInstance, and the two signatures would otherwise clash.
         */
        @JvmName("instanceOf") fun getInstance(): FnServerTools = instance
    }
    /**
     * Hashes the bytes of input and prints each of the 16 digest bytes as two lowercase hex
     * digits, giving a 32-character string; %02x pads small values, so a byte of 10 becomes 0a
     * rather than a.
     */
    fun md5(input: String): String {
        return MessageDigest.getInstance("MD5")
            .digest(input.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * Each request class captures its arguments when built and performs the call when invoked like
     * a function, as in PlayListData(token, domain)(); invoke does not switch threads itself, so
     * callers wrap it in withContext(Dispatchers.IO).
     */
    class PlayListData(private val token: String, private val domain: String) {
        suspend operator fun invoke(): String {
            // The path is appended to domain with no separator, so a domain that already ends in a
            // slash produces a doubled slash before v.
            return OkHttpUtil.getInstance().getJson(domain +"/v/api/v1/play/list", token)
        }
    }

    class FavoriteListDetail(private val token: String, private val domain: String, private val bean: QueryVideoBean) {
        suspend operator fun invoke(): String {
            // The whole QueryVideoBean, including paging, sort and tag filters, goes to the server
            // as the JSON POST body.
            return OkHttpUtil.getInstance().post(domain +"/v/api/v1/favorite/list" , token, Gson().toJson(bean))
        }
    }

    class SearchDetail(private val token: String, private val domain: String, private val name: String) {
        suspend operator fun invoke(): String {
            // The keyword is URL-encoded as UTF-8 before joining the query, so spaces become + and
            // characters such as & or # stay inside the q value instead of splitting the URL.
            return OkHttpUtil.getInstance().getJson(domain +"/v/api/v1/search/list"  + "?q=" + URLEncoder.encode(name, "UTF-8"), token)
        }
    }

    /**
     * Adds an item to favorites with a PUT that is assembled here by hand rather than through an
     * OkHttpUtil helper; any IOException is printed and the result is null.
     */
    class FavoriteRequest(private val token: String, private val domain: String, private val body: Map<String, Any?>) {
        suspend operator fun invoke(): String? {
            val data = OkHttpUtil.getInstance()

            // Serialized once and reused for both the request body and the signature, so the
            // signed text is exactly the text that is sent.
            val requestBodyInstance = Gson().toJson(body)

            val request = Request.Builder()
                .url(domain + "/v/api/v1/item/favorite")
                .put(requestBodyInstance.toRequestBody("application/json".toMediaType()))
                .header("Authorization", token)
                .header("Authx", data.sign(domain + "/v/api/v1/item/favorite", "PUT", requestBodyInstance))
                .build()

            return try {
                // execute() blocks the calling thread until the response arrives, which is why
                // fnFavorite calls this inside Dispatchers.IO.
                val resp = OkHttpUtil.client().newCall(request).execute()
                // The body is read whatever the HTTP status, so a non-success reply still reaches
                // the caller as text for Gson to parse.
                return resp.body.string()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
    }

    /**
     * Removes an item from favorites with a DELETE that carries the same item_guid body; unlike
     * its siblings the constructor takes domain before token.
     */
    class FavoriteBody(private val domain: String, private val token: String, private val body: Map<String, Any?>) {
        suspend operator fun invoke(): String {
            return OkHttpUtil.getInstance().delete(domain +"/v/api/v1/item/favorite" , token, Gson().toJson(body))
        }
    }

    /**
     * Lays the loaded posters side by side across the top 70% of a reWidth by reHeight bitmap and
     * fills the bottom 30% with upside-down copies under a translucent dark band, then shows the
     * result in imageView. Links that fail to load are dropped; if none load, the view is left as
     * it was.
     */
    fun combineNetworkImages(
        reWidth: Int,
        reHeight: Int,
        imageView: ImageView,
        links: ArrayList<String>,
        context: Context
    ){
        // Runs on Main so the closing setImageBitmap happens on the UI thread; the blocking
        // downloads are moved off it below.
        CoroutineScope(Dispatchers.Main).launch {
            var bitmaps:List<Bitmap> = withContext(Dispatchers.IO){
                // A four-thread pool backs the async block and the finally shuts it down once
                // await returns or throws, so no pool threads are left behind; the for loop inside
                // still loads the links one after another.
                val threadPool = Executors.newFixedThreadPool(4)
                try { CoroutineScope(threadPool.asCoroutineDispatcher()).async {
                    val bitmaps = mutableListOf<Bitmap>()
                    for (link in links){
                        // submit().get() blocks until Glide has decoded the image; failures are
                        // caught per link, so one bad URL gives null and is skipped instead of
                        // ending the whole batch.
                        val bitmap:Bitmap?  = try {
                            Glide.with(context)
                                .asBitmap()
                                .load(link)
                                .submit()
                                .get()
                        } catch (e:Exception){
                            e.printStackTrace()
                            null
                        }
                        if (bitmap!=null){
                            bitmaps.add(bitmap)
                        }
                    }
                    return@async bitmaps
                }.await() } finally { threadPool.shutdown() }
            }
            // Nothing decoded, so no bitmap is built and the ImageView keeps its previous content.
            if (bitmaps.isEmpty()){
                return@launch
            }
            // 上部图片高度, 余下30%的高度留给倒影
            val itemHeight = reHeight - (reHeight * 0.30f).toInt()
            val padding = 12//边距
            // Four columns share the width after a 12 px margin; reWidth 1000 gives (1000 - 12) /
            // 4 = 247. With a stride of itemWidth + 4 the fourth column ends at 3 * 251 + 247 =
            // 1000, filling the width exactly.
            val itemWidth = (reWidth - padding) / 4
            // 创建一个新的Bitmap来绘制组合图片
            val combinedBitmap = Bitmap.createBitmap(reWidth, reHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(combinedBitmap)
            // 在新的Bitmap上绘制每张图片
            bitmaps.forEachIndexed { index, b ->
                val scaledBitmap = Bitmap.createScaledBitmap(b, itemWidth, itemHeight, true)
                // In that example columns start at x 0, 251, 502 and 753; a fifth image would
                // start at 1004, past the right edge, so only the first four are visible.
                canvas.drawBitmap(scaledBitmap, (index * (itemWidth + 4)).toFloat(), 0f, null)
                // Recycling here is possible because drawBitmap has already copied the scaled
                // pixels into combinedBitmap.
                scaledBitmap.recycle() // 释放缩放图的资源
            }
            // 设置半透明的阴影蒙版
            val paint = Paint().apply {
                // Both ends of the gradient use the same color, so the shader gives one even
                // translucent shade over the band from itemHeight to reHeight rather than a fade.
                setShader(
                    LinearGradient(
                        0f,
                        itemHeight.toFloat(),
                        0f,
                        reHeight.toFloat(),
                        0x70000000,
                        0x70000000,
                        Shader.TileMode.CLAMP
                    )
                )
            }
            // The second pass scales each source again because the scaled copies from the first
            // pass were already recycled.
            bitmaps.forEachIndexed { index, bitmap->
                val thumbnailHeight = itemHeight
                // 创建一个缩放后的副本
                val scaledThumbnail = Bitmap.createScaledBitmap(bitmap, itemWidth, thumbnailHeight, true)
                // 创建翻转的缩略图
                val matrix = Matrix()
                matrix.preScale(1f, -1f) // 翻转y轴
                // The -1 y scale turns the copy upside down, so the poster's bottom row comes
                // first and lines up with the poster's lower edge.
                val flippedThumbnail = Bitmap.createBitmap(scaledThumbnail, 0, 0, scaledThumbnail.width, scaledThumbnail.height, matrix, true)
                // The flipped copy is itemHeight tall but starts at y = itemHeight, so only its
                // top reHeight - itemHeight rows (120 of 280 in the example) land inside the
                // bitmap and the rest is clipped.
                canvas.drawBitmap(flippedThumbnail, (index * (itemWidth + 4)).toFloat(), itemHeight.toFloat(), null)
                // The shaded rectangle matches the column's reflection area exactly, darkening it
                // with the paint built above.
                canvas.drawRect((index * (itemWidth + 4)).toFloat(), itemHeight.toFloat(), ((index * (itemWidth + 4)) + itemWidth).toFloat(), reHeight.toFloat(), paint)
                scaledThumbnail.recycle()
                flippedThumbnail.recycle()
            }
            // Called on the Main dispatcher, where view updates have to happen.
            imageView.setImageBitmap(combinedBitmap)
        }
    }

    /**
     * Picks a player activity and hands it all playback state through Intent extras, then starts
     * it from context. A non-empty playerNameFast overrides the saved choice; otherwise the stored
     * preference is read with EXO as default. VLC and EXO map to their activities, and any other
     * name falls through to the mpv view.
     */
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
            // The preference key is the text of the select_play string resource, so the value read
            // depends on that resource's current wording.
            SpUtil.getInstance().getStringOrDefault(context, context.getString(R.string.select_play), "EXO")
        }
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
        // Passing this object as an extra only compiles when its type is Parcelable or
        // Serializable, which selects the putExtra overload.
        intent.putExtra("videoPlayerInfoGet", videoPlayerInfoGet) //获取到的音轨、字幕元素列表
        intent.putExtra("domain",domain)//飞牛服务器域名
        intent.putExtra("token",token)//飞牛token
        intent.putExtra("name", name)//名称
        intent.putExtra("duration", duration)//总时长
        intent.putExtra("item_guid", item_guid)//文件guid
        intent.putExtra("imdb", imdb) //imdb标识
        // Only episodes carry seriesId and seasonId; for movies those extras are absent, so the
        // player reads null for them and relies on the type extra to tell the cases apart.
        if (isEpisode) {
            intent.putExtra("seriesId", seriesId) // 父文件夹guid
            intent.putExtra("seasonId", seasonId)// seasonId
            intent.putExtra("type", "Episode")
        } else {
            intent.putExtra("type", "Movie")
        }
        intent.putExtra("progress", progress) // 进度
        intent.putExtra("videoSourceId", videoSourceId)
        context.startActivity(intent)
    }

    /**
     * Hashing gives a fixed 32-character hex file name whatever characters key holds. The write
     * goes through the fully qualified package-level function because an unqualified
     * updateLocalCache here would resolve to this member and call itself.
     */
    suspend fun updateLocalCache(context: Context, key: String, cacheData: String) {
        val cacheKey = md5(key)
        // 写入缓存数据
        withContext(Dispatchers.IO) {com.pelnolor.afusekt.tools.updateLocalCache(context, cacheKey, cacheData)}
    }

    /**
     * Same drawing with the arguments in another order; a null url list is treated as empty, in
     * which case no bitmaps load and the view stays unchanged.
     */
    fun combineNetworkImages(
        urls: ArrayList<String>?,
        view: ImageView,
        width: Int,
        height: Int,
        context: Context
    ) {
        CoroutineScope(Dispatchers.Main).launch {combineNetworkImages(width, height, view, urls ?: arrayListOf(), context)}
    }

    /**
     * Adds the item to favorites (isDelete false, PUT) or removes it (isDelete true, DELETE) and
     * returns the server's data flag when code is 0. A failed PUT yields null text, Gson.fromJson
     * returns null for it, and reading result.code then throws, which the catch turns into false.
     */
    suspend fun fnFavorite(
        domain: String, token: String, item_guid: String, context: Context, isDelete: Boolean
    ): Boolean {
        val postData = mapOf(
            "item_guid" to item_guid
        )
        Log.d("isDelete", "$isDelete")
        try {
            val json = if (isDelete) withContext(Dispatchers.IO) {
                FavoriteBody(
                    domain, token, postData
                )()
            } else withContext(Dispatchers.IO) {
                FavoriteRequest(token, domain, postData)()
            }
            Log.d("resultJson", "$json")
            val result = Gson().fromJson(json, FnStatus::class.java)
            if (result.code == 0) return result.data
            else Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns the matching items for keyword on code 0; otherwise toasts msg or prints the
     * exception and returns null.
     */
    suspend fun fnSearch(context: Context, domain: String, token: String, keyword: String): List<FnVideoItemItem>? {
        try {
            val result = withContext(Dispatchers.IO) {
                SearchDetail(
                    token, domain, keyword
                )()
            }
            val query = Gson().fromJson(result, FnVideoItemQuery::class.java)
            if (query.code == 0) return query.data
            else Toast.makeText(context, query.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getFavorite(
        domain: String, token: String, context: BaseActivity<*>, page: Int, parentGuid: String
    ): FnVideoItemData? {
        try {
            // Fixed query: newest first by create_time, 50 items per page, with parentGuid as the
            // only entry in tags.genres.
            val his = QueryVideoBean(
                sort_column = "create_time", page = page, page_size = 50, sort_type = "DESC", tags = Tags(
                    genres = listOf(parentGuid)
                )
            )
            val result = withContext(Dispatchers.IO) {
                FavoriteListDetail(
                    token, domain, his
                )()
            }
            val json = Gson().fromJson(result, FnVideoItem::class.java)
            if (json.code == 0) return json.data
            else Toast.makeText(context, json.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Fetches the play list through PlayListData; returns its data on code 0, otherwise toasts msg
     * or prints the exception and returns null.
     */
    suspend fun getFnPlayList(context: Context, domain: String, authToken: String): List<FnPlayListBeanData>? {
        try {
            val result = withContext(Dispatchers.IO) { PlayListData(authToken, domain)() }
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

    /**
     * Loads one item's details for item_guid through itemDetailJson, decoding VideoDetailBean and
     * returning its data on code 0.
     */
    suspend fun getItemDetail(
        context: Context, domain: String, token: String, item_guid: String
    ): FnDetailData? {
        try {
            val res = withContext(Dispatchers.IO) {
                itemDetailJson(
                    domain, item_guid, token
                )
            }
            val bean = Gson().fromJson(res, VideoDetailBean::class.java)
            if (bean.code == 0) return bean.data
            else Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Loads the item's actor data; the detail screen itself serves as the Toast context, and the
     * raw reply is logged before parsing.
     */
    suspend fun getItemDetailActor(
        domain: String, token: String, context: FnVideoDetail, item_guid: String
    ): FnActorData? {
        try {
            val res = withContext(Dispatchers.IO) {
                itemDetailActorJson(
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

    /**
     * Loads the episode list for item_guid; errors end in a Toast or printed exception and a null
     * result.
     */
    suspend fun getItemDetailEpisode(
        context: Context, domain: String, token: String, item_guid: String
    ): List<FnEpisodeData>? {
        try {
            val res = withContext(Dispatchers.IO) {
                itemDetailEpisodeJson(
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

    /**
     * Sends item_guid as a JSON map, unlike the sibling detail calls that pass it as an argument,
     * and returns the play info data on code 0.
     */
    suspend fun getItemDetailPlayInfo(
        context: Context, domain: String, token: String, item_guid: String
    ): VideoPlayInfoData? {
        try {
            val postData = mapOf(
                "item_guid" to item_guid
            )
            val res = withContext(Dispatchers.IO) {
                itemDetailPlayInfoJson(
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

    /**
     * Loads the season list for item_guid, with the detail screen as Toast context.
     */
    suspend fun getItemDetailSeason(
        domain: String, token: String, context: FnVideoDetail, item_guid: String
    ): List<FnSeasonData>? {
        try {
            val res = withContext(Dispatchers.IO) {
                itemDetailSeasonJson(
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

    /**
     * Loads stream data for guid through itemDetailStreamJson, returning its data on code 0.
     */
    suspend fun getItemDetailStream(
        context: Context, domain: String, token: String, guid: String
    ): FnStreamData? {
        try {
            val res = withContext(Dispatchers.IO) {
                itemDetailStreamJson(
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

    /**
     * libraryVideoJson may give null; then the let block is skipped and the method returns null
     * without any Toast.
     */
    suspend fun getLibraryVideo(
        bean4: QueryVideoBean, domain: String, authToken: String, context: Context
    ): FnVideoItemData? {
        try {
            val json = withContext(Dispatchers.IO) {
                libraryVideoJson(domain, authToken, bean4)
            }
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

    /**
     * context is nullable so the list can be loaded without a screen; when it is null, a non-zero
     * code returns null silently.
     */
    suspend fun getMediaDbList(context: Context?, domain: String, authToken: String): List<MediaDbListBeanData>? {
        try {
            val result = withContext(Dispatchers.IO) { mediaDbJson(domain, authToken) }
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

    /**
     * Looks up a person by name and shows any server msg on the ActorQueryView passed in.
     */
    suspend fun getPersonDetail(
        domain: String, token: String, name: String, activity: ActorQueryView
    ): FnActorDetailData? {
        try {
            val result = withContext(Dispatchers.IO) {
                personDetailJson(domain, name, token)
            }
            val json = Gson().fromJson(result, FnActorDetail::class.java)
            if (json.code == 0) return json.data
            else Toast.makeText(activity, json.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Logs the query and the raw reply, then decodes them as the same FnVideoItem wrapper that
     * library and favorite listings use.
     */
    suspend fun getPersonVideoList(
        domain: String, authToken: String, personVideoQuery: PersonVideoQuery, context: BaseActivity<*>
    ): FnVideoItemData? {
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

    /**
     * The guid is sent under the media_guid key, not item_guid as in the other calls.
     */
    suspend fun getQuality(
        context: Context, domain: String, authToken: String, guid: String
    ): List<VideoQualityData>? {
        val postData = mapOf(
            "media_guid" to guid
        )
        try {
            val detailJson = withContext(Dispatchers.IO) {
                getQualityDetailJson(domain, authToken, postData)
            }
            val quality = Gson().fromJson(detailJson, VideoQuality::class.java)
            if (quality.code == 0) return quality.data
            else Toast.makeText(context, quality.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * body is sent as already-prepared text; the login data on code 0 is returned for the caller
     * to keep.
     */
    suspend fun login(context: Context, domain: String, body: String): FnLoginBeanData? {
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

    /**
     * Requests play info for postBody. If the server answers with the exact msg audio encoder not
     * support while the encoder is not yet aac, it sets audio_encoder to aac and calls itself
     * again. That second call cannot recurse further, so at most two requests go out, and postBody
     * keeps aac afterwards.
     */
    suspend fun play(
        postString: String,
        authToken: String,
        context: Context,
        postBody: VideoPlayerInfoGet,
    ): PlayInfoResultData? {
        try {
            val result = withContext(Dispatchers.IO) {
                playDetailJson(postString, authToken, postBody)
            }
            val playInfo = Gson().fromJson(result, PlayInfoResult::class.java)
            if (playInfo.code == 0) return playInfo.data
            else if (playInfo.msg == "audio encoder not support" && postBody.audio_encoder != "aac") {
                postBody.audio_encoder = "aac"
                return play(postString, authToken, context, postBody)
            } else {
                Toast.makeText(context, playInfo.msg, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Takes the key updateLocalCache was given; the file is found under its md5(), as written.
     */
    suspend fun readLocalCache(context: Context, md5: String): SaveFnLocalDataBean? {
        // The file read runs on IO; the result is null when no file exists or its text does not
        // parse.
        return withContext(Dispatchers.IO) { readLocalCacheFile(context, this@FnServerTools, md5) }
    }

    private fun readLocalCacheFile(context: Context, tools: FnServerTools, key: String): SaveFnLocalDataBean? =
        File(context.cacheDir, tools.md5(key)).takeIf { it.exists() }?.let {
            // Read and parse errors become null, the same result as a missing file.
            try { Gson().fromJson(it.readText(), SaveFnLocalDataBean::class.java) } catch (e: Exception) { null }
        }

    /**
     * Removes item_guid from play history and returns the server's data flag on code 0, false
     * otherwise.
     */
    suspend fun removeFromHistory(
        context: Context,
        domain: String,
        authToken: String,
        item_guid: String,
    ): Boolean {
        try {
            val postData = mapOf(
                "item_guid" to item_guid
            )

            val resultJson = withContext(Dispatchers.IO) {
                removeFromHistoryResultJson(domain, authToken, postData)
            }
            val result = Gson().fromJson(resultJson, FnStatus::class.java)
            if (result.code == 0) return result.data
            else Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Sends a media.quit request naming the playLink; the reply is only logged and errors are
     * printed, so the caller gets no result.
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
     * Posts the PlayRecord; as with stopPlay, the reply is only logged and nothing is returned.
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

    /**
     * isWatch true goes through WatchedResultJson1 and false through WatchedResultJson2, both
     * given the item_guid map; the server's data flag is returned on code 0, false otherwise.
     */
    suspend fun watched(
        domain: String, authToken: String, item_guid: String, context: Context, isWatch: Boolean
    ): Boolean {
        try {
            val postData = mapOf(
                "item_guid" to item_guid
            )
            val json = if (isWatch) withContext(Dispatchers.IO) {
                WatchedResultJson1(
                   domain, authToken, postData
                ).run()
            } else withContext(Dispatchers.IO) {
                WatchedResultJson2(
                    domain, authToken, postData
                ).run()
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
