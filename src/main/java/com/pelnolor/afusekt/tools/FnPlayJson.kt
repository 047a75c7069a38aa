package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.fn.PersonVideoQuery
import com.pelnolor.afusekt.bean.fn.PlayRecord
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The fnOS requests FnServerTools makes besides the library, detail and favourite ones: sign-in,
 * a person's videos, qualities, play, progress, stop and history removal. Each returns the reply
 * text ({code, msg, data}).
 */
suspend fun loginData(domain: String, body: String): String = withContext(Dispatchers.IO) {
    OkHttpUtil.getInstance().post("$domain/v/api/v1/login", "", body)
}

/** The person's videos come from the item list, filtered by person_guid and job. */
suspend fun getPersonVideoListDetailJson(domain: String, token: String, query: PersonVideoQuery): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().post("$domain/v/api/v1/item/list", token, Gson().toJson(query))
    }

suspend fun getQualityDetailJson(domain: String, token: String, params: Map<String, String>): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().post("$domain/v/api/v1/play/quality", token, Gson().toJson(params))
    }

suspend fun playDetailJson(domain: String, token: String, body: VideoPlayerInfoGet): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().post("$domain/v/api/v1/play/play", token, Gson().toJson(body))
    }

suspend fun updateProgressResult(domain: String, token: String, record: PlayRecord): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().post("$domain/v/api/v1/play/record", token, Gson().toJson(record))
    }

suspend fun stopPlayResult(domain: String, token: String, params: Map<String, String>): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().post("$domain/v/api/v1/play/stop", token, Gson().toJson(params))
    }

/** Removes the item from the continue-watching list that play/list returns. */
suspend fun removeFromHistoryResultJson(domain: String, token: String, params: Map<String, String>): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().delete("$domain/v/api/v1/play/list", token, Gson().toJson(params))
    }
