/*
 * Lists VideoSource entries in a paged RecyclerView. Each row shows a type icon, a display name,
 * the source type, a relative "last watched" label, and hide, lock and loading indicators. The
 * caller supplies the diff callback, and clicks and long clicks go to listener. The last-watched
 * label is computed from a stored timestamp on each bind, so it only updates when a row is
 * rebound.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.databinding.ItemVideoSourceBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerVideoSource
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisible
import com.pelnolor.afusektv.R
import java.util.Locale

/**
 * callback decides how PagingDataAdapter matches and compares old and new items when new data is
 * submitted.
 */
class VideoSourceAdapter(callback: DiffUtil.ItemCallback<VideoSource>) :
    PagingDataAdapter<VideoSource, VideoSourceAdapter.VideoSourceViewHolder>(callback) {
    var listener: OnItemClickListenerVideoSource? = null
    override fun onBindViewHolder(holder: VideoSourceViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            val context = holder.itemView.context
            // the click handlers get the listener set at bind time
            val listener = this.listener
            val binding = holder.binding
            // sourceType is matched exactly and case-sensitively, so "smb" does not match "SMB".
            // Any unlisted type falls back to the alist drawable, which is passed to
            // GlideUtils.loadRounded together with item.icon.
            val drawable = when (item.sourceType) {
                "alist"->R.drawable.alist
                "local"->R.drawable.fold
                "SMB"->R.drawable.smb
                "webdav"->R.drawable.webdav
                "emby"->R.drawable.emby
                "jellyfin"->R.drawable.jellyfin
                "AliYun"->R.drawable.aliyun
                "drive115"->R.drawable.drive115
                "fnOs"->R.drawable.fn
                "drive123"->R.drawable.drive_123
                "drive189"->R.drawable.drive_189
                "Plex"->R.drawable.plex
                else->R.drawable.alist
            }
            GlideUtils.loadRounded(context, item.icon, drawable, binding.typeIcon)
            // The timestamp is stored per source id and read with 0L as the default, which the
            // label below treats as never watched.
            val lastTime = SpUtil.getInstance().getLong2(context,"lastSeeTime_"+item.id,0L)
            val lastTimeText = binding.status
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - lastTime
            // Thresholds are in milliseconds, and counts use integer division. For example, 125000
            // gives "2 minutes ago", 7500000 gives "2 hours ago", anything from 86400000 up to
            // 172800000 gives "Yesterday", and 300000000 gives "3 days ago". A negative difference
            // falls under "Just now". Labels are Chinese when the default locale's language is zh
            // and English otherwise.
            lastTimeText.text = when {
                // With a stored time of 0, the difference equals the current time exactly, which
                // marks the source as never watched.
                timeDiff == currentTime -> if (Locale.getDefault().language == "zh") "从未观看" else "Never watched"
                timeDiff < 120000 -> if (Locale.getDefault().language == "zh") "刚刚" else "Just now"
                timeDiff < 3600000 -> "${(timeDiff/(60*1000)).toInt()}${if (Locale.getDefault().language == "zh") "分钟前" else " minutes ago"}"
                timeDiff < 86400000 -> "${(timeDiff/(60*60*1000)).toInt()}${if (Locale.getDefault().language == "zh") "小时前" else " hours ago"}"
                timeDiff < 172800000 -> if (Locale.getDefault().language == "zh") "昨天" else "Yesterday"
                else -> "${(timeDiff/(60*60*24*1000)).toInt()}${if (Locale.getDefault().language == "zh") "天前" else " days ago"}"
            }
            val show = if (item.show) R.drawable.see else R.drawable.no_see
            binding.hideStatus.setImageResource(show)
            // The lock icon is shown only when lockPassword is non-empty.
            if (item.lockPassword.isEmpty()){
                binding.lockStatus.setGone()
            }else{
                binding.lockStatus.setVisible()
            }
            // A non-empty backup replaces name as the displayed title.
            binding.name.text = if (item.backup.isEmpty()) item.name else item.backup
            binding.subname.text = item.sourceType
            // The loading indicator follows item.refresh on every bind, so a rebound row drops the
            // indicator once refresh is false.
            if (item.refresh) {
                binding.loading.visibility = View.VISIBLE
            } else {
                binding.loading.visibility = View.GONE
            }
            // Both handlers are replaced on each bind, so a recycled row passes this row's item
            // rather than an earlier one.
            binding.main.setOnClickListener {
                listener?.onVideoSourceClick(item, it)
            }
            binding.main.setOnLongClickListener {
                listener?.onVideoSourceLongClick(item, it)
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoSourceViewHolder {
        val binding = ItemVideoSourceBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        )
        return VideoSourceViewHolder(binding)
    }
    class VideoSourceViewHolder(val binding:ItemVideoSourceBinding):RecyclerView.ViewHolder(binding.root){
        companion object{
            const val VIEW_TYPE = 0
        }
    }
    companion object{
        val VIDEO_SOURCE_COMPARATOR = object :DiffUtil.ItemCallback<VideoSource>(){
            override fun areItemsTheSame(oldItem: VideoSource, newItem: VideoSource): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: VideoSource, newItem: VideoSource): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
