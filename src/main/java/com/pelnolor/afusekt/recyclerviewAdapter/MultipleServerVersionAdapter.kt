/*
 * Shows a list of SearchDetail items, each pairing a videoSource with its mediaSource list, using
 * two row layouts in one RecyclerView. getItemViewType sends an item with no media sources to the
 * source card (type 2) and any other item to the version row (type 1). onCreateViewHolder inflates
 * the binding for that type, and onBindViewHolder branches on the holder's class, so all three
 * must agree on the two viewType constants. Version rows describe the media source that
 * MediaServiceRequestTool picks. Source cards show the icon, the lock state and a relative
 * last-viewed time read from SpUtil. Lists arrive through submitList and are diffed with
 * SearchDetailDiff.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.bean.SearchDetailDiff
import com.pelnolor.afusekt.databinding.ItemMultipleServerVersionBinding
import com.pelnolor.afusekt.databinding.ItemVideoSourceBinding
import com.pelnolor.afusekt.mainView.activity.EmbyDealCallback
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusekt.tools.setVisible
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import java.util.Locale

class MultipleServerVersionAdapter :
    ListAdapter<SearchDetail, RecyclerView.ViewHolder>(SystemTool.createDiffCallback<SearchDetail>(
        SearchDetailDiff()
    )) {
        var embyDealCallback: EmbyDealCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType==ViewHolder.viewType){
            val binding = ItemMultipleServerVersionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }else{
            val binding =
                ItemVideoSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VideoSourceViewHolder(binding)
        }
    }
    override fun getItemViewType(position: Int): Int {
        // An empty mediaSource list is the only test, so an item whose list has entries always
        // gets the version row, whatever its source type.
        if (currentList[position].mediaSource.isEmpty())
            return VideoSourceViewHolder.viewType
        return ViewHolder.viewType

    }
    class ViewHolder(val binding: ItemMultipleServerVersionBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 1
        }
    }
    class VideoSourceViewHolder(val binding: ItemVideoSourceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 2
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (holder is ViewHolder){
            val embyMovieItem = getItem(position)
            val context = itemView.context
            val binding = holder.binding
            // The backup label wins whenever it is non-empty; otherwise the source's name is
            // shown.
            binding.serverName.text = embyMovieItem.videoSource.backup.ifEmpty {embyMovieItem.videoSource.name  }
            // A remote icon URL is loaded with Glide; without one, only emby, jellyfin and fnOs
            // get a built-in drawable, and any other type leaves the ImageView as it is.
            if (embyMovieItem.videoSource.icon.isNotEmpty()){
                Glide.with(context).load(embyMovieItem.videoSource.icon).into(binding.serverIcon)
            }else{
                when(embyMovieItem.videoSource.sourceType){
                    "emby"-> {binding.serverIcon.setImageResource(R.drawable.emby)}
                    "jellyfin"-> {binding.serverIcon.setImageResource(R.drawable.jellyfin)}
                    "fnOs"-> { binding.serverIcon.setImageResource(R.drawable.fn)}
                }
            }
            // Every label below reads the mediaSource entry at this index, so quality, resolution
            // and bitrate all describe the same version that the click listener receives.
            val pos = MediaServiceRequestTool.pickPreferredVersionIndex(context, "", "", embyMovieItem.mediaSource, 0)
            // The badge is reset to plain SDR before the checks because holders are recycled and
            // could still show the Dolby icon from an earlier row.
            binding.dCodeVersion.setGone()
            binding.dCodeVersionText.text = "SDR"
            // Dolby Vision is checked first, so a source that is both Dolby and HDR shows only the
            // Dolby icon with empty text.
            if (MediaServiceRequestTool.isDolby(pos,embyMovieItem.mediaSource)){
                binding.dCodeVersionText.text = ""
                binding.dCodeVersion.setVisible()
                binding.dCodeVersion.setImageResource(R.drawable.dolby_vision)
            } else if (MediaServiceRequestTool.isHdr(pos, embyMovieItem.mediaSource)){
                binding.dCodeVersion.setGone()
                binding.dCodeVersionText.text = "HDR"
            }
            // Takes the height of the first stream whose type is "Video" and appends P, e.g. a
            // height of 2160 becomes "2160P".
            binding.pixel.text = "${embyMovieItem.mediaSource.getOrNull(pos)?.mediaStreams?.find { it.type == "Video" }?.height}P"
            // An out-of-range index or a missing bitrate both fall back to 0, which is shown as
            // "0.00 Mbps".
            val bitrate = embyMovieItem.mediaSource.getOrNull(pos)?.bitrate?:0
            val format = embyMovieItem.mediaSource.size
            // Converts bits per second to megabits, e.g. 15_500_000 gives 15.5, which is printed
            // as "15.50 Mbps".
            val bitrateMbps = (bitrate / 1_000_000.0)
            // The "more" marker appears only when the item holds two or more media sources.
            if (format > 1){
                binding.more.setVisible()
            }else{
                binding.more.setGone()
            }
            binding.bitrate.text = " ${"%.2f Mbps".format(bitrateMbps)} "
            // The position and chosen version index are captured at bind time and passed along
            // with the adapter itself.
            binding.root.setOnClickListener(ServerVersionClickListener(this,position,pos))
            binding.root.setOnLongClickListener(LongPressListener(2, embyMovieItem, context))
        }
        if (holder is VideoSourceViewHolder){
            val videoSource = getItem(position).videoSource
            val context = itemView.context

            val embyMovieItem = getItem(position)
            val binding = holder.binding
            val sourceType = videoSource.sourceType
            // Maps the sourceType to a built-in drawable that is passed alongside the icon URL;
            // any type not listed gets the alist drawable.
            val sourceIcon = when (sourceType) {
                "local" -> R.drawable.fold
                "AliYun" -> R.drawable.aliyun
                "drive115" -> R.drawable.drive115
                "drive123" -> R.drawable.drive_123
                "drive189" -> R.drawable.drive_189
                "fnOs" -> R.drawable.fn
                "jellyfin" -> R.drawable.jellyfin
                "emby" -> R.drawable.emby
                "Plex" -> R.drawable.plex
                "SMB" -> R.drawable.smb
                "webdav" -> R.drawable.webdav
                else -> R.drawable.alist
            }
            GlideUtils.getInstance().loadRounded(context, videoSource.icon, sourceIcon, binding.typeIcon)
            // The last-viewed time is stored per source id under "lastSeeTime_<id>" and defaults
            // to 0 when absent.
            val lastSeeTime = SpUtil.getInstance().getLong2(context, "lastSeeTime_${videoSource.id}", 0)
            binding.status.text = run {
                val now = System.currentTimeMillis()
                val diff = now - lastSeeTime
                when {
                    // a stored time of 0 means the source was never opened
                    diff == now -> if (Locale.getDefault().language == "zh") "从未观看" else "Never watched"
                    // Worked cases: 90 s gives "Just now", 45 min gives "45 minutes ago", 5 h
                    // gives "5 hours ago", 30 h gives "Yesterday", and 3.5 days gives "3 days
                    // ago", because each division drops the remainder.
                    diff < 2 * 60 * 1000 -> if (Locale.getDefault().language == "zh") "刚刚" else "Just now"
                    // Only a device language of "zh" gets the Chinese labels; every other language
                    // gets English.
                    diff < 60 * 60 * 1000 -> "${(diff / (60 * 1000)).toInt()}${if (Locale.getDefault().language == "zh") "分钟前" else " minutes ago"}"
                    diff < 24 * 60 * 60 * 1000 -> "${(diff / (60 * 60 * 1000)).toInt()}${if (Locale.getDefault().language == "zh") "小时前" else " hours ago"}"
                    diff < 2 * 24 * 60 * 60 * 1000 -> if (Locale.getDefault().language == "zh") "昨天" else "Yesterday"
                    else -> "${(diff / (24 * 60 * 60 * 1000)).toInt()}${if (Locale.getDefault().language == "zh") "天前" else " days ago"}"
                }
            }
            // The hidden marker is always removed in this adapter.
            binding.hideStatus.setGone()
            // The lock icon tracks whether a lock password is set: it shows for any non-empty
            // value.
            if (videoSource.lockPassword.isEmpty())
                binding.lockStatus.setGone()
            else
                binding.lockStatus.setVisible()
            binding.name.text = videoSource.backup.ifEmpty { videoSource.name }
            // The subtitle shows the raw sourceType string, not a display name.
            binding.subname.text = videoSource.sourceType
            // The loading indicator follows the source's refresh flag on every bind, so recycled
            // cards do not keep a stale spinner.
            if (videoSource.refresh){
                binding.loading.visibility = View.VISIBLE
            }else{
                binding.loading.visibility = View.GONE
            }
            // The whole SearchDetail item is handed over with the code 19, not just its
            // videoSource.
            binding.root.setOnClickListener(
                ItemClickListener(
                    19, embyMovieItem, itemView.context
                )
            )
        }
    }
}
