package com.pelnolor.afusekt.networkOffical

import okhttp3.Interceptor
import okhttp3.Response

class HttpNotAllowedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!request.url.isHttps) {
            throw NetworkSecurity.NetworkSecurityException.unKnow("UnKnow error:" + "HTTP is not allowed!")
        }
        return chain.proceed(request)
    }
}
