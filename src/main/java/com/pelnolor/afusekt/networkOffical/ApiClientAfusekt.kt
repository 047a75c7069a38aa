/*
 * Lazily builds a single Retrofit ApiService and caches it in a private field, so later calls
 * return that instance whatever context they pass. The base URL comes from a system property with
 * a default host, and Gson parses replies.
 */
package com.pelnolor.afusekt.networkOffical

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientAfusekt {
    private var apiService: ApiService? = null

    fun getApiService(context: Context): ApiService {
        return apiService ?: Retrofit.Builder()
            .baseUrl(System.getProperty("afusekt.host.media-api", "https://www.media-api.example")!!)
            .client(
                NetworkSecurity.getSharedClient(context.applicationContext) {
                    // Redirect responses go back to the caller instead of being followed
                    // automatically.
                    followRedirects(false)
                    directConnectInterceptor()
                }
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .also { apiService = it }
    }
}
