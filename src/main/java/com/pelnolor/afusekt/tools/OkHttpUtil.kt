package com.pelnolor.afusekt.tools

import android.os.Handler
import com.pelnolor.afusekt.interfacePack.WebDAVService
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import java.io.IOException
import org.json.JSONObject

/**
 * The shared HTTP helper of the drive, WebDAV, AList, fnOS and danmaku code. One client with 60
 * second timeouts; both OkHttpUtil.x(...) and OkHttpUtil.getInstance().x(...) reach it.
 * Authorization is sent as given ("Bearer x", a token, or Basic from account and password).
 */
object OkHttpUtil {
    private var okHttpClient: OkHttpClient? = null
    private val json = "application/json".toMediaType()

    @JvmStatic
    fun getInstance() = this
    fun instance() = this

    @Synchronized
    fun initClient(): OkHttpClient = okHttpClient ?: OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build().also { okHttpClient = it }
    fun init() { initClient() }
    fun initialize() { initClient() }
    fun ensureClient() { initClient() }
    fun prepare() { initClient() }
    fun getClient() = initClient()
    fun client() = initClient()

    private fun builder(url: String, authorization: String?) = Request.Builder().url(url)
        .header("user-agent", Api.userAgent)
        .apply { if (!authorization.isNullOrEmpty()) header("Authorization", authorization) }
    private fun basic(account: String?, password: String?) = Credentials.basic(account.orEmpty(), password.orEmpty())
    private fun execute(request: Request): Response = initClient().newCall(request).execute()
    private fun text(request: Request): String = execute(request).use { it.body.string() }
    private fun toRetrofit(response: Response): retrofit2.Response<ResponseBody> =
        if (response.isSuccessful) retrofit2.Response.success(response.body, response)
        else retrofit2.Response.error(response.body, response)

    // GET
    fun get(url: String): Response = execute(builder(url, null).get().build())
    /** null on any failure to connect. */
    fun get(url: String, token: String?): Response? = try {
        execute(builder(url, token).get().build())
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
    fun sendRequest(url: String): Response = get(url)
    fun getJson(url: String, token: String?): String = text(builder(url, token).get().build())
    fun getWithToken(url: String, token: String): String = text(builder(url, "Bearer $token").get().build())
    fun getWithAuth(url: String, account: String?, password: String?): Response = execute(builder(url, basic(account, password)).get().build())
    fun GetFromWebDav(url: String, account: String?, password: String?, path: String): Response =
        getWithAuth(url.trimEnd('/') + "/" + path.trimStart('/'), account, password)
    fun requestWithCredentials(url: String, account: String?, password: String?): retrofit2.Response<ResponseBody> = toRetrofit(getWithAuth(url, account, password))
    /** A GET of base + path with the token as the Authorization value. */
    fun request(url: String, path: String, token: String?): Response =
        execute(builder(url.trimEnd('/') + "/" + path.trimStart('/'), token).get().build())
    fun executeRequest(url: String, token: String, sourceToken: String?): Response =
        execute(builder(url, token).apply { if (!sourceToken.isNullOrEmpty()) header("token", sourceToken) }.get().build())
    fun enqueue(url: String, callback: Callback) = initClient().newCall(builder(url, null).get().build()).enqueue(callback)

    // POST / PUT / DELETE
    fun post(url: String, body: String): Response = execute(builder(url, null).post(body.toRequestBody(json)).build())
    /** fnOS form: the token first, the JSON body last; the reply text. */
    fun post(url: String, token: String, body: String): String = text(builder(url, token).post(body.toRequestBody(json)).build())
    fun post(url: String, body: String, token: String, callback: Callback) = postJson(url, body, token, callback)
    fun putJson(url: String, token: String, body: String): String = text(builder(url, token).put(body.toRequestBody(json)).build())
    fun delete(url: String, token: String, body: String): String = text(builder(url, token).delete(body.toRequestBody(json)).build())
    fun postJson(url: String, body: String): Response = post(url, body)
    fun postJson(url: String, body: String, token: String?): Response = execute(builder(url, token).post(body.toRequestBody(json)).build())
    fun postJson(url: String, body: String, token: String?, callback: Callback) =
        initClient().newCall(builder(url, token).post(body.toRequestBody(json)).build()).enqueue(callback)
    /** An AList call with the account's token, or Basic when a password is given; the reply text. */
    fun postJson(url: String, body: String, account: String, password: String): String =
        text(builder(url, if (password.isEmpty()) account else basic(account, password)).post(body.toRequestBody(json)).build())
    fun postForm(map: Map<String, String>, url: String): String? = try {
        text(builder(url, null).post(FormBody.Builder().apply { map.forEach { (k, v) -> add(k, v) } }.build()).build())
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
    /** The 123 sign-in with the refresh token: the user's token as a Retrofit response. */
    fun login(token: String, account: String?, password: String?): retrofit2.Response<ResponseBody> = toRetrofit(
        execute(builder(Api.DRIVE123_LOGIN_URL, null).post(
            """{"passport":${JSONObject.quote(account.orEmpty())},"password":${JSONObject.quote(password.orEmpty())},"remember":true,"refresh_token":"$token"}""".toRequestBody(json)).build()))

    /**
     * The fnOS request signature (Authx) over what FnServerTools.FavoriteRequest hands it: the method,
     * the url's path and the body text as sent, with a nonce and the time, hashed with the fnOS
     * code's own FnServerTools.md5.
     */
    fun sign(url: String, method: String, body: String): String {
        val nonce = UUID.randomUUID().toString().replace("-", "").take(6)
        val time = System.currentTimeMillis()
        val path = url.substringAfter("://").substringAfter('/', "").let { "/$it" }
        val md5 = FnServerTools.getInstance()::md5
        return "nonce=$nonce&timestamp=$time&sign=${md5("$method\n$path\n$nonce\n$time\n${md5(body)}")}"
    }

    // WebDAV
    private val webDAVService: WebDAVService by lazy {
        Retrofit.Builder().baseUrl("http://localhost/").client(initClient()).build().create(WebDAVService::class.java)
    }
    fun getService(): WebDAVService = webDAVService
    /** PROPFIND one level below url. */
    fun propfind(url: String, account: String?, password: String?): retrofit2.Response<ResponseBody?>? =
        webDAVService.propfind(url, basic(account, password), "1")?.execute()
    fun checkWebDav(url: String, account: String?, password: String?) = propfind(url, account, password)
    fun webDavRequest(depth: Int, url: String, address: String, account: String?, password: String?) = propfind(url, account, password)
    /** The WebDAV listing of the folder at url, as propfind gives it. */
    fun getWebdavResponse(url: String, account: String?, password: String?) = propfind(url, account, password)

    /**
     * Lists url and hands the listing to the next browser through DataHolder; the handler gets
     * what = 1 on success and -1 when the folder can't be listed.
     */
    fun connectWebDav(url: String, address: String, account: String?, password: String?, handler: Handler, sourceId: String?) {
        initClient().newCall(Request.Builder().url(url).method("PROPFIND", "".toRequestBody(null))
            .header("Authorization", basic(account, password)).header("Depth", "1").build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.sendEmptyMessage(-1)
            }
            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) {
                        handler.sendEmptyMessage(-1)
                        return
                    }
                    DataHolder.value = mapOf(
                        "urls" to XmlParser.extractHrefs(it.body.byteStream()), "account" to account.orEmpty(),
                        "password" to password.orEmpty(), "url" to url, "address" to address, "sourceId" to sourceId.orEmpty()
                    )
                    handler.sendEmptyMessage(1)
                }
            }
        })
    }
    fun webdavListAsync(url: String, path: String, account: String?, password: String?, handler: Handler, sourceId: String?) =
        connectWebDav(path, url, account, password, handler, sourceId)
    fun requestWebdavList(password: String?, url: String, address: String, account: String?, handler: Handler, sourceId: String?) =
        connectWebDav(url, address, account, password, handler, sourceId)
}
