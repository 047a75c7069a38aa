/*
 * Binds a season's episode metadata into thumbnail cards. Each row loads an image through
 * GlideUtils from a transcode URL built with the VideoSource path and token, and shows
 * "index.title". It adds a check mark for watched episodes and a progress bar when a resume offset
 * exists. Focus handling goes to EpisodeFocusListener2 and clicks go to AdapterClickListener; both
 * get this adapter, the position captured at bind time and the item. Lists arrive through
 * submitList and are diffed with PlexBeanSeasonMetadataDiff, so rows whose data is unchanged are
 * not rebound.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexBeanSeasonMetadataDiff
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.ActivityMenuItemHandler
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.visible
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator

class PlexEpisodeAdapter(private val videoSource: VideoSource) :
    ListAdapter<PlexBeanChildMetadata, RecyclerView.ViewHolder>(
        SystemTool.createDiffCallback(PlexBeanSeasonMetadataDiff())
    ) {
    // 记录当前选中集的位置
    var selectedPosition = 0

    // 定义接口
    var listener: ActivityMenuItemHandler? = null

    /**
     * Every row uses the item_episode layout, so one view type, 0, is reported and
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val viewHolder = holder as ViewHolder
        val itemView = viewHolder.itemView
        val progressBar = viewHolder.progressBar
        val finishedIcon = viewHolder.finishedIcon

        // Set on every bind, so a reused holder always starts with the favorite icon shown.
        viewHolder.favoriteIcon.visibility = View.VISIBLE

        // 加载剧集缩略图
        val episodeThumbUrl =
            item.image.find { it.type == "snapshot" }?.url
                ?: item.image.find { it.type == "background" }.let { if (it != null) it.url else "" }
        // The URL prefers the image of type "snapshot", then the one of type "background", and
        // falls back to an empty string when neither is present. buildPhotoTranscodeUrl combines
        // it with the server path and the token returned by getServerToken.
        GlideUtils.load(
            itemView.context,
            PlexServiceTools.buildPhotoTranscodeUrl(
                videoSource.path,
                episodeThumbUrl,
                PlexServiceTools.getServerToken(videoSource.token)
            ), viewHolder.thumbnail
        )

        // Index and title are joined by a dot with no space, e.g. index 3 and title "Pilot" give
        // "3.Pilot".
        viewHolder.titleView.text = "${item.index}.${item.title}"

        // 显示完播状态
        if (item.viewCount != null && item.viewCount!! > 0) {
            // Both branches set visibility because holders are reused; without gone() an unwatched
            // episode could keep the previous row's check mark.
            finishedIcon.visible(0)
            finishedIcon.setImageResource(R.drawable.check_circle_yes)
        } else
            finishedIcon.gone()

        // 焦点处理
        itemView.setOnFocusChangeListener(
            EpisodeFocusListener2(
                this,
                position,
                viewHolder,
                item
            )
        )

        // 显示播放进度
        val duration = item.duration
        // A null viewOffset counts as 0, which hides the bar.
        val playbackPosition = item.viewOffset ?: 0L
        if (playbackPosition > 0) {
            progressBar.visibility = View.VISIBLE
            // The bar's max is the item's duration and its progress is the offset, so an offset of
            // 300000 against a duration of 1500000 fills one fifth of the bar.
            progressBar.max = duration.toInt()
            progressBar.progress = playbackPosition.toInt()
        } else progressBar.visibility = View.GONE

        // 点击事件
        itemView.setOnClickListener(
            AdapterClickListener(
                this,
                position,
                item,
                11
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView adds the view to the parent
        // itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Child views are looked up once when the holder is created, so each bind reuses the
     * references.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.still_path)
        val titleView: TextView = view.findViewById(R.id.name)
        val selectCard: MaterialCardView = view.findViewById(R.id.selectStatus)
        val progressBar: LinearProgressIndicator = view.findViewById(R.id.progress)
        val finishedIcon: ImageView = view.findViewById(R.id.finish)
        val favoriteIcon: ImageView = view.findViewById(R.id.favorite)
    }
}
