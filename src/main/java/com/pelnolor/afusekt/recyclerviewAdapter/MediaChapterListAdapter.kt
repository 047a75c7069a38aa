/*
 * Binds chapter entries into list rows. Each row shows the chapter name and its start time
 * formatted from ticks. When the chapter has an image tag, the row also shows a thumbnail loaded
 * from a URL built from the constructor's domain, video id and media source id. ListAdapter diffs
 * each submitted list with the supplied callback, and a click on a row hands its Chapter to the
 * listener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.Chapter
import com.pelnolor.afusekt.databinding.ItemChapterBinding
import com.pelnolor.afusekt.mainView.activity.MovieMenuCallback
import com.pelnolor.afusekt.tools.GlideUtils

class MediaChapterListAdapter(
    private val domain: String,
    private val videoId: String,
    private val mediaSourceId: String,
    private val sourceType: String,
    diffCallback: DiffUtil.ItemCallback<Chapter>,
    val listener: MovieMenuCallback
) : ListAdapter<Chapter, MediaChapterListAdapter.ChapterHolder>(diffCallback) {

    class ChapterHolder(val binding: ItemChapterBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {const val defaultViewType=0}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterHolder {
        val binding =
            ItemChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterHolder(binding)
    }

    override fun onBindViewHolder(holder: ChapterHolder, position: Int) {
        val context = holder.itemView.context
        val chapter = getItem(position)
        holder.binding.apply {
            // Without an image tag no URL is built and no image load is started for this row.
            if (chapter.imageTag != null) {
                // Emby serves its API below an extra /emby path segment
                val imageUrl =
                    if (sourceType == "emby") {
                        "$domain/emby/Items/$videoId/Images/Chapter/${chapter.chapterIndex}?maxWidth=584&tag=${chapter.imageTag}&mediaSourceId=$mediaSourceId&quality=90"
                    } else {
                        "$domain/Items/$videoId/Images/Chapter/${chapter.chapterIndex}?maxWidth=584&tag=${chapter.imageTag}&mediaSourceId=$mediaSourceId&quality=90"
                    }
                GlideUtils.instance.load(context, imageUrl, image)
            }
            title.text = chapter.name

            // Start positions are given in ticks of 100 ns, 10,000,000 per second
            val milliseconds =
                if (chapter.startPositionTicks == 0L) "00:00" else chapter.let {
                    // A zero start takes the shortcut to "00:00", which the general branch would
                    // also produce. Integer division drops partial seconds. For example,
                    // 36,610,000,000 ticks are 3,661 s, which gives 1 h, 1 min and 1 s, shown as
                    // 01:01:01. 7,540,000,000 ticks are 754 s, shown as 12:34.
                    val totalSeconds = it.startPositionTicks / 10_000_000
                    val hours = totalSeconds / 3600
                    val minutes = (totalSeconds % 3600) / 60
                    val seconds = totalSeconds % 60
                    // The hour field appears only once at least one full hour has passed, and
                    // every field is zero-padded to two digits.
                    if (hours > 0) "%02d:%02d:%02d".format(hours,minutes,seconds) else "%02d:%02d".format(minutes,seconds)
                }
            subtitle.text = milliseconds

            root.setOnFocusChangeListener(FocusHighlightListener(holder, 11))

            root.setOnClickListener {
                // The click sends the chapter captured at bind time, not an item looked up by the
                // row's current position.
                listener(chapter)
            }
        }
    }

}
