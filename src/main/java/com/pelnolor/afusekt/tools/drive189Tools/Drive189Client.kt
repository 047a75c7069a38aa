/*
 * Calls the web API through Retrofit, reading each answer as text. fetch turns a path into an
 * absolute URL and runs the GET through a lazily built client. Its interceptor signs every
 * request, sets the token headers and appends sessionKey. getFiles parses one listing page into
 * Drive189Bean.
 */
package com.pelnolor.afusekt.tools.drive189Tools

import com.pelnolor.afusekt.bean.drive189.Drive189Bean
import com.pelnolor.afusekt.networkOffical.NetworkSecurity
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.security.MessageDigest

class Drive189Client(private val sessionKey: String, private val accessToken: String) {

    /**
     * Any failure while signing or sending, including network errors from proceed, is printed and
     * rethrown as EncryptionFailedException with the original message appended.
     */
    private inner class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                val originalRequest = chain.request()
                val originalUrl = originalRequest.url
                val timestamp = System.currentTimeMillis().toString()
                // The signature is computed before sessionKey is added to the URL, so sessionKey
                // is never part of the signed string.
                val signature = calculateSignature(originalRequest, timestamp)
                val newRequest = originalRequest.newBuilder()
                    .header("accept", "application/json;charset=UTF-8")
                    .header("Sign-Type", "1")
                    .header("Signature", signature)
                    .header("Timestamp", timestamp)
                    .header("Accesstoken", this@Drive189Client.accessToken)
                    .apply {
                        val urlBuilder = originalUrl.newBuilder()
                        urlBuilder.addQueryParameter("sessionKey", sessionKey)
                        url(urlBuilder.build())
                    }
                    .build()
                return chain.proceed(newRequest)
            } catch (e: Exception) {
                e.printStackTrace()
                throw NetworkSecurity.NetworkSecurityException.EncryptionFailedException("安全错误: ${e.message}")
            }
        }

        /**
         * Signs the Timestamp and AccessToken, plus the decoded query parameters for GET or the
         * top-level fields of a JSON body otherwise. The entries are sorted by key, joined as
         * key=value with "&", and hashed to lowercase hex MD5. For example, getFiles with folderId
         * 5 signs "AccessToken=A&Timestamp=T&folderId=5&pageNum=1&pageSize=100", because uppercase
         * keys sort first.
         */
        fun calculateSignature(request: Request, timestamp: String): String {
            val params = mutableMapOf<String, String>()
            params["Timestamp"] = timestamp
            params["AccessToken"] = accessToken
            val method = request.method
            val fullUrl = request.url

            if (method == "GET") {
                for (paramName in fullUrl.queryParameterNames) {
                    // A repeated name contributes only its first value, and a query parameter
                    // named Timestamp or AccessToken overwrites the built-in entry.
                    params[paramName] = fullUrl.queryParameter(paramName) ?: ""
                }
            } else {
                val requestBody = request.body
                val contentType = requestBody?.contentType()?.toString()

                if (contentType != null && contentType.contains("application/json")) {
                    val buffer = okio.Buffer()
                    requestBody?.writeTo(buffer)
                    val bodyString = buffer.readUtf8()
                    // Gson reads JSON numbers as Double here, so a body field 1 is signed as
                    // "1.0".
                    val json = Gson().fromJson(bodyString, Map::class.java) as? Map<*, *>
                    json?.forEach { (key, value) ->
                        params[key.toString()] = value.toString()
                    }
                }
            }
            val sortedParams = params.entries.sortedBy { it.key }
                .joinToString("&") { entry ->
                    "${entry.key}=${entry.value}"
                }
            val md5 = MessageDigest.getInstance("MD5")
            val digest = md5.digest(sortedParams.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02x".format(it) }
        }
    }

    interface Drive189Api {
        @GET
        suspend fun fetch(
            @Url url: String,
            @QueryMap params: Map<String, String> = emptyMap()
        ): ResponseBody
    }

    companion object {
        /** The web API's host; the setting afusekt.host.drive189 points it elsewhere. */
        val host get() = System.getProperty("afusekt.host.drive189", "https://cloud.189.cn")!!

        fun toAbsoluteUrl(url: String): String {
            return when {
                url.startsWith("http") -> url
                else -> {
                    "${host.removeSuffix("/")}/${url.removePrefix("/")}"
                }
            }
        }
    }

    val lazyApi: Lazy<Drive189Api> = lazy {
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(host.removeSuffix("/") + "/")
            .client(httpClient)
            .build()
            .create(Drive189Api::class.java)
    }

    /** A signed GET of one API path; the answer's text. */
    suspend fun fetch(path: String, params: Map<String, String>): String =
        lazyApi.value.fetch(toAbsoluteUrl(path), params).string()

    /** One page (100 entries) of a folder's files and subfolders. */
    suspend fun getFiles(folderId: String, pageNum: String = "1"): Drive189Bean? = Gson().fromJson(
        fetch("/api/open/file/listFiles.action", mapOf("folderId" to folderId, "pageNum" to pageNum, "pageSize" to "100")),
        Drive189Bean::class.java
    )
}
