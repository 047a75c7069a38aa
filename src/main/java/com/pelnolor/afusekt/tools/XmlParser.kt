/*
 * Reads a WebDAV-style multistatus XML stream and returns the hrefs of its responses. A pull
 * parser walks the events. Start tags for href, creation date, content type and collection fill
 * per-response state, and each closing response tag turns that state into an entry and resets it.
 * Duplicates are dropped, the first entry is removed, and the rest are sorted newest first, then
 * by href.
 */
package com.pelnolor.afusekt.tools

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object XmlParser {

    fun extractHrefs(stream: InputStream): List<String> {
        data class HrefEntry(val href: String, val creationDate: Date?)

        val parser = Xml.newPullParser()
        // With namespace processing off, parser.name keeps its prefix, which is why tags are
        // compared as literal strings such as "D:href"; other prefixes are not recognised.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(stream, null)

        val entries = mutableListOf<HrefEntry>()
        val seen = HashSet<String>()
        var eventType = parser.eventType
        var currentHref: StringBuilder? = null
        var currentDate: Date? = null
        var isDir = false
        // RFC 1123 and ISO 8601 date formats
        val dateFormats = listOf(
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        )
        while (eventType != XmlPullParser.END_DOCUMENT) {
            val name = parser.name
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (name) {
                        "DAV:href", "ns0:href", "D:href" -> {
                            currentHref = StringBuilder(parser.nextText().trim())
                        }
                        "lp1:creationdate", "D:creationdate" -> {
                            val dateStr = parser.nextText().trim()
                            for (fmt in dateFormats) {
                                try {
                                    // SimpleDateFormat.parse throws when the text does not fit, so
                                    // the loop stops at the first format that parses; if none
                                    // does, currentDate keeps its earlier value.
                                    currentDate = fmt.parse(dateStr)
                                    break
                                } catch (_: Exception) {}
                            }
                        }
                        "D:getcontenttype" -> {
                            val type = parser.nextText()
                            isDir = type.trim() == "httpd/unix-directory"
                        }
                        "D:collection", "ns0:collection" -> {
                            isDir = true
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    // Match response end tags with namespace D: or ns0
                    if (name == "D:response" || name == "ns0:response") {
                        currentHref?.let { hrefBuilder ->
                            if (isDir && !hrefBuilder.toString().endsWith("/")) {
                                hrefBuilder.append("/")
                            }
                            // HashSet.add returns false for an href already kept, so only the
                            // first occurrence is stored, compared after the slash is added.
                            if (seen.add(hrefBuilder.toString())) {
                                entries.add(HrefEntry(hrefBuilder.toString(), currentDate))
                            }
                            currentHref = null
                            currentDate = null
                            isDir = false
                        }
                    }
                }
            }
            eventType = parser.next()
        }
        if (entries.isNotEmpty()) {
            // In a WebDAV listing the first response normally describes the requested collection
            // itself, and it is dropped here.
            entries.removeAt(0)
        }
        // compareByDescending treats null as the smallest value, so entries without a date go
        // last; equal dates, including all-null ones, are ordered by ascending href.
        return entries.sortedWith(compareByDescending<HrefEntry> { it.creationDate }.thenBy { it.href })
            .map { it.href }
    }
}
