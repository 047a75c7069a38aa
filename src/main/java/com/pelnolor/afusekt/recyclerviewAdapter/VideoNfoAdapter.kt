/*
 * Shows one card per VideoNfoCard in a RecyclerView, each card holding a type icon, the card name
 * and a nested list of its key-value entries. Binding picks the icon by matching the name against
 * localized strings. It then hands the card's nfos to a fresh VideoNfoValueAdapter, which fills
 * the inner list.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.VideoNfoCard
import com.pelnolor.afusekt.databinding.ItemNfoCardBinding
import com.pelnolor.afusektv.R

class VideoNfoAdapter(private val cards: List<VideoNfoCard>) :
    RecyclerView.Adapter<VideoNfoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params, while RecyclerView adds the view itself.
        val binding = ItemNfoCardBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]
        val context = holder.itemView.context
        val binding = holder.binding
        // The name is compared with the current locale's video, audio and subtitle strings, so a
        // match needs the card name to come from the same resources. Any other name leaves the
        // icon as it was.
        when(card.name){
            context.getString(R.string.video)->{
                binding.nfoTypeIcon.setImageResource(R.drawable.videocam_24px)
            }
            context.getString(R.string.audio)->{
                binding.nfoTypeIcon.setImageResource(R.drawable.audio_tool_bar)
            }
            context.getString(R.string.subtitle_text)->{
                binding.nfoTypeIcon.setImageResource(R.drawable.subtitles_tool_bar)
            }
        }
        binding.nfoTypeText.text = card.name
        // A new layout manager and inner adapter are set on every bind, so a recycled holder drops
        // the previous card's entries and shows only this card's nfos.
        val layoutManager = LinearLayoutManager(context)
        binding.infoList.layoutManager = layoutManager
        val infoAdapter = VideoNfoValueAdapter(card.nfos)
        binding.infoList.adapter = infoAdapter
    }
    class ViewHolder(val binding: ItemNfoCardBinding):RecyclerView.ViewHolder(binding.root)
}
