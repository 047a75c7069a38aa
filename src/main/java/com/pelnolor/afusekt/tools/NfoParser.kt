/*
 * Reads an .nfo XML file in one pass with a pull parser and fills an NfoData from the tags it
 * recognizes. Tags are matched by name at any depth. For a scalar tag that appears more than once,
 * the last value wins, while genre, actor and director entries accumulate in lists. Actor names
 * become Cast entries and directors become Crew entries, and the two lists are combined into one
 * Casts object. A missing file or any exception during reading gives null.
 */
package com.pelnolor.afusekt.tools

import android.util.Xml

import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.Casts
import com.pelnolor.afusekt.bean.Crew

import java.io.File
import java.io.InputStream

import org.xmlpull.v1.XmlPullParser

/**
 * Nfo解析器
 */
object NfoParser {

    fun parseNfo(file: File): NfoData? {
        // A missing file returns null before any stream is opened.
        if (!file.exists()) return null

        var inputStream: InputStream? = null
        return try {
            inputStream = file.inputStream()
            val parser = Xml.newPullParser()
            // With namespaces off, parser.name is the raw tag text, so a prefixed tag such as
            // "ns:title" does not match the cases below.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, "UTF-8")

            var eventType = parser.eventType
            val genres = arrayListOf<String>()
            val actors = arrayListOf<Cast>()
            val crews = arrayListOf<Crew>()

            // 添加变量来存储当前标签的文本
            var title: String? = null
            var num: String? = null
            var year: String? = null
            var plot: String? = null
            var runtime: String? = null
            var rating: String? = null
            var poster: String? = null
            var cover: String? = null
            var studio: String? = null


            while (eventType != XmlPullParser.END_DOCUMENT) {
                val tagName = parser.name

                // Text and end events are skipped. parser.name is null for text events, which is
                // why it is checked here.
                if (eventType == XmlPullParser.START_TAG && tagName != null) {
                    when (tagName) {
                        "title" -> {
                            // nextText reads the element's text and stops on its end tag; the
                            // parser.next() at the bottom of the loop then moves past it. If the
                            // element contains a child element, nextText throws, and the whole
                            // parse returns null.
                            title = parser.nextText()
                        }

                        "num" -> {
                            num = parser.nextText()
                        }

                        "year" -> {
                            year = parser.nextText()
                        }

                        "plot" -> {
                            plot = parser.nextText()
                        }

                        "runtime" -> {
                            runtime = parser.nextText()
                        }

                        "rating" -> {
                            rating = parser.nextText()
                        }

                        "poster" -> {
                            poster = parser.nextText()
                        }

                        "cover" -> {
                            cover = parser.nextText()
                        }

                        "studio" -> {
                            studio = parser.nextText()
                        }

                        "genre" -> {
                            val name = parser.nextText()

                            // Empty or blank genres are dropped, and duplicates are kept.
                            if (!name.isNullOrBlank()) {
                                genres.add(name)
                            }
                        }

                        "actor" -> {
                            // 对于actor标签，创建一个临时列表用于收集演员姓名
                            val castsData = mutableListOf<String>()
                            // Reads ahead to the matching </actor>. Each <name> inside adds one
                            // entry, and other children such as role are skipped. One actor
                            // element with two name tags therefore produces two Cast entries.
                            var tempEventType = parser.next()

                            while (!(tempEventType == XmlPullParser.END_TAG && parser.name == "actor")) {
                                if (tempEventType == XmlPullParser.START_TAG && parser.name == "name") {
                                    val actorName = parser.nextText()
                                    castsData.add(actorName)
                                }
                                tempEventType = parser.next()
                            }

                            // 简单转换为Cast对象
                            castsData.forEach { actorName ->
                                actors.add(
                                    Cast(
                                        true,
                                        -1,
                                        "",
                                        "",
                                        -1,
                                        -1,
                                        "Acting",
                                        actorName,
                                        -1,
                                        actorName,
                                        0.0,
                                        ""
                                    )
                                )
                            }
                        }

                        "director" -> {
                            // Each director tag adds one Crew with "Director" and the name passed
                            // twice. An empty tag adds a Crew whose name is "".
                            val directorName = parser.nextText()
                            // 简单转换为Crew对象
                            crews.add(
                                Crew(
                                    true,
                                    "",
                                    "",
                                    -1,
                                    -1,
                                    "Director",
                                    "",
                                    directorName,
                                    directorName,
                                    0.0,
                                    ""
                                )
                            )
                        }
                    }
                }
                eventType = parser.next()
            }

            inputStream.close()

            // 现在创建NfoData对象并传入所需参数
            val nfoData2 = NfoData(
                title = title,
                num = num,
                year = year,
                plot = plot,
                runtime = runtime,
                rating = rating,
                poster = poster,
                cover = cover,
                studio = studio,
                actors = Casts(actors, crews),
                genres = genres
            )

            // The finally block still runs after this return.
            return nfoData2
        } catch (e: Exception) {
            // Any failure (I/O, malformed XML, or nextText on mixed content) gives null, so a
            // caller cannot tell a bad file from a missing one.
            e.printStackTrace()
            null
        } finally {
            // Closes the stream on the exception path, where the earlier close was skipped.
            inputStream?.close()
        }
    }

}
