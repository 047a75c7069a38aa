/*
 * Obtains 189 cloud sessions over OkHttp by chaining blocking HTTP calls, run under
 * Dispatchers.IO. For a password login, the encryption config and then the PC login page are
 * fetched in turn. The page is scraped with regexes into a CacheQuery. Session requests go to
 * getSessionForPC.action, carrying appId plus the shared client fields from commonParams. Every
 * request sends the same desktop browser User-Agent and the auth host as Referer, and JSON replies
 * are mapped with Gson onto EncryptConfResponse or TokenSession.
 */
package com.pelnolor.afusekt.tools.drive189Tools

import com.google.gson.Gson
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class CloudAuthClient(
    private val httpClient: OkHttpClient
) {
    /**
     * Posts an empty JSON body and parses the reply. A non-2xx status throws with its code, and a
     * null body throws "Empty response body".
     */
    private suspend fun getEncrypt(): EncryptConfResponse {
        val body = "".toRequestBody("application/json".toMediaType())

        val req = Request.Builder().url("${Cloud189Constants.AUTH_URL}/api/logbox/config/encryptConf.do")
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
            )
            .addHeader("Referer", Cloud189Constants.AUTH_URL)
            .post(body)
            .build()

        val resp = httpClient.newCall(req).execute()
        // The body is never read on this path, so closing here releases the connection before
        // throwing.
        if (!resp.isSuccessful) { resp.close(); throw Exception("Request failed: ${resp.code}") }

        return resp.body?.string()?.let { Gson().fromJson(it, EncryptConfResponse::class.java) }
            ?: throw Exception("Empty response body")
    }

    /**
     * Any pattern that finds no match yields an empty string rather than an error. The timeStamp
     * query value makes every request URL distinct.
     */
    private suspend fun getLoginForm(): CacheQuery {
        val url =
            "${Cloud189Constants.WEB_URL}/api/portal/unifyLoginForPC.action?appId=${Cloud189Constants.APP_ID}&clientType=${Cloud189Constants.CLIENT_TYPE}&returnURL=${Cloud189Constants.RETURN_URL}&timeStamp=${System.currentTimeMillis()}"
        val resp = httpClient.newCall(
            Request.Builder().url(url)
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
                )
                .addHeader("Referer", Cloud189Constants.AUTH_URL)
                .get().build()
        ).execute().body.string()

        // For a page containing lt = "abc" the lazy group stops at the first closing quote, giving
        // lt "abc"; the four key and credential fields start empty.
        return CacheQuery(
            captchaToken = matchGroup(resp, """'captchaToken' value='(.+?)'"""),
            lt = matchGroup(resp, """lt = "(.+?)""""),
            paramId = matchGroup(resp, """paramId = "(.+?)""""),
            reqId = matchGroup(resp, """reqId = "(.+?)""""),
            publicKey = "",
            preKey = "",
            rsaUserName = "",
            rsaPassword = ""
        )
    }

    /**
     * The two fetches run one after the other, each switched onto Dispatchers.IO because execute()
     * blocks the calling thread.
     */
    suspend fun loginByPassword(username: String, password: String, validateCode: String?): TokenSession {
        val encryptInfo = withContext(Dispatchers.IO) {
            getEncrypt()
        }
        val cacheQuery = withContext(Dispatchers.IO) {
            getLoginForm()
        }

        throw NullPointerException()
    }

    private suspend fun loginBySsoCookie(): TokenSession = withContext(Dispatchers.IO) {
        val url =
            "${Cloud189Constants.WEB_URL}/api/portal/unifyLoginForPC.action?appId=${Cloud189Constants.APP_ID}&clientType=${Cloud189Constants.CLIENT_TYPE}&returnURL=${Cloud189Constants.RETURN_URL}&timeStamp=${System.currentTimeMillis()}"

        val response = httpClient.newCall(
            Request.Builder().url(url)
                .addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
                )
                .addHeader("Referer", Cloud189Constants.AUTH_URL)
                .get()
                .build()
        ).execute()

        // use closes the response and keeps only the URL of the request that produced the final
        // response, which is the end of any redirect chain OkHttp followed.
        val redirectUrl = response.use { it.request.url.toString() }
        // The second hop sends an SSON cookie whose value is the literal text null; the URL it
        // ends on, query included, becomes redirectURL.
        val req = Request.Builder().url(redirectUrl)
            .addHeader("Cookie", "SSON=null")
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
            )
            .addHeader("Referer", Cloud189Constants.AUTH_URL)
            .get()
            .build()

        val resp = httpClient.newCall(req).execute()
        val urlWithParams = resp.use { it.request.url.toString() }
        // In a Map plus, right-hand keys win on a clash; the keys here don't overlap, so six
        // parameters are sent.
        val params = (mapOf("appId" to Cloud189Constants.APP_ID, "redirectURL" to urlWithParams) + commonParams())
        val httpUrl =
            "${Cloud189Constants.API_URL}/getSessionForPC.action".toHttpUrlOrNull()!!
        val query = httpUrl.newBuilder().apply {
            params.forEach {
                // addQueryParameter percent-encodes each value, so the ? and & inside redirectURL
                // travel as one parameter.
                addQueryParameter(it.key, it.value)
            }
        }.build()
        val sessionReq = Request.Builder().url(query)
            .addHeader("accept", "application/json;charset=UTF-8")
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
            )
            .addHeader("Referer", Cloud189Constants.AUTH_URL)
            .post("".toRequestBody("application/json".toMediaType()))
            .build()
        val sessionResp = httpClient.newCall(sessionReq).execute()
        if (!sessionResp.isSuccessful) { sessionResp.close(); throw Exception("Request failed: ${sessionResp.code}") }
        // As the last expression of the withContext block, this parsed TokenSession is the
        // function's result.
        sessionResp.body?.string()?.let { Gson().fromJson(it, TokenSession::class.java) }
            ?: throw Exception("Empty response body")
    }

    /**
     * Calls the same session endpoint as loginBySsoCookie but without redirectURL, sending appId,
     * clientType, version, channelId and rand.
     */
    private suspend fun loginByAccessToken(): TokenSession = withContext(Dispatchers.IO) {
        val params = mutableMapOf<String, String>("appId" to Cloud189Constants.APP_ID)
        params.putAll(commonParams())

        val urlBuilder = "${Cloud189Constants.API_URL}/getSessionForPC.action".toHttpUrlOrNull()!!.newBuilder()
        params.forEach { (k, v) -> urlBuilder.addQueryParameter(k, v) }
        val req = Request.Builder().url(urlBuilder.build())
            .addHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
            )
            .addHeader("Referer", Cloud189Constants.AUTH_URL)
            .addHeader("accept", "application/json;charset=UTF-8")
            .post("".toRequestBody("application/json".toMediaType()))
            .build()

        val resp = httpClient.newCall(req).execute()
        if (!resp.isSuccessful) { resp.close(); throw Exception("Request failed: ${resp.code}") }
        resp.body?.string()?.let { Gson().fromJson(it, TokenSession::class.java) }
            ?: throw Exception("Empty response body")
    }

    suspend fun loginByValidateCode(validateCode: String): TokenSession? {
        return null
    }

    companion object {
        /**
         * Compiles the pattern on each call and returns group 1 of the first match, or an empty
         * string when there is none.
         */
        private fun matchGroup(input: String, pattern: String): String {
            val r = Pattern.compile(pattern)
            val m = r.matcher(input)
            return if (m.find()) m.group(1) else ""
        }

        /**
         * rand is the current epoch milliseconds, so the map is rebuilt on each call and two calls
         * a millisecond apart send different values.
         */
        private fun commonParams(): Map<String, String> {
            return mapOf(
                "clientType" to "TELEPC",
                "version" to "9.0.6",
                "channelId" to "web_cloud.189.cn",
                "rand" to System.currentTimeMillis().toString()
            )
        }
    }
}
