/*
 * What the media-server stand-ins (EmbyServer, PlexServer, FnServer) read beside a video in their media folder:
 * the subtitle files that share its name, and the audio streams its Kodi .nfo names.
 */
package stubs.servers

import java.io.File

private val subtitleExt = setOf("srt", "ass", "ssa", "vtt")

/** The subtitle files beside [video] (its name, a dot, then anything), by name. */
internal fun subtitlesBeside(video: File): List<File> = video.parentFile?.listFiles { f ->
    f.name.startsWith(video.nameWithoutExtension + ".") && f.extension.lowercase() in subtitleExt
}.orEmpty().sortedBy { it.name }

/** The language a subtitle file beside [video] names between their shared name and its extension ("und" without one). */
internal fun subtitleLanguage(video: File, subtitle: File) =
    subtitle.name.removePrefix(video.nameWithoutExtension).trim('.').substringBeforeLast(".").ifEmpty { "und" }

/** The codec and language ("" where missing) of each <audio> in the .nfo [text] (<fileinfo><streamdetails>). */
internal fun nfoAudios(text: String): List<Pair<String, String>> = Regex("<audio>(.*?)</audio>", RegexOption.DOT_MATCHES_ALL).findAll(text).map { a ->
    fun tag(name: String) = Regex("<$name>([^<]*)</$name>").find(a.value)?.groupValues?.get(1)?.trim().orEmpty()
    tag("codec") to tag("language")
}.toList()
