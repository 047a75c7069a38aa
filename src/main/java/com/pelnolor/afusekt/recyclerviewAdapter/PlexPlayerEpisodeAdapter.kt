/*
 * Binds episodes into the item_episode card layout. Each card gets a server thumbnail, an
 * "index.title" label in white, a check mark once the episode has been watched, and a resume
 * progress bar. Lists arrive through submitList and are diffed with PlexBeanSeasonMetadataDiff.
 * Focus changes go to EpisodeFocusListener with the holder, and clicks go to AdapterClickListener
 * with the item; both capture the position at bind time. With @JvmField, selectedPosition and two
 * holder views are exposed to Java as plain fields without getters.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexBeanSeasonMetadataDiff
import com.pelnolor.afusekt.interfacePack.TypeItemListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visible
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator

class PlexPlayerEpisodeAdapter(
    private val videoSource: VideoSource
) : ListAdapter<PlexBeanChildMetadata, RecyclerView.ViewHolder>(
    SystemTool.createDiffCallback(PlexBeanSeasonMetadataDiff())
) {
    // 记录当前选中集的位置
    @JvmField
    var selectedPosition = 0

    // 定义接口
    var listener: TypeItemListener<Any>? = null

    /**
     * All rows share one layout, so view type 0 is returned for every position and
     * onCreateViewHolder does not branch on it.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val viewHolder = holder as ViewHolder
        val itemView = viewHolder.itemView
        val duration = item.duration
        val progressBar = viewHolder.progressBar
        val finishedIcon = viewHolder.finishedIcon
        val titleView = viewHolder.titleView
        // Made visible on every bind, so a reused holder never starts with the icon hidden.
        viewHolder.favoriteIcon.visibility = View.VISIBLE

        // 加载剧集缩略图
        val episodeThumbUrl =
            item.image.find { it.type == "snapshot" }?.url
                ?: item.image.find { it.type == "background" }.let { if (it != null) it.url else "" }
        // The thumbnail prefers the "snapshot" image, then the "background" image, and falls back
        // to an empty string. buildPhotoTranscodeUrl wraps it with the server path and the token
        // from getServerToken.
        GlideUtils.load(
            itemView.context,
            PlexServiceTools.buildPhotoTranscodeUrl(
                videoSource.path,
                episodeThumbUrl,
                PlexServiceTools.getServerToken(videoSource.token)
            ), viewHolder.thumbnail
        )

        // Dot-joined with no space, e.g. index 12 and title "Finale" show "12.Finale".
        titleView.text = "${item.index}.${item.title}"

        // 显示完播状态
        if (item.viewCount != null && item.viewCount!! > 0) {
            // The gone() branch is needed because holders are reused; without it an unwatched row
            // could keep a stale check mark.
            finishedIcon.visible(0)
            finishedIcon.setImageResource(R.drawable.check_circle_yes)
        } else
            finishedIcon.gone()

        // 焦点处理
        itemView.setOnFocusChangeListener(
            EpisodeFocusListener(
                this,
                position,
                viewHolder,
                3
            )
        )

        //显示播放进度
        val playbackPosition = item.viewOffset ?: 0L
        // A missing viewOffset becomes 0 and hides the bar. Otherwise max is the duration and
        // progress is the offset, e.g. 600000 of 2400000 fills a quarter.
        if (playbackPosition > 0) {
            progressBar.visibility = View.VISIBLE
            progressBar.max = duration.toInt()
            progressBar.progress = playbackPosition.toInt()
        } else progressBar.visibility = View.GONE

        // Applied on every bind, so the title color never depends on the layout default or on an
        // earlier bind.
        titleView.setTextColor(Color.WHITE)
        itemView.setOnClickListener(
            AdapterClickListener(
                this,
                position,
                item,
                13
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is not attached here; RecyclerView adds it to the parent.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.still_path)
        @JvmField
        val titleView: TextView = view.findViewById(R.id.name)
        @JvmField
        val selectCard: MaterialCardView = view.findViewById(R.id.selectStatus)
        val progressBar: LinearProgressIndicator = view.findViewById(R.id.progress)
        val finishedIcon: ImageView = view.findViewById(R.id.finish)
        val favoriteIcon: ImageView = view.findViewById(R.id.favorite)
    }
}
