/*
 * Wraps the OpenSubtitles REST calls so that each one is a single suspend step that yields a
 * parsed bean or null. Every request goes through request(), which adds the API key and agent, and
 * through call(), which runs it on the IO dispatcher and parses the reply with Gson. login writes
 * the token to SpUtil under open_subtitle_token, and search reads it back at the moment it runs,
 * so that key is the only state the two share. In the dialog, picking an id triggers search, which
 * fills the adapter; picking a row of the adapter downloads through SubtitleFileDownloadAction.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.Gson
import com.pelnolor.afusekt.bean.OpenSubBeanUserInfo
import com.pelnolor.afusekt.bean.OpenSubtitleDownload
import com.pelnolor.afusekt.bean.OpenSubtitleSearchResultBean
import com.pelnolor.afusekt.bean.OpenSubtitleSearchResultItemDiff
import com.pelnolor.afusekt.databinding.DialogSubtitleBinding
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * OpenSubtitles (REST v1 at Api.openSubtitlesUrl): login keeps the token under open_subtitle_token;
 * the players' online-subtitle dialog searches by the video's imdb or tmdb id, lists the files and
 * downloads the chosen one into the cache, then hands its path to the player.
 */
class OpenSubtitleTools {
    companion object {
        private val gson = Gson()

        /**
         * Authorization is added only when the token is non-null and non-empty, so a search made
         * before any login goes out with just the API key.
         */
        private fun request(url: String, token: String?) = Request.Builder().url(url)
            .header("Api-Key", Api.openSubtitlesApiKey)
            .header("User-Agent", Api.userAgent)
            .apply { if (!token.isNullOrEmpty()) header("Authorization", "Bearer $token") }

        /**
         * A non-2xx reply is still parsed as the bean, while an exception from the connection or
         * the JSON gives null. Callers therefore check the fields they need rather than relying on
         * null alone.
         */
        private suspend fun <T> call(request: Request, type: Class<T>): T? = withContext(Dispatchers.IO) {
            try {
                OkHttpUtil.getClient().newCall(request).execute().use { gson.fromJson(it.body.string(), type) }
            } catch (e: Exception) {
                null
            }
        }

        private fun toast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

        /** Logs in from the account screen's dialog and stores the token the subtitle menus look for. */
        fun login(username: String, password: String, loadingDialog: AlertDialog?, context: Context, loginDialog: AlertDialog) {
            // The coroutine runs on Main so that the toast and the dismiss calls happen on the UI
            // thread; call() moves only the network work to IO.
            CoroutineScope(Dispatchers.Main).launch {
                val body = gson.toJson(mapOf("username" to username, "password" to password))
                    .toRequestBody("application/json".toMediaType())
                val info = call(request("${Api.openSubtitlesUrl}/login", null).post(body).build(), OpenSubBeanUserInfo::class.java)
                loadingDialog?.dismiss()
                // The login counts as failed when there is no parsed reply or its token is empty.
                // The server's message is shown if there is one, and loginDialog stays open so the
                // user can try again.
                if (info?.token.isNullOrEmpty()) {
                    toast(context, info?.message ?: context.getString(R.string.login_enter_tip))
                    return@launch
                }
                // The !! cannot fail here because the check above returns whenever info is null.
                SpUtil.putString(context, "open_subtitle_token", info!!.token)
                toast(context, context.getString(R.string.success))
                loginDialog.dismiss()
            }
        }

        /**
         * The dialog lists the ids it can search by (imdb first, then tmdb); picking one searches again.
         * The chosen file is saved for videoId and given to trackCallback.
         */
        suspend fun showSubtitleDialog(
            videoId: String,
            imdb: String,
            subType: String,
            season: Int?,
            episode: Int?,
            context: Context,
            loadingDialog: AlertDialog?,
            lifecycleScope: LifecycleCoroutineScope,
            trackCallback: (String) -> Unit
        ) {
            val binding = DialogSubtitleBinding.inflate(LayoutInflater.from(context))
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.net_subtitle)
                .setView(binding.root)
                .create()
            val adapter = NetSubtitleAdapter(
                GenericDiffCallback(OpenSubtitleSearchResultItemDiff()),
                SubtitleFileDownloadAction(loadingDialog, context, dialog, lifecycleScope, videoId, trackCallback)
            )
            binding.trackList.layoutManager = LinearLayoutManager(context)
            binding.trackList.adapter = adapter
            // The position in this array gives the meaning of the index that search gets: 0 is the
            // imdb id and 1 is subType. The click listener receives the same array, so a pick maps
            // the same way.
            val names = arrayOf(imdb, subType)
            val languageCode = Language.currentLanguage()
            (binding.videoType.editText as? MaterialAutoCompleteTextView)?.apply {
                setSimpleItems(names)
                // Passing false as the filter argument keeps both ids in the dropdown instead of
                // narrowing the list to the text just set.
                setText(names[0], false)
                onItemClickListener = SubtitleSearchItemClickListener(names, videoId, languageCode, season, episode, adapter, dialog)
            }
            dialog.show()
            // The first search uses index 0 and passes videoId as videoName, so an empty imdb id
            // makes the query text the videoId.
            search(names, 0, videoId, languageCode, season, episode, adapter, dialog)
        }

        /** Searches by names[subIndex] (0 = imdb id, else tmdb id); with no id, by videoName. */
        fun search(
            names: Array<String>,
            subIndex: Int,
            videoName: String,
            languageCode: String,
            season: Int?,
            episode: Int?,
            adapter: NetSubtitleAdapter,
            dialog: AlertDialog
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                // For example, "tt0133093" becomes "0133093", and a tmdb id without the prefix
                // stays as it is. An index outside the array yields an empty id, which falls
                // through to the name query.
                val id = names.getOrNull(subIndex).orEmpty().removePrefix("tt")
                val url = "${Api.openSubtitlesUrl}/subtitles".toHttpUrl().newBuilder().apply {
                    when {
                        id.isEmpty() -> addQueryParameter("query", videoName)
                        subIndex == 0 -> addQueryParameter("imdb_id", id)
                        else -> addQueryParameter("tmdb_id", id)
                    }
                    // The language, season and episode are added for all three kinds of lookup; a
                    // null season or episode is simply left out.
                    addQueryParameter("languages", languageCode)
                    if (season != null) addQueryParameter("season_number", season.toString())
                    if (episode != null) addQueryParameter("episode_number", episode.toString())
                }.build()
                val token = SpUtil.getString(dialog.context, "open_subtitle_token", "")
                val result = call(request(url.toString(), token).get().build(), OpenSubtitleSearchResultBean::class.java)
                // The files of every result are merged into one list, and an empty list is still
                // submitted so that earlier results are cleared.
                val files = result?.data.orEmpty().flatMap { it.attributes.files }
                if (files.isEmpty()) toast(dialog.context, dialog.context.getString(R.string.results_empty))
                adapter.submitList(files)
            }
        }

        /** Asks for the file's link, saves it under cacheDir/opensubtitles and passes the path on ("" when it fails). */
        suspend fun downloadSubtitle(
            context: Context,
            callback: (Any?) -> Any?,
            dialog: AlertDialog,
            loadingDialog: AlertDialog?,
            fileId: String,
            token: String
        ) {
            val body = gson.toJson(mapOf("file_id" to fileId.toLongOrNull())).toRequestBody("application/json".toMediaType())
            val link = call(request("${Api.openSubtitlesUrl}/download", token).post(body).build(), OpenSubtitleDownload::class.java)
            // The file itself is fetched only when the download reply gave a link, and that
            // request carries neither the API key nor the token.
            val path = if (link?.link.isNullOrEmpty()) "" else withContext(Dispatchers.IO) {
                try {
                    OkHttpUtil.getClient().newCall(Request.Builder().url(link!!.link).build()).execute().use {
                        if (!it.isSuccessful) return@use ""
                        // The name comes from the reply, or fileId when it is empty; a second
                        // download with the same name overwrites the first.
                        val file = File(File(context.cacheDir, "opensubtitles").apply { mkdirs() }, link.file_name.ifEmpty { fileId })
                        file.writeBytes(it.body.bytes())
                        file.absolutePath
                    }
                } catch (e: Exception) {
                    ""
                }
            }
            // The dialogs are closed and the callback runs whether or not the download worked, so
            // the callback must handle the empty path.
            loadingDialog?.dismiss()
            if (path.isEmpty()) toast(context, link?.message ?: context.getString(R.string.doenload_error))
            dialog.dismiss()
            callback(path)
        }
    }
}
