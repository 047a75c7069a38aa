/*
 * Provides blocking HTTP calls that share one lazily built OkHttpClient held in the companion
 * object, plus a subtitle conversion upload that uses its own client. getOkHttpClient creates the
 * client on first use with 60-second timeouts and, below Android 8.0, a TLS 1.2 socket setup.
 * Every request method then builds a Request and executes it on the calling thread. getInstance
 * hands out a single shared instance created under a class lock. Each returned Response comes from
 * OkHttp's execute, so the caller owns it and must close it.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpUtilForUser {
    companion object {
        /**
         * Volatile so that the unlocked first null check in getInstance sees an instance written
         * by another thread.
         */
        @Volatile
        private var instance: OkHttpUtilForUser? = null
        /**
         * Read and written only inside the synchronized block of getOkHttpClient, so the lock on
         * the companion object guards it.
         */
        private var client: OkHttpClient? = null;
        fun getOkHttpClient(): OkHttpClient {
            synchronized(this) {
                if (client == null) {
                    val builder = OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                    // Below API 26 the socket factory is replaced: an SSLContext for TLSv1.2 is
                    // initialised with the platform's default X509 trust manager and wrapped in
                    // Tls12SocketFactory. A null KeyStore makes the factory load the system
                    // defaults. If any step throws, including first finding no X509TrustManager,
                    // the error is only printed and the client is built with OkHttp's default TLS
                    // setup.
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
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second stops two threads that both saw null from each creating one.
     */
    fun getInstance(): OkHttpUtilForUser {
        if (instance == null) {
            synchronized(OkHttpUtilForUser::class.java) {
                if (instance == null) {
                    instance = OkHttpUtilForUser()
                }
            }
        }
        return instance!!
    }
}

    /**
     * Sends json as the POST body with an application/json media type and adds no extra headers.
     * It blocks until the response headers arrive, so it cannot run on Android's main thread.
     */
    fun postJson(url: String, json: String): Response {
        val mediaType: MediaType? = "application/json".toMediaType()
        val requestBody: RequestBody = json.toRequestBody(mediaType)
        val request = Request.Builder()
            .url(url)
            .method("POST",requestBody)
            .build()
        return getOkHttpClient().newCall(request).execute()
    }

    /**
     * Adds the Bearer prefix to token itself, so callers pass the bare token. The API version
     * header is fixed at 2 and the key comes from Api.traktApiKey.
     */
    fun getWithTraktAuth(url: String, token: String): Response {
        val request = Request.Builder()
            .get().url(url)
            .header("user-agent", Api.userAgent)
            .header("Authorization", "Bearer $token")
            .header("trakt-api-version", "2")
            .header("trakt-api-key", Api.traktApiKey)
            .build()
        return getOkHttpClient().newCall(request).execute()
    }

    fun getWithBearerAndApiKey(url: String, token: String): Response {
        val request = Request.Builder()
            .get().url(url)
            .header("User-Agent", "AfuseKt v1.3.6")
            .header("Authorization", "Bearer $token")
            .header("Api-Key", "YOUR_API_KEY")
            .build()
        return getOkHttpClient().newCall(request).execute()
    }

    // Uploads the subtitle file and stores the response next to it with a .vtt extension
    fun downloadSubtitle(context: Context,path: String, url: String, videoId: String, keyParams: String): String {
        // When the exo_subtitle_ass preference is true, or unset since the default is true, the
        // original path is returned with no network call.
        if (SpUtil.getInstance().getBoolean2(context,"exo_subtitle_ass",true)) {
            return path
        }
        val file = File(path)
        var result = path
        try {
            // A fresh client with OkHttp's default timeouts is used here, not the shared one from
            // getOkHttpClient.
            val client = OkHttpClient()
            // Only the text after the last dot is replaced, e.g. /subs/ep1.ass becomes
            // /subs/ep1.vtt. A path with no dot leaves result equal to path, so the exists check
            // below returns path at once if that file exists.
            val lastDotIndex = path.lastIndexOf(".")
            if (lastDotIndex != -1) {
                result = path.replaceRange(lastDotIndex + 1, path.length,"vtt").toString()
            }
            if (File(result).exists()) {
                return result
            }
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file", file.name,
                    file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                )
                .addFormDataPart("account", null, videoId.toRequestBody())
                .build()
            val request:Request = Request.Builder()
                .url(url)
                .method("POST",requestBody)
                .header("token", keyParams)
                .build()
            // use closes the response on every exit, including the early return. The whole body is
            // read into memory before writing, and the source file is deleted only after the .vtt
            // file has been written.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val fileBytes = response.body!!.bytes()
                    FileOutputStream(File(result)).use { fos ->
                        fos.write(fileBytes)
                    }
                    file.delete()
                } else {
                    return path
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return path
        }
        return result
    }

}
