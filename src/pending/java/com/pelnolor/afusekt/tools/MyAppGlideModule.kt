/*
 * A Glide app module that configures how images are loaded. registerComponents makes Glide fetch
 * every GlideUrl through an OkHttp client that has an added interceptor and 30-second connect and
 * read timeouts. applyOptions sets a 2 GiB disk cache in the app's internal cache directory.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Glide 初始化
 */
@GlideModule
class MyAppGlideModule : AppGlideModule() {


    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client: OkHttpClient

        try {
            val builder = OkHttpClient.Builder()
                .addInterceptor(UnsafeOkHttpClientInterceptor()) // 添加自定义拦截器
                .connectTimeout(30, TimeUnit.SECONDS) // 设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS) // 设置读取超时时间

            client = builder.build()
        } catch (e: Exception) {
            // 处理异常
            throw RuntimeException(e)
        }
        val factory: OkHttpUrlLoader.Factory = OkHttpUrlLoader.Factory(client)
        // replace, unlike append, removes Glide's default GlideUrl-to-InputStream loader, so every
        // network image goes through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }

    /**
     * 配置应用程序范围缓存设置
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 2L forces Long arithmetic: 2 × 1024³ = 2147483648 bytes, which is more than
        // Int.MAX_VALUE (2147483647) and would overflow as an Int.
        val diskCacheSize = 2L * 1024 * 1024 * 1024
        Log.d("diskCacheSize", diskCacheSize.toString())
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSize))
    }
}
