/*
 * Builds a chat request body; model and response_format fall back to defaults.
 */
package com.pelnolor.afusekt.bean

data class ApiRequest(
    val model: String = "deepseek-chat",
    val messages: List<Message>,
    val response_format: ResponseFormat = ResponseFormat()
)
