/*
 * Guesses video metadata from a file name using only regular expressions. parseVideoMetadata
 * strips the extension and uses hasEpisodeMarker to decide between TV and movie. It then takes the
 * numbers from parseSeasonEpisode, the name from extractTitle, the year from extractYear, the
 * first resolution token and the tmdb id. In each regex list the patterns are tried in order, so
 * the earliest pattern that matches decides the result.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.VideoMetadata
import java.util.regex.Pattern

object VideoMetadataParser {

    /**
     * Used only by hasEpisodeMarker; the [Ss]/[Ee] classes let lowercase s01e01 match without a
     * case flag.
     */
    val episodePatterns = listOf(
        "([Ss])\\d+([Ee])\\d+", // S01E01
        "(?i)(?<!\\w)EP\\d+(?!\\w)", // EP01
        "(?i)第\\s*\\d+\\s*[集话]" // 第XX集
    ).map { Pattern.compile(it) }

    // Regex for video resolution
    val resolutionRegex = Regex("(?:480[pP]|720[pP]|1080[pP]|2160[pP]|4[kK]|\\d+[pP])")

    // Regex for codec and other technical information
    val codecRegex = Regex("""(?i)\b(blu[\-]?ray|web[\-]?dl|sdr|hd[rt]v|hdrip|x26[45]|h26[45]|hdr|web|brrip|webrip|hq|10bit|truehd|flac|ac3|dts(?:5\.1|7\.1)?)\b""")

    // Regex for year recognition
    val yearRegex = Regex("\\b(19\\d{2}|20\\d{2})\\b")

    // Regex for tmdbid
    val tmdbIdRegex = Regex("tmdb(?:id)?[-=](\\d+)")

    // Regex for file extension
    val extensionRegex = Regex("\\.[^.]+$")

    // Regex for TV show information (season and episode)
    val seasonEpisodeRegexes = listOf(
        Regex("""(?i)[Ss](\d+)[Ee](\d+)"""), // S01E01
        Regex("""(?i)第\s*(\d+)\s*季.?第\s*(\d+)\s*[集话]"""), // 第X季第Y集
        Regex("""(?i)season\s*(\d+).*?episode\s*(\d+)"""),  // Season 1 Episode 1
        Regex("""(?i)[Ss](\d+)\.?[Ee][Pp]?(\d+)""")  // S01.E01 or S01EP01
    )

    // Regex for episode numbers only
    val episodeNumberRegexes = listOf(
        Regex("""(?i)(?<!\w)EP[\s.]*(\d+)(?!\w)"""),  // EP11
        Regex("""(?i)第\s*(\d+)\s*[集话]"""),  // 第XX集
        Regex("""(?i)(?<!\d)(\d+)\s*[集话]""") // 12集
    )

    /**
     * Tries the season/episode patterns first, then the episode-only patterns with season 1, then
     * a single number below 100. For example, "Show.S02E05" gives (2, 5), "Show 第12集" gives (1,
     * 12), and "Clip 07 2020" gives (1, 7) because 2020 is filtered out.
     */
    fun parseSeasonEpisode(fileName: String): Pair<Int, Int>? {
        // 先尝试匹配季和集的组合
        for (regex in seasonEpisodeRegexes) {
            val matchResult = regex.find(fileName)
            if (matchResult != null) {
                // The first regex that matches decides the result: a number too large for Int
                // returns null instead of falling through to later patterns.
                return try {
                    val season = matchResult.groupValues[1].toInt()
                    val episode = matchResult.groupValues[2].toInt()
                    season to episode
                } catch (_: NumberFormatException) {
                    null
                }
            }
        }

        // 如果没有季和集的组合，尝试只匹配集数
        for (regex in episodeNumberRegexes) {
            val matchResult = regex.find(fileName)
            if (matchResult != null) {
                return try {
                    val episode = matchResult.groupValues[1].toInt()
                    1 to episode  // 默认第一季
                } catch (_: NumberFormatException) {
                    null
                }
            }
        }

        // 最后尝试提取文件名中的所有数字
        val numbers = "\\d+".toRegex().findAll(fileName)
            .map { it.value.toInt() }
            .filter { it < 100 }  // 过滤掉可能的年份
            .toList()

        // 如果只找到一个数字，将其作为集数
        if (numbers.size == 1) {
            return 1 to numbers[0]  // 默认第一季
        }

        return null
    }

    /**
     * Cuts the name at the first season/episode match, or else at an episode-only match. It then
     * cuts at the last year, the first resolution and the first codec tag, and it never cuts at
     * index 0. Finally it turns separators into spaces and drops brackets. Example:
     * "The.Show.2019.S01E02.1080p.WEB-DL" is cut at S01E02 to "The.Show.2019.", then at 2019 to
     * "The.Show.", and ends as "The Show".
     */
    fun extractTitle(fileName: String): String {
        var processedName = fileName

        // 首先尝试移除季和集的信息
        // 1. 尝试移除完整的季集信息
        for (regex in seasonEpisodeRegexes) {
            val match = regex.find(processedName)
            if (match != null) {
                // 只有当匹配结果不在字符串开头时才进行分割
                if (match.range.first > 0) {
                    processedName = processedName.substring(0, match.range.first)
                }
                break
            }
        }

        // 2. 如果没有找到季集信息，尝试移除集数信息
        if (processedName == fileName) {
            for (regex in episodeNumberRegexes) {
                val match = regex.find(processedName)
                if (match != null) {
                    // 只有当匹配结果不在字符串开头时才进行分割
                    if (match.range.first > 0) {
                        processedName = processedName.substring(0, match.range.first)
                    }
                    break
                }
            }
        }

        // 移除年份
        val yearMatches = yearRegex.findAll(processedName).toList()
        if (yearMatches.isNotEmpty()) {
            // 取最后一个年份匹配的起始位置
            val lastMatch = yearMatches.last()
            // 只有当匹配结果不在字符串开头时才进行分割
            if (lastMatch.range.first > 0) {
                processedName = processedName.substring(0, lastMatch.range.first)
            }
        }

        // 移除分辨率
        val resolutionMatches = resolutionRegex.findAll(processedName).toList()
        if (resolutionMatches.isNotEmpty()) {
            val firstMatch = resolutionMatches.first()
            if (firstMatch.range.first > 0) {
                processedName = processedName.substring(0, firstMatch.range.first)
            }
        }

        // 移除编码信息和其他技术参数
        val codecMatches = codecRegex.findAll(processedName).toList()
        if (codecMatches.isNotEmpty()) {
            val firstMatch = codecMatches.first()
            if (firstMatch.range.first > 0) {
                processedName = processedName.substring(0, firstMatch.range.first)
            }
        }

        // 处理常见的分隔符
        processedName = processedName
            .replace(Regex("[._-]+"), " ")
            .replace(Regex("""[\[\]【】（）(){}]+"""), "")
            .replace(Regex("""\s+"""), " ")
            .trim()

        return processedName
    }

    /**
     * Returns an empty string when there is no "tmdb" or "tmdbid" followed by - or =; the match is
     * case-sensitive.
     */
    fun extractTmdbId(fileName: String): String {
        return tmdbIdRegex.find(fileName)?.groupValues?.get(1) ?: ""
    }

    // Extract year
    fun extractYear(fileName: String): String? {
        // A year at index 0 is treated as part of the title, so the base name "1917" gives null.
        val matches = yearRegex.findAll(fileName).toList()
        if (matches.isNotEmpty()) {
            val lastMatch = matches.last()
            // 只有当匹配结果不在字符串开头时才返回
            return if (lastMatch.range.first > 0) lastMatch.value else null
        }
        return null
    }

    // Determine if the file has a TV show episode marker
    fun hasEpisodeMarker(fileName: String): Boolean {
        // The episode-only forms such as "12集" are not checked here, so a name like "Show 12集" is
        // not marked as TV.
        return episodePatterns.any { it.matcher(fileName).find() } ||
            seasonEpisodeRegexes.any { it.containsMatchIn(fileName) }
    }


    // Parses title, year, resolution, season/episode and tmdb id from a file name
    fun parseVideoMetadata(fileName: String): VideoMetadata {
        // Removes the text from the last dot onward; for example, "Movie.2020.1080p.mkv" becomes
        // "Movie.2020.1080p".
        val baseName = fileName.replace(extensionRegex, "")
        val hasEpisode = hasEpisodeMarker(baseName)
        // Season and episode are parsed only for TV names; otherwise both default to 1 below.
        val seasonEpisode = if (hasEpisode) parseSeasonEpisode(baseName) else null
        var title = extractTitle(baseName).replace(Regex("\\s+$"), "")
        var year = extractYear(baseName)
        // For example, "[2020]" leaves only "[" before the year, which cleans to an empty title,
        // so "2020" becomes the title and the year is cleared.
        if (title.isEmpty() && year != null) {
            title = year
            year = null
        }
        // Taken from the whole base name, not from the trimmed title; an empty string means no
        // resolution was found.
        val resolution = resolutionRegex.find(baseName)?.value ?: ""

        return VideoMetadata(
            isTV = hasEpisode,
            title = title,
            year = year ?: "",
            resolution = resolution,
            seasonNumber = seasonEpisode?.first ?: 1,
            episodeNumber = seasonEpisode?.second ?: 1,
            tmdbId = extractTmdbId(baseName)
        )
    }
}
