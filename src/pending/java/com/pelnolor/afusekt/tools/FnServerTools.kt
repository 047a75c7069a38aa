package com.pelnolor.afusekt.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import com.pelnolor.afusekt.bean.fn.QueryVideoBean
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class FnServerTools {
    class PlayListData(private val token: String, private val domain: String) {
        suspend operator fun invoke(): String {
            return OkHttpUtil.getInstance().getJson(domain +"/v/api/v1/play/list", token)
        }
    }

    class FavoriteListDetail(private val token: String, private val domain: String, private val bean: QueryVideoBean) {
        suspend operator fun invoke(): String {
            return OkHttpUtil.getInstance().post(domain +"/v/api/v1/favorite/list" , token, Gson().toJson(bean))
        }
    }

    class SearchDetail(private val token: String, private val domain: String, private val name: String) {
        suspend operator fun invoke(): String {
            return OkHttpUtil.getInstance().getJson(domain +"/v/api/v1/search/list"  + "?q=" + name, token)
        }
    }

    class FavoriteRequest(private val token: String, private val domain: String, private val body: Map<String, Any?>) {
        suspend operator fun invoke(): String? {
            val data = OkHttpUtil.getInstance()

            // The body is serialized once so the bytes sent and the bytes passed to sign() are the
            // same string; serializing again for the signature could produce different text.
            val requestBodyInstance = Gson().toJson(body)

            val request = Request.Builder()
                .url(domain + "/v/api/v1/item/favorite")
                .put(requestBodyInstance.toRequestBody("application/json".toMediaType()))
                .header("Authorization", token)
                .header("Authx", data.sign(domain + "/v/api/v1/item/favorite", "PUT", requestBodyInstance))
                .build()

            return try {
                // This is a blocking execute() on the caller's thread. Only IOException is turned
                // into null; other exceptions propagate.
                val resp = OkHttpUtil.client().newCall(request).execute()
                return resp.body.string()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
    }

    class FavoriteBody(private val domain: String, private val token: String, private val body: Map<String, Any?>) {
        suspend operator fun invoke(): String {
            return OkHttpUtil.getInstance().putJson(domain +"/v/api/v1/item/favorite" , token, Gson().toJson(body))
        }
    }

    fun combineNetworkImages(
        reWidth: Int,
        reHeight: Int,
        imageView: ImageView,
        links: ArrayList<String>,
        context: Context
    ){
        CoroutineScope(Dispatchers.Main).launch {
            var bitmaps:List<Bitmap> = withContext(Dispatchers.IO){
                val threadPool = Executors.newFixedThreadPool(4)
                CoroutineScope(threadPool.asCoroutineDispatcher()).async {
                    val bitmaps = mutableListOf<Bitmap>()
                    for (link in links){
                        val bitmap:Bitmap?  = try {
                            // submit().get() blocks until the image loads, so this must stay off
                            // the main thread. Links load one after another despite the
                            // four-thread pool.
                            Glide.with(context)
                                .asBitmap()
                                .load(link)
                                .submit()
                                .get()
                        } catch (e:Exception){
                            e.printStackTrace()
                            null
                        }
                        // Failed loads are skipped, so later images shift left into the freed
                        // slot.
                        if (bitmap!=null){
                            bitmaps.add(bitmap)
                        }
                    }
                    return@async bitmaps
                }.await()
            }
            // If every load failed, the ImageView keeps its previous image.
            if (bitmaps.isEmpty()){
                return@launch
            }
            // 上部图片高度, 余下30%的高度留给倒影
            val itemHeight = reHeight - (reHeight * 0.30f).toInt()
            val padding = 12//边距
            // Four tiles with 4px gaps: three gaps use the 12px padding. For example, reWidth 412
            // gives itemWidth 100, with tiles at x = 0, 104, 208 and 312; the last ends at 412.
            // Only the first four bitmaps fall inside the canvas.
            val itemWidth = (reWidth - padding) / 4
            // 创建一个新的Bitmap来绘制组合图片
            val combinedBitmap = Bitmap.createBitmap(reWidth, reHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(combinedBitmap)
            // 在新的Bitmap上绘制每张图片
            bitmaps.forEachIndexed { index, b ->
                val scaledBitmap = Bitmap.createScaledBitmap(b, itemWidth, itemHeight, true)
                canvas.drawBitmap(scaledBitmap, (index * (itemWidth + 4)).toFloat(), 0f, null)
                scaledBitmap.recycle() // 释放缩放图的资源
            }
            // 设置半透明的阴影蒙版
            val paint = Paint().apply {
                // Start and end colours are equal, so the band gets a uniform translucent tint,
                // not a fade.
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
            bitmaps.forEachIndexed { index, bitmap->
                val thumbnailHeight = itemHeight
                // 创建一个缩放后的副本
                val scaledThumbnail = Bitmap.createScaledBitmap(bitmap, itemWidth, thumbnailHeight, true)
                // 创建翻转的缩略图
                val matrix = Matrix()
                matrix.preScale(1f, -1f) // 翻转y轴
                val flippedThumbnail = Bitmap.createBitmap(scaledThumbnail, 0, 0, scaledThumbnail.width, scaledThumbnail.height, matrix, true)
                // The flipped copy is full itemHeight tall, but only the rows above reHeight are
                // kept by the canvas.
                canvas.drawBitmap(flippedThumbnail, (index * (itemWidth + 4)).toFloat(), itemHeight.toFloat(), null)
                canvas.drawRect((index * (itemWidth + 4)).toFloat(), itemHeight.toFloat(), ((index * (itemWidth + 4)) + itemWidth).toFloat(), reHeight.toFloat(), paint)
                scaledThumbnail.recycle()
                flippedThumbnail.recycle()
            }
            // This runs on Dispatchers.Main, so the view is touched on the UI thread.
            imageView.setImageBitmap(combinedBitmap)
        }
    }
}
