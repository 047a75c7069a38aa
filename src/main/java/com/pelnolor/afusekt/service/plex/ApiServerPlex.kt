/*
 * Caches one Retrofit client for a Plex server, keyed by base URL, so a call with the stored URL
 * reuses the client and a call with a different URL replaces it.
 */
package com.pelnolor.afusekt.service.plex

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServerPlex {
    private var instance: PlexApiService? = null
    private var baseUrl: String = ""
    private fun getInstance(context: Context, currentBaseUrl: String): PlexApiService {
        // For example, calls with URL A, then B, then B again build two clients, and the client
        // for A is dropped.
        if (baseUrl != currentBaseUrl) {
            baseUrl = currentBaseUrl
            instance = createRetrofitService(currentBaseUrl)
        }
        // This covers a call whose URL matches the stored one when no client has been built yet.
        if (null == instance) {
            instance = createRetrofitService(currentBaseUrl)
        }

        return instance!!
    }

    fun getService(context: Context, currentBaseUrl: String): PlexApiService {return getInstance(context,currentBaseUrl)}

    private fun createRetrofitService(currentBaseUrl: String): PlexApiService {
        return Retrofit.Builder()
            .client(
                OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }).build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(currentBaseUrl)
            .build()
            .create(PlexApiService::class.java)
    }
}
