/*
 * Lists danmaku API entries in a ListAdapter whose item diffing comes from
 * SystemTool.createDiffCallback over DanmakuApiDiff. One position can be marked through
 * selectedPosition. bindApiItem renders that row with a prefixed, orange, bold name and a selected
 * card. A full bind also clears the click handlers and attaches a key listener for the item. A
 * payload bind only refreshes the text and selection styling, so a selection change can be redrawn
 * without replacing listeners.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.DanmakuApi
import com.pelnolor.afusekt.bean.DanmakuApiDiff
import com.pelnolor.afusekt.mainView.activity.DanmakuApiItemHandler
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView

class DanmuApiAdapter(
    val onItemClickListener: DanmakuApiItemHandler,

    @JvmField
    val onItemLongClickListener: DanmakuApiItemHandler
) : ListAdapter<DanmakuApi, DanmuApiAdapter.ApiViewHolder>(
    SystemTool.createDiffCallback(DanmakuApiDiff())
) {

    /**
     * RecyclerView.NO_POSITION (-1) never equals a real adapter position, so no row is highlighted
     * until this is set.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Both branches set the selection state, the colour and the typeface, so a recycled holder
     * never keeps the styling of another row. Example: with selectedPosition 2, row 2 reads "●
     * 排序模式: name" in #FFBB33 bold, and every other row is white with a normal typeface.
     */
    fun bindApiItem(holder: ApiViewHolder, item: DanmakuApi, isSelected: Boolean) = with(holder) {
        nameText.text = if (isSelected) "● 排序模式: ${item.name}" else item.name
        urlText.text = item.url

        if (isSelected) {
            cardView.isSelected = true
            nameText.setTextColor(Color.parseColor("#FFBB33"))
            nameText.setTypeface(null, android.graphics.Typeface.BOLD)
        } else {
            cardView.isSelected = false
            nameText.setTextColor(Color.WHITE)
            nameText.setTypeface(null, android.graphics.Typeface.NORMAL)
        }
    }

    class ApiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: MaterialCardView = view.findViewById(R.id.cardRoot)
        val nameText: TextView = view.findViewById(R.id.apiName)
        val urlText: TextView = view.findViewById(R.id.apiUrl)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApiViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.item_api, parent, false)
        return ApiViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ApiViewHolder, position: Int) {
        val cardView = holder.cardView
        val item = getItem(position)
        val isSelected = selectedPosition == position

        bindApiItem(holder, item, isSelected)

        // Click and long-click handlers are cleared on each bind. Card interaction goes through
        // the key listener set next, which receives the holder, this adapter and the item.
        cardView.setOnClickListener(null)
        cardView.setOnLongClickListener(null)

        cardView.setOnKeyListener(DanmuApiKeyListener(holder, this, item))

    }

    /**
     * Only the emptiness of payloads is checked, never their contents. Any payload takes the
     * restyle-only path, and an empty list falls back to the full bind above.
     */
    override fun onBindViewHolder(
        holder: ApiViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            val isSelected = selectedPosition == position
            bindApiItem(holder, item, isSelected)
        } else {
            onBindViewHolder(holder, position)
        }
    }

}
