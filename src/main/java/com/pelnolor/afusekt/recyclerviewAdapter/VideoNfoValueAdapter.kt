/*
 * Fills a RecyclerView with one key-value row per KeyValue entry; VideoNfoAdapter uses it as the
 * inner list of each card. Both branches of the bind set the key to the entry's name and give the
 * value view non-null text.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.KeyValue
import com.pelnolor.afusekt.databinding.ItemNfoKeyValueBinding

class VideoNfoValueAdapter(
    private val values: List<KeyValue>
) :RecyclerView.Adapter<VideoNfoValueAdapter.ViewHolder>(){

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemNfoKeyValueBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = values[position]
        val binding = holder.binding
        // When the value is null, the key is shown with an empty value.
        if (value.value != null){
            binding.key.text = value.name
            // The literal text "null" is treated like a missing value, so an entry whose value is
            // "null" shows its key with an empty value.
            binding. value.text = if (value.value == "null") "" else value.value
        } else {
            binding.key.text = value.name
            binding.value.text = ""
        }

    }
    class ViewHolder(val binding: ItemNfoKeyValueBinding):RecyclerView.ViewHolder(binding.root)
}
