/*
 * Stand-in for the app maker's account server (networkOffical/ApiService), on one local port that the
 * setting afusekt.host.media-api points the app at. It speaks the app's protocol: request bodies and
 * every answer are AESCryptNew-encrypted (INTERFACE key), each answer is HTTP 200 carrying its own
 * {status, message, data}; the login answers carry their data as a JSON string, which the app parses. It keeps accounts, each with its source list, media-server lines, play
 * history, devices and configs, read from the data file the run gives it and changed by what the app
 * posts; the version check answers from that file's "version".
 * Licence checks stay in force: login reports the account's subscription as `permission`, false
 * unless test code calls setPaid; the role check (afusektRoleTv) always refuses, with 403 for a valid
 * token and 401 for any other.
 */
package stubs.servers

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import unnamed.AESCryptNew

class AccountServer(private val dataFile: File) {
    class Account(val account: String, val password: String, val username: String) {
        var paid = false
        val sources = JsonArray()
        val serverLines = JsonArray()
        val history = JsonArray()
        val devices = LinkedHashSet<String>()
        val configs = HashMap<String, JsonElement>()
    }

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val gson = Gson()
    private var data = JsonObject()
    val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    private val scanSessions = HashMap<String, Account?>()

    val baseUrl get() = "http://127.0.0.1:${http.address.port}"

    init {
        load()
    }

    /** (Re)reads the data file: every account as the file gives it, signed out, unpaid. */
    @Synchronized
    fun load() {
        data = JsonParser.parseString(dataFile.readText()).asJsonObject
        accounts.clear()
        tokens.clear()
        scanSessions.clear()
        data.getAsJsonArray("accounts")?.forEach { e ->
            val o = e.asJsonObject
            val account = Account(o["account"].asString, o["password"].asString, o["username"]?.asString ?: o["account"].asString)
            o.getAsJsonArray("sources")?.let { account.sources.addAll(it) }
            o.getAsJsonArray("serverLines")?.let { account.serverLines.addAll(it) }
            accounts[account.account] = account
        }
    }

    /** Test code only: the account's subscription. */
    @Synchronized
    fun setPaid(account: String, paid: Boolean) {
        accounts.getValue(account).paid = paid
    }

    /** Test code only: the version the version check reports, as the data file's "version" gives it. */
    @Synchronized
    fun setVersion(version: JsonObject) = data.add("version", version)

    /** The phone app's side of the scan login: the account confirms the code shown on the TV. */
    @Synchronized
    fun confirmScan(sessionId: String, account: String) {
        scanSessions[sessionId] = accounts.getValue(account)
    }

    fun start(): AccountServer {
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private fun answer(status: Int, message: String, data: Any? = null) =
        JsonObject().apply {
            addProperty("status", status)
            addProperty("message", message)
            add("data", gson.toJsonTree(data))
        }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val text = if (exchange.requestHeaders.getFirst("Content-Encoding") == "aes") AESCryptNew.decrypt(raw, AESCryptNew.KeyType.INTERFACE) else raw
        val body: JsonElement? = if (text.isBlank()) null else JsonParser.parseString(text)
        val user = exchange.requestHeaders.getFirst("token")?.let { tokens[it] }
        val reply = when (exchange.requestMethod + " " + path) {
            "POST /afuse/loginTv" -> login(body!!.asJsonObject)
            "POST /afuse/getLoginToken" -> scanLogin(body!!.asJsonObject)
            "GET /afuse/afusektRoleTv" ->
                if (user == null) answer(401, "无效token") else answer(403, "账号角色校验未通过")
            "GET /version/checkTv" -> version()
            else -> if (user == null) answer(401, "无效token") else accountCall(exchange.requestMethod + " " + path, user, body, query, exchange)
        } ?: run {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        val bytes = AESCryptNew.encrypt(gson.toJson(reply), AESCryptNew.KeyType.INTERFACE).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun signIn(account: Account, deviceId: String?): String {
        deviceId?.takeIf { it.isNotEmpty() }?.let { account.devices.add(it) }
        return UUID.randomUUID().toString().replace("-", "").also { tokens[it] = account }
    }

    private fun login(body: JsonObject): JsonObject {
        val name = body["account"]?.asString.orEmpty()
        val account = accounts[name] ?: return answer(404, "账号不存在")
        if (body["password"]?.asString != account.password) return answer(401, "账号或密码错误")
        val token = signIn(account, body["deviceId"]?.asString)
        return answer(200, "登录成功", gson.toJson(mapOf("token" to token, "username" to account.username, "permission" to account.paid)))
    }

    private fun scanLogin(body: JsonObject): JsonObject {
        val session = body["sessionId"]?.asString.orEmpty()
        val account = scanSessions[session] ?: run {
            scanSessions.putIfAbsent(session, null)
            return answer(203, "等待扫码")
        }
        scanSessions.remove(session)
        val token = signIn(account, body["deviceId"]?.asString)
        return answer(200, "登录成功", gson.toJson(mapOf("username" to account.username, "account" to account.account,
            "password" to account.password, "token" to token, "permission" to account.paid)))
    }

    private fun version(): JsonObject {
        val v = data.getAsJsonObject("version") ?: return answer(404, "没有版本信息")
        val out = v.deepCopy()
        out.remove("disableServer")
        out.addProperty("disableServer", AESCryptNew.encrypt(gson.toJson(v["disableServer"] ?: JsonArray()), AESCryptNew.KeyType.DEFAULT))
        return answer(200, "ok", out)
    }

    private fun accountCall(call: String, user: Account, body: JsonElement?, query: Map<String, String>, exchange: HttpExchange): JsonObject? =
        when (call) {
            "POST /afuse/deviceCheck" -> {
                val o = body!!.asJsonObject
                when {
                    o["account"]?.asString != user.account -> answer(404, "账号不存在")
                    o["deviceId"]?.asString !in user.devices -> answer(403, "当前设备未登记，请重新登录")
                    else -> answer(200, "ok")
                }
            }
            "POST /source/query" -> answer(200, "ok", user.sources)
            "POST /source/add" -> {
                val library = body!!.asJsonObject["library"].asString
                val sent = JsonParser.parseString(AESCryptNew.decrypt(library, AESCryptNew.KeyType.DEFAULT)).asJsonObject
                sent.getAsJsonArray("videoSources").forEach { e ->
                    val s = e.asJsonObject
                    user.sources.removeAll { it.asJsonObject["sourceId"]?.asString == s["sourceId"].asString }
                    user.sources.add(JsonObject().apply {
                        for (key in listOf("sourceId", "name", "account", "sourceType", "token", "path", "isScan", "backup")) add(key, s[key])
                        add("pass", s["password"])
                        add("optCode", s["otpCode"])
                        add("refresh", s["refreshToken"])
                        add("isShow", s["show"])
                    })
                }
                answer(200, "ok")
            }
            "GET /mediaServerMultipleLine/get" -> answer(200, "ok", user.serverLines)
            "GET /afuseHistory/list" -> answer(200, "ok", user.history)
            "POST /afuseHistory/save" -> {
                saveHistory(user, body!!.asJsonObject)
                answer(200, "ok", user.history)
            }
            "POST /afuseHistory/batchSave" -> {
                body!!.asJsonArray.forEach { saveHistory(user, it.asJsonObject) }
                answer(200, "ok")
            }
            "DELETE /afuseHistory/delete" -> {
                user.history.removeAll { it.asJsonObject["fileId"]?.asString == query["fileId"] }
                answer(200, "ok")
            }
            "DELETE /afuseHistory/clearAll" -> {
                while (user.history.size() > 0) user.history.remove(0)
                answer(200, "ok")
            }
            "POST /afuse/userConfig" -> {
                user.configs[exchange.requestHeaders.getFirst("platform").orEmpty()] = body!!.asJsonObject["configs"] ?: JsonObject()
                answer(200, "ok")
            }
            "GET /afuse/getUserConfig" -> {
                val configs = user.configs[exchange.requestHeaders.getFirst("platform").orEmpty()]
                    ?: return answer(404, "没有配置")
                answer(200, "ok", JsonObject().apply { add("configs", configs) })
            }
            else -> null
        }

    private fun saveHistory(user: Account, record: JsonObject) {
        user.history.removeAll { it.asJsonObject["fileId"]?.asString == record["fileId"]?.asString }
        user.history.add(record)
    }
}
