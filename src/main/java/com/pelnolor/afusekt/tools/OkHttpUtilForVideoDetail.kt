package com.pelnolor.afusekt.tools

import android.os.Build
import android.util.Log
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpUtilForVideoDetail {
    companion object {
        /**
         * Volatile so that the unlocked check in getInstance sees an instance published by another
         * thread.
         */
        @Volatile
        private var instance: OkHttpUtilForVideoDetail? = null
        /**
         * Separate from the client field in OkHttpUtilForUser and only accessed inside the
         * synchronized block below.
         */
        private var client: OkHttpClient? = null
        fun getOkHttpClient(): OkHttpClient {
            synchronized(this) {
                if (client == null) {
                    val builder = OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                    // Below API 26 a TLSv1.2 SSLContext with the system default X509 trust manager
                    // is wrapped in Tls12SocketFactory. On any exception the stack trace is
                    // printed and OkHttp's default TLS setup is kept.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        try {
                            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                            trustManagerFactory.init(null as KeyStore?)
                            val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
                            val trustManagers = arrayOf<TrustManager>(trustManager)
                            val sslContext = javax.net.ssl.SSLContext.getInstance("TLSv1.2")
                            sslContext.init(null, trustManagers, java.security.SecureRandom())
                            val sslSocketFactory = sslContext.socketFactory
                            builder.sslSocketFactory(Tls12SocketFactory(sslSocketFactory), trustManager)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    client = builder.build()
                }
                return client!!
            }
        }

    /**
     * Double-checked locking on the class object, so at most one instance is created even when
     * threads race on the first call.
     */
    fun getInstance(): OkHttpUtilForVideoDetail {
        if (instance == null) {
            synchronized(OkHttpUtilForVideoDetail::class.java) {
                if (instance == null) {
                    instance = OkHttpUtilForVideoDetail()
                }
            }
        }
        return instance!!
    }
}

    /**
     * Sends the shared user agent and executes on the calling thread, blocking until the response
     * headers arrive.
     */
    fun get(url: String): Response {
        val request = Request.Builder()
            .get()
            .url(url)
            .header("user-agent", Api.userAgent)
            .build()
        val call = getOkHttpClient().newCall(request)
        return call.execute()
    }
    // The names other callers use for get.
    fun getSync(url: String) = get(url)
    /**
     * Calls get directly, so it blocks the calling thread and returns the Response; nothing is
     * enqueued.
     */
    fun enqueueGetSync(url: String) = get(url)

    /**
     * Unlike get, this sends no user-agent header. OkHttp invokes the callback on its own
     * dispatcher thread, not the Android main thread, so UI work inside it has to be posted back.
     */
    fun enqueueGet(url: String, callback: Callback) {
        val request = Request.Builder()
            .get().url(url)
            .build()
        getOkHttpClient().newCall(request).enqueue(callback)
    }

    /**
     * The token is sent unchanged as the Authorization value, with no scheme prefix added.
     */
    fun postJsonWithToken(url: String, json: String, token: String): Response {
        // Add a scheme when missing and drop a trailing slash
        val mUrl = if (!url.startsWith("http")) "http://$url" else url
        val requestUrl = if (mUrl.endsWith("/")) mUrl.substring(0, mUrl.length - 1) else mUrl
        val mediaType: MediaType? = "application/json".toMediaType()
        val requestBody = json.toRequestBody(mediaType)
        val request = Request.Builder()
            .method("POST", requestBody)
            .header("user-agent", Api.userAgent)
            .header("Authorization", token)
            .url(requestUrl)
            .build()
        return getOkHttpClient().newCall(request).execute()
    }

    /**
     * Asynchronous counterpart of postJsonWithToken with the same URL handling and headers; the
     * response or failure goes to callback.
     */
    fun enqueuePostJsonWithToken(url: String, json: String, token: String, callback: Callback) {
        val mUrl = if (!url.startsWith("http")) "http://$url" else url
        val requestUrl = if (mUrl.endsWith("/")) mUrl.substring(0, mUrl.length - 1) else mUrl
        val mediaType: MediaType? = "application/json".toMediaType()
        val requestBody = json.toRequestBody(mediaType)
        val request = Request.Builder()
            .method("POST", requestBody)
            .header("Authorization", token)
            .header("user-agent", Api.userAgent)
            .url(requestUrl)
            .build()
        getOkHttpClient().newCall(request).enqueue(callback)
    }

    /**
     * requestMediaType is compared case-sensitively with emby. For emby the raw token goes in
     * X-Emby-Token; for any other value X-Emby-Authorization carries
     * NameTools.buildMediaBrowserAuth(token). The final URL is logged under the tag url before
     * sending.
     */
    fun postJsonWithMediaToken(url: String, json: String, token: String,requestMediaType: String): Response {
        val mUrl = if (!url.startsWith("http")) "http://$url" else url
        val requestUrl = if (mUrl.endsWith("/")) mUrl.substring(0, mUrl.length - 1) else mUrl
        Log.d("url",requestUrl)
        val mediaType: MediaType? = "application/json".toMediaType()
        val requestBody = json.toRequestBody(mediaType)
        val request = Request.Builder()
            .method("POST", requestBody)
            .header("user-agent", Api.userAgent)
            .header(
                if (requestMediaType == "emby") "X-Emby-Token" else "X-Emby-Authorization",
                if (requestMediaType == "emby") token else NameTools.buildMediaBrowserAuth(token)
            )
            .url(requestUrl)
            .build()
        return getOkHttpClient().newCall(request).execute()
    }

    /**
     * Same URL normalisation and header choice as postJsonWithMediaToken, without the log line,
     * delivering the response through callback.
     */
    fun enqueuePostJsonWithMediaToken(
        url: String,
        json: String,
        token: String, requestMediaType: String, callback: Callback) {
        val mUrl = if (!url.startsWith("http")) "http://$url" else url
        val requestUrl = if (mUrl.endsWith("/")) mUrl.substring(0, mUrl.length - 1) else mUrl
        val mediaType: MediaType? = "application/json".toMediaType()
        val requestBody = json.toRequestBody(mediaType)
        val request = Request.Builder()
            .method("POST", requestBody)
            .header("user-agent", Api.userAgent)
            .header(
                if (requestMediaType == "emby") "X-Emby-Token" else "X-Emby-Authorization",
                if (requestMediaType == "emby") token else NameTools.buildMediaBrowserAuth(token)
            )
            .url(requestUrl)
            .build()
        getOkHttpClient().newCall(request).enqueue(callback)
    }

    /**
     * No method is set, so OkHttp sends a GET; only the user agent header is added.
     */
    fun getWithoutAuth(url: String): Response {
        val request = Request.Builder()
            .url(url)
            .header("user-agent", Api.userAgent)
            .build()
        return getOkHttpClient().newCall(request).execute()
    }

    /**
     * Like getWithoutAuth, but it also sends token unchanged as the Authorization header.
     */
    fun getWithAuth(url: String, token: String): Response {
        val request = Request.Builder()
            .url(url)
            .header("Authorization", token)
            .header("user-agent", Api.userAgent)
            .build()
        return getOkHttpClient().newCall(request).execute()
    }

}
