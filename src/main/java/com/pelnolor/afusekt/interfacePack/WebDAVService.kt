/*
 * Retrofit service that sends a WebDAV PROPFIND to a full URL with caller-supplied Authorization
 * and Depth headers, returning the raw response body.
 */
package com.pelnolor.afusekt.interfacePack

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Url

interface WebDAVService {
    @HTTP(method = "PROPFIND", hasBody = true)
    fun propfind(
        @Url url: String?,
        @Header("Authorization") authorization: String?,
        @Header("Depth") depth: String?
    ): Call<ResponseBody?>?
}
