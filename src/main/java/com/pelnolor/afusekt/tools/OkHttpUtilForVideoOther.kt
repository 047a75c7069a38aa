/*
 * Holds a third lazily built OkHttpClient with the same 60-second timeouts, independent of the
 * ones in OkHttpUtilForUser and OkHttpUtilForVideoDetail. Below Android 8.0 it installs a TLS 1.2
 * socket factory. getOkHttpClient is the only way to reach the client, and getInstance creates the
 * shared instance without returning it.
 */
package com.pelnolor.afusekt.tools

import android.os.Build
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class OkHttpUtilForVideoOther {
    companion object {

        @Volatile
        private var instance: OkHttpUtilForVideoOther? = null
        private var client: OkHttpClient? = null;

        fun getOkHttpClient(): OkHttpClient {
            synchronized(this) {
                if (client == null) {
                    val builder = OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                    // Here the SSLContext is initialised with nulls, so it uses the provider's
                    // default key and trust managers. A default X509 trust manager is looked up
                    // separately because OkHttp's sslSocketFactory takes one alongside the
                    // factory. Any exception is printed and OkHttp's default TLS setup is kept.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        try {
                            val sslContext = javax.net.ssl.SSLContext.getInstance("TLSv1.2")
                            sslContext.init(null, null, null)
                            val sslSocketFactory = sslContext.socketFactory
                            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                            trustManagerFactory.init(null as KeyStore?)
                            val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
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
         * Double-checked locking creates the instance once; the function returns Unit, so calling
         * it only triggers creation.
         */
        fun getInstance() {
            if (instance == null) {
                synchronized(OkHttpUtilForVideoOther::class.java) {
                    if (instance == null) {
                        instance = OkHttpUtilForVideoOther()
                    }
                }
            }
        }
    }
}
