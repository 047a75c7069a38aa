/*
 * Lazily builds and caches one Retrofit client for the Plex discover API that logs basic request
 * lines, and the first call fixes that instance for the life of the process.
 */
package com.pelnolor.afusekt.service.plex

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiOfficialPlex {
    private var instance: PlexApiService? = null
    private fun getInstance(context: Context): PlexApiService {
        if (instance == null) {
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                })
                .build()
            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("afusekt.host.plexdiscover", "https://discover.provider.plex.tv")!!)
                .build()

            instance = retrofit.create(PlexApiService::class.java)
        }

        // This is non-null here because the branch above assigns it.
        return instance!!
    }

    fun getService(context: Context): PlexApiService {return getInstance(context) }
}
