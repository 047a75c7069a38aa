/*
 * Sends authenticated GET requests to Emby-style media servers, either blocking or through a
 * callback, and wraps two page queries whose response bodies come back as text. Both send paths
 * choose the auth header from the source type and then take their client from getClientForUrl.
 * That client is kept as a single OkHttpClient tied to the last host it was built for. When the
 * host changes, resetClient rebuilds it with 60-second timeouts and, below Android O, a TLSv1.2
 * socket factory. Both methods lock on the object, so the host and the client change together.
 */
package com.pelnolor.afusekt.tools

import android.os.Build
import com.pelnolor.afusekt.liveData.VideoSource
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object OkHttpUtilMediaServer {
        private var instance : OkHttpUtilMediaServer?=null
        private var client : OkHttpClient?=null
        private var baseUrl:String?=null
        /**
         * When requestMediaType is "emby", the raw token goes in X-Emby-Token; any other value
         * sends NameTools.buildMediaBrowserAuth(token) in X-Emby-Authorization. Any exception,
         * including an unparsable URL or a network failure, is printed and becomes a null result,
         * which getFavorite and getHistory turn into an empty string.
         */
        fun sendRequest (url:String,requestMediaType:String,token:String):Response?{
            try {
                val request = Request.Builder()
                    .get()
                    .url(url)
                    .addHeader("user-agent",Api.userAgent)
                    .addHeader(if(requestMediaType=="emby")"X-Emby-Token" else "X-Emby-Authorization",if(requestMediaType=="emby")token else NameTools.buildMediaBrowserAuth(token))
                    .build()
                val client = getClientForUrl(request.url.host)
                return client.newCall(request).execute()
            }catch (e:Exception){
                e.printStackTrace()
                return null
            }
        }

        /**
         * Unlike sendRequest there is no catch here. A malformed URL throws from the builder
         * straight to the caller, while network failures go to callback.onFailure.
         */
        fun sendRequestAsync(url:String,requestMediaType:String,token:String,callback:okhttp3.Callback){
            val request = Request.Builder()
                .get()
                .url(url)
                .addHeader("user-agent",Api.userAgent)
                .addHeader(if(requestMediaType=="emby")"X-Emby-Token" else "X-Emby-Authorization",if(requestMediaType=="emby")token else NameTools.buildMediaBrowserAuth(token))
                .build()
            val client = getClientForUrl(request.url.host)
            client.newCall(request).enqueue(callback)
        }

        /**
         * The argument is a host name only, so scheme and port are ignored. Two servers on one
         * host share a client, and alternating between two hosts rebuilds the client on every
         * switch.
         */
        fun getClientForUrl(url:String):OkHttpClient{
            synchronized(this){
                if(baseUrl!=url)
                    resetClient(url)
                return client!!
            }
        }

        /** One page of the user's favourite movies, series and episodes on this source, as the server sends it. */
        fun getFavorite(source: VideoSource, userId: String, startIndex: Int): String =
            sendRequest(Api.buildFavoriteUrl(startIndex, source.path, userId, source.token, "SortName", "Ascending", source.sourceType),
                source.sourceType, source.token)?.body?.string().orEmpty()

        /** One page of what the user is part-way through on this source (within parentId when given). */
        fun getHistory(source: VideoSource, userId: String, parentId: String, startIndex: Int): String =
            sendRequest(Api.buildHistoryUrl(startIndex, source.path, userId, source.token, 50, parentId.ifEmpty { null }, source.sourceType),
                source.sourceType, source.token)?.body?.string().orEmpty()

        /**
         * Returns the object itself; a Kotlin object is already a single instance, so this only
         * stores and returns that reference.
         */
        fun getInstance():OkHttpUtilMediaServer{
            if(instance==null){
                synchronized(OkHttpUtilMediaServer::class.java){
                    if(instance==null){
                        instance= OkHttpUtilMediaServer
                    }
                }
            }
            return instance!!
        }

        @Synchronized
        fun resetClient(url: String) {
            // The host is recorded before building, under the same object monitor that
            // getClientForUrl holds, so a caller holding the lock sees the host and its client
            // updated together.
            baseUrl = url

            val builder = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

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

            client = builder.build()
        }
}
