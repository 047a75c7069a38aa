package com.pelnolor.afusekt.networkOffical

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import com.pelnolor.afusekt.tools.JsonUtils

import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.SocketFactory

import okhttp3.CertificatePinner
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import unnamed.AESCryptNew

@SuppressLint("HardwareIds")
object NetworkSecurity {
    
    // 共享的 OkHttpClient 实例，使用单例模式
    @Volatile
    var sharedClient: OkHttpClient? = null

    init {
        // 证书锁定配置
        val pinner = CertificatePinner.Builder().apply {
            // 公钥锁定
            add("sha256/WLn6DcJMauOPY16M5ooyKjrnD3RWaFwIphSdUnQjb9I=")
            add("sha256/kIdp6NNEd8wsugYyyIYFsi1ylMCED3hZbSR8ZFsa/A4=")
        }.build()
    }

    /** The one client of the account server: configureClient's rules, then the caller's additions. */
    fun getSharedClient(context: Context, extra: OkHttpClient.Builder.() -> Unit): OkHttpClient =
        sharedClient ?: synchronized(this) {
            sharedClient ?: OkHttpClient.Builder().also { configureClient(it, context) }.apply(extra).build()
                .also { sharedClient = it }
        }

    fun configureClient(builder: OkHttpClient.Builder, context: Context) {


        // 基础安全配置
        builder.apply {
            // 强制禁用所有代理
            proxy(Proxy.NO_PROXY)
            proxySelector(DirectProxySelector)
            // 强制使用不使用代理的SocketFactory
            socketFactory(object : SocketFactory() {
                override fun createSocket(): Socket {
                    return Socket(Proxy.NO_PROXY)
                }
                override fun createSocket(host: String, port: Int): Socket {
                    return createSocket()
                }
                override fun createSocket(
                    host: String,
                    port: Int,
                    localHost: InetAddress,
                    localPort: Int
                ): Socket {
                    return createSocket()
                }
                override fun createSocket(host: InetAddress, port: Int): Socket {
                    return createSocket()
                }
                override fun createSocket(
                    address: InetAddress,
                    port: Int,
                    localAddress: InetAddress,
                    localPort: Int
                ): Socket {
                    return createSocket()
                }
            })

            // 基础配置
            addInterceptor(ForceDirectInterceptor())
            addInterceptor(UnifiedSigningInterceptor(context))
            addInterceptor(EncryptionInterceptor())
            addInterceptor(ResponseValidatorInterceptor())
            addInterceptor(DecryptionInterceptor())
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
    }

    // ============ 拦截器 ============

    class DecryptionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                val response = chain.proceed(chain.request())
                if (!response.isSuccessful) return response

                val body = response.body
                // 读取原始加密响应
                val encrypted = body.string()
                // 解密响应
                val decrypted = AESCryptNew.decryptAESString(encrypted, AESCryptNew.KeyType.INTERFACE)
                // 构建解密后的响应
                return response.newBuilder()
                    .body(decrypted.toResponseBody(body.contentType()))
                    .build()
            } catch (e: Exception) {
                val errorMsg = "Response decryption failed: ${e.message}"
                throw NetworkSecurityException.DecryptionFailedException("Decryption failed: $errorMsg")
            }
        }
    }


    class EncryptionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            try {
                val body = originalRequest.body
                val method = originalRequest.method
                
                // 只处理 POST/PUT 请求的 body
                if (body != null && (method == "POST" || method == "PUT")) {
                    // 读取原始请求体
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    val originalBody = buffer.readUtf8()
                    
                    // 加密请求体
                    val encryptedBody = AESCryptNew.encryptAESString(originalBody)

                    // 构建新的请求
                    val newRequest = originalRequest.newBuilder()
                        .method(method, encryptedBody.toRequestBody(body.contentType()))
                        .header("Content-Encoding", "aes")
                        .build()

                    return chain.proceed(newRequest)
                }
                return chain.proceed(originalRequest)
            } catch (e: Exception) {
                throw NetworkSecurityException.EncryptionFailedException("安全错误: ${e.message}")
            }
        }
    }


    class UnifiedSigningInterceptor(val context: Context) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                val originalRequest = chain.request()
                // 跳过标记为免签名的请求
                if (originalRequest.header("X-Skip-Signing") == "true") {
                    return chain.proceed(originalRequest)
                }

                // 生成签名头
                val generatedHeaders = buildSigningHeaders(originalRequest)


                val newRequest = originalRequest.newBuilder().apply {
                    // 添加生成的签名头
                    generatedHeaders.forEach { (k, v) -> header(k, v) }
                    // 添加版本号头
                    header("version", "10643")
                }.build()

                return chain.proceed(newRequest)
            } catch (e: Exception) {
                throw NetworkSecurityException.EncryptionFailedException("安全错误: ${e.message}")
            }
        }

        // 签名逻辑（GET-URL参数 + POST-表单/JSON参数）
        fun buildSigningHeaders(request: Request): Map<String, String> {
            // 参数合并（URL参数优先，POST参数覆盖同名）
            val params = mutableMapOf<String, Any>().apply {
                // 遍历 URL 查询参数
                request.url.let { url ->
                    url.queryParameterNames.forEach { name ->
                        url.queryParameter(name)?.let { put(name, it) }
                    }
                }
                // body处理
                request.body?.let { requestBody ->
                    when (requestBody) {
                        // 处理表单数据
                        is FormBody -> {
                            // 遍历表单数据
                            for (i in 0 until requestBody.size) {
                                put(requestBody.name(i), requestBody.value(i))
                            }
                        }

                        // 处理多部分数据
                        is MultipartBody -> {
                            // 遍历多部分数据
                            requestBody.parts.forEach { part ->
                                // 内层只处理 FormBody 类型
                                (part.body as? FormBody)?.let { formBody ->
                                    // 遍历表单数据
                                    for (i in 0 until formBody.size) {
                                        put(
                                            formBody.name(i),
                                            formBody.value(i)
                                        )
                                    }
                                }
                            }
                        }

                        // 添加 JSON 处理分支
                        else -> {
                            // 使用buffer缓存复制 正常的request.body为一次性消费
                            val buffer = Buffer()
                            requestBody.writeTo(buffer)
                            // 检测 JSON 内容类型
                            val contentType = requestBody.contentType()
                            val mediaType = contentType?.toString() ?: ""
                            if (mediaType.contains("application/json")) {
                                try {
                                    // 解析 JSON 并提取键值
                                    val rootNode = JsonUtils.mapper.readTree(buffer.inputStream())
                                    rootNode.fields().forEach { (key, value) ->
                                        put(
                                            key,
                                            when {
                                                // 字符串类型
                                                value.isTextual -> value.textValue()
                                                // 数字类型
                                                value.isNumber -> value.numberValue()
                                                // 布尔类型    
                                                value.isBoolean -> value.booleanValue()
                                                // 其他类型
                                                else -> value.toString()
                                            }
                                        )
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }

            // 核心参数
            val method = request.method.uppercase(Locale.getDefault())
            val path = request.url.encodedPath
            val timestamp = System.currentTimeMillis()
            val nonce = UUID.randomUUID().toString()
            val value = "3.0.4"
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?: "unknown-device"

            // Base64 主密钥 + 盐值
            val baseSecret = "SIGNING_SECRET_KEY_PLACEHOLDER"
            val salt = "$baseSecret|$value|$deviceId"
            val encryptedSalt = salt.hashCode().toString().toByteArray()

            // 规范化请求字符串
            val canonicalString = buildString {
                append("$method|$path|$timestamp|$nonce|$value|$deviceId|")
                // 按参数名排序
                val sortedParams = TreeMap(params)
                sortedParams.forEach { (k, v) -> append("$k=${v.hashCode()}&") }
            }.trimEnd('&')

            // 计算签名
            val secretKeySpec = SecretKeySpec(encryptedSalt, "HmacSHA256")
            val mac = Mac.getInstance("HmacSHA256").apply { init(secretKeySpec) }
            val signature = mac.doFinal(canonicalString.toByteArray()).joinToString("") { "%02x".format(it) }

            // 生成签名头
            return mapOf(
                "X-Timestamp" to timestamp.toString(),
                "X-Nonce" to nonce,
                "X-Signature" to signature,
                "X-App-Version" to value,
                "X-Device-ID" to deviceId
            )
        }
    }

    // ============ 响应处理 ============
    class ResponseValidatorInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                val response = chain.proceed(chain.request())
                
                // 验证 HTTP 状态码
                if (!response.isSuccessful) {
                    response.close()
                    throw NetworkSecurityException.HttpException("HTTP ${response.code}: ${response.message}")
                }

                return response
            } catch (e: Exception) {
                throw NetworkSecurityException.EncryptionFailedException("安全错误: ${e.message}")
            }
        }
    }

    // ============ 代理控制 ============
    class ForceDirectInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            try {
                // 检查是否通过代理
                val connection = chain.connection()
                connection?.let { conn ->
                    val route = conn.route()
                    if (route.proxy != Proxy.NO_PROXY) {
                        throw NetworkSecurityException.IllegalRouteException("Request was routed through proxy unexpectedly")
                    }
                }

                val response = chain.proceed(chain.request())
                return response
            } catch (e: Exception) {
                e.printStackTrace()
                throw NetworkSecurityException.EncryptionFailedException("安全错误: ${e.message}")
            }
        }
    }

    // ============ 辅助工具 ============

    object NonceCache {
        val nonces = Collections.synchronizedSet(mutableSetOf<String>())
        
        init {
            // 启动清理定时器
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    // 当nonce数量超过1000时清理
                    if (nonces.size > 1000) {
                        nonces.clear()
                    }
                }
            }, 0, TimeUnit.MINUTES.toMillis(5)) // 每5分钟清理一次
        }
    }

    // ============ 代理控制 ============
    object DirectProxySelector : ProxySelector() {
        override fun select(uri: URI) = listOf(Proxy.NO_PROXY)
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
    }

    object NoProxySelector : ProxySelector() {
        override fun select(uri: URI) = listOf(Proxy.NO_PROXY)
        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
    }


    data class SecurityEvent(
        val code: Int = 0,
        val message: String? = null,
        val timestamp: Long = 0
    )

    // ============ 异常处理 ============
    sealed class NetworkSecurityException(message: String?) : IOException(message) {
        class InvalidSignatureException protected constructor() : NetworkSecurityException(null)
        class SignatureExpiredException protected constructor() : NetworkSecurityException(null)
        class ProxyBlockedException protected constructor() : NetworkSecurityException(null)
        class ReplayAttackException protected constructor() : NetworkSecurityException(null)
        class HttpException(message: String) : NetworkSecurityException(message)
        class IllegalRouteException(message: String) : NetworkSecurityException(message)
        class unKnow(message: String) : NetworkSecurityException(message)
        class EncryptionFailedException(message: String) : NetworkSecurityException("Encryption failed: $message")
        class DecryptionFailedException(message: String) : NetworkSecurityException(message)
        class InvalidResponseException protected constructor() : NetworkSecurityException(null)
    }


}

/** ForceDirectInterceptor as a network interceptor, where the route that carries the request is known. */
fun OkHttpClient.Builder.directConnectInterceptor(): OkHttpClient.Builder =
    addNetworkInterceptor(NetworkSecurity.ForceDirectInterceptor())
