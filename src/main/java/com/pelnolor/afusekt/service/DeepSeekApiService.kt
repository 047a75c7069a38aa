/*
 * Declares the Retrofit endpoint for a chat-completion POST. The caller supplies the full
 * Authorization header value and an ApiRequest body, and receives the parsed ApiResponse.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.bean.ApiRequest
import com.pelnolor.afusekt.bean.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * API接口
 */
interface DeepSeekApiService {
    @POST("chat/completions")
    suspend fun createChatCompletion(
        @Header("Authorization") authHeader: String,
        @Body request: ApiRequest
    ): ApiResponse

    companion object {
    }
}
