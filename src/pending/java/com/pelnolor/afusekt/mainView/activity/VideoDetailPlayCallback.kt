/*
 * Starts playback from VideoDetailView with values taken from the wrapped data. Kind 0 reads
 * MovieData and passes the type "movie"; any other kind reads TvData and passes "tv". Both gather
 * the id, the current ref value, the lower-cased file extension and the original-size logo and
 * backdrop URLs. They pass these to startPlayer with the first argument as title, plus the stored
 * label and flag.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.NameTools
import kotlin.jvm.internal.Ref
import java.util.Locale

class VideoDetailPlayCallback(
    private val view: VideoDetailView,
    private val data: Any?,
    private val ref: Ref.ObjectRef<String>,
    private val label: String,
    private val flag: Boolean,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(o: Any?, o1: Any?) {
        when (kind) {
            0 -> {
                val movie = data as MovieData
                val title = o as String
                val second = o1 as String
                val id = movie.id
                // ref.element is read when the callback runs, so any value written into the shared
                // ref after construction is used.
                val refValue = ref.element
                // Locale.ROOT keeps the lower-casing the same on every device locale, for example
                // "MKV" becomes "mkv" even under a Turkish locale.
                val extension = NameTools.getFileExtension(movie.sourceFiles).lowercase(Locale.ROOT)
                val logoUrl = Api.getImageUrl(view.applicationContext, movie.logo, "original")
                val backdropUrl = Api.getImageUrl(view.applicationContext, movie.backdropPath, "original")

                view.startPlayer(
                    "movie", id, refValue, title, extension, "AliYun",
                    label, logoUrl, backdropUrl, flag
                )
            }

            else -> {
                // This branch runs for every kind except 0, and data must then be TvData.
                val tv = data as TvData
                val title = o as String
                val second = o1 as String
                val id = tv.id
                val refValue = ref.element
                val extension = NameTools.getFileExtension(tv.sourceFiles).lowercase(Locale.ROOT)
                val logoUrl = Api.getImageUrl(view.applicationContext, tv.logo, "original")
                val backdropUrl = Api.getImageUrl(view.applicationContext, tv.backdropPath, "original")
                view.startPlayer(
                    "tv", id, refValue, title, extension, "AliYun",
                    label, logoUrl, backdropUrl, flag
                )
            }
        }
    }
}
