/*
 * Binds SearchDetailGrid items, each holding a single mediaSource rather than a list, to one
 * grid-cell layout, with the diff callback supplied by the caller. Each cell shows the server
 * label and icon, a Dolby, HDR or SDR badge, the video height and the bitrate. Clicks go to
 * EpisodeClickListener and long presses to LongPressListener.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.SearchDetailGrid
import com.pelnolor.afusekt.databinding.ItemMultipleServerGridVersionBinding
import com.pelnolor.afusekt.mainView.activity.ShowOtherServerListener
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusekt.tools.setVisible
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide

class MultipleServerVersionGridAdapter(
    diffUtil: DiffUtil.ItemCallback<SearchDetailGrid>
) :
    ListAdapter<SearchDetailGrid, MultipleServerVersionGridAdapter.ViewHolder>(diffUtil) {
        var showOtherServerListener: ShowOtherServerListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMultipleServerGridVersionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    class ViewHolder(val binding: ItemMultipleServerGridVersionBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 1
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder
        val embyMovieItem = getItem(position)
        val context = viewHolder.itemView.context
        val binding = viewHolder.binding
        // As in the list adapter, the backup label is used unless it is empty, and only emby,
        // jellyfin and fnOs get a fallback icon.
        binding.serverName.text = embyMovieItem.videoSource.backup.ifEmpty {embyMovieItem.videoSource.name  }
        if (embyMovieItem.videoSource.icon.isNotEmpty()){
            Glide.with(context).load(embyMovieItem.videoSource.icon).into(binding.serverIcon)
        }else{
            when(embyMovieItem.videoSource.sourceType){
                "emby"-> {binding.serverIcon.setImageResource(R.drawable.emby)}
                "jellyfin"-> {binding.serverIcon.setImageResource(R.drawable.jellyfin)}
                "fnOs"-> { binding.serverIcon.setImageResource(R.drawable.fn)}
            }
        }
        // The badge is reset to SDR first so a recycled cell does not keep the previous item's
        // Dolby or HDR state.
        binding.dCodeVersion.setGone()
        binding.dCodeVersionText.text = "SDR"
        // The single media source is wrapped in a one-element list so the list-based isDolby and
        // isHdr checks can be reused with index 0.
        val mediaSourceList = listOf(embyMovieItem.mediaSource)
        if (MediaServiceRequestTool.isDolby(0, mediaSourceList)){
            binding.dCodeVersionText.text = ""
            binding.dCodeVersion.setVisible()
            binding.dCodeVersion.setImageResource(R.drawable.dolby_vision)
        } else if (MediaServiceRequestTool.isHdr(0, mediaSourceList)){
            binding.dCodeVersion.setGone()
            binding.dCodeVersionText.text = "HDR"
        }
        // Reads the first "Video" stream's height, e.g. 1080 becomes "1080P".
        binding.pixel.text = "${embyMovieItem.mediaSource.mediaStreams?.find { it.type == "Video" }?.height}P"
        val bitrate = embyMovieItem.mediaSource.bitrate
        // A null bitrate counts as 0; 8_000_000 gives 8.0 and is printed as "8.00 Mbps".
        val bitrateMbps: Double = (bitrate ?: 0).div(1_000_000.0)
        binding.bitrate.text = " ${"%.2f Mbps".format(bitrateMbps)}"
        // The listener gets this adapter, the bind-time position and the code 8; the long press
        // uses code 3, unlike 2 in the list adapter.
        binding.root.setOnClickListener(EpisodeClickListener(this, position, 8))
        binding.root.setOnLongClickListener(LongPressListener(3, embyMovieItem, context))
    }

}
