/*
 * Sends JSON bodies by HTTP POST, blocking or through an OkHttp callback, with a caller-supplied
 * Authorization header, all over one OkHttpClient held by the companion. Both post methods
 * normalise the URL the same way and then call getClient, which builds the client on first use
 * under a lock and returns that same client afterwards. On Android versions below O the client
 * gets a TLSv1.2 socket factory built from the platform's default trust manager.
 */
package com.pelnolor.afusekt.tools

import android.os.Build
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class OkHttpUtilForVideoSync {
    companion object{
        private var instance : OkHttpUtilForVideoSync?=null
        private var client : OkHttpClient?=null
        /**
         * Blocks until the server answers, so it must run off the main thread. The caller owns the
         * returned Response and must close it, and network failures surface as an IOException from
         * execute.
         */
        fun postJson(url:String, json:String, token:String):Response{
            var correctedUrl=url
            if(!url.startsWith("http"))
                correctedUrl="http://$url"
            if(correctedUrl.endsWith("/"))
                correctedUrl=correctedUrl.substring(0,correctedUrl.length-1)
            val JSON = "application/json".toMediaType()
            val requestBody = json.toRequestBody(JSON)
            // The token is sent verbatim as the Authorization value, so any scheme prefix it needs
            // must already be part of it.
            val request = Request.Builder().method("POST",requestBody).addHeader("Authorization" ,token).url(correctedUrl).build()
            return getClient().newCall(request).execute()
        }
        /**
         * 异步使用post发送json数据。
         *
         * 此方法使用OkHttp的异步调用来发送POST请求，用于发送JSON数据到指定的URL地址，并携带认证令牌。
         *
         * @param url 要发送POST请求的完整URL地址
         * @param json 要发送的JSON数据字符串
         * @param token 用于请求头Authorization的认证令牌
         * @param callback 异步请求的回调接口，用于处理请求成功或失败的情况
         */
        fun postJsonAsync(url: String, json: String, token: String, callback: Callback) {
            // 修正URL以确保正确的协议和无尾部斜杠
            var correctedUrl = if (!url.startsWith("http")) "http://$url" else url
            correctedUrl = if (correctedUrl.endsWith("/")) correctedUrl.substring(0, correctedUrl.length - 1) else correctedUrl

            // 定义JSON媒体类型
            val JSON = "application/json".toMediaType()

            // 使用传入的JSON字符串创建请求体
            val requestBody = json.toRequestBody(JSON)

            // 构建请求
            val request = Request.Builder()
                .method("POST", requestBody)
                .addHeader("Authorization", token)
                .url(correctedUrl)
                .build()

            // 使用共享的OkHttpClient执行异步请求
            getClient().newCall(request).enqueue(callback)
        }

        /**
         * Locks on the companion so that concurrent first calls build only one client. The
         * 60-second timeouts and the TLS setup then apply to every request from both post methods.
         */
        fun getClient():OkHttpClient{
            synchronized(this){
                if(client==null) {
                    val builder = OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)

                    // Below API 26 the client gets a TLSv1.2 SSLContext. If any step throws, for
                    // example because no X509TrustManager is found, the trace is printed and the
                    // builder keeps OkHttp's default TLS settings.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        try {
                            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                            trustManagerFactory.init(null as KeyStore?)
                            val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
                            val sslContext = SSLContext.getInstance("TLSv1.2")
                            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                            val factory = sslContext.socketFactory
                            builder.sslSocketFactory(Tls12SocketFactory(factory), trustManager)
                        } catch (e: Exception) { e.printStackTrace() }
                    }

                    client=builder.build()
                }
                return client!!
            }
        }

        /**
         * Returns one instance created on the first call, with a null check both before and inside
         * the class lock.
         */
        fun getInstance():OkHttpUtilForVideoSync{
            if(instance==null){
                synchronized(OkHttpUtilForVideoSync::class.java){
                    if(instance==null){
                        instance= OkHttpUtilForVideoSync()
                    }
                }
            }
            return instance!!
        }

    }
}
