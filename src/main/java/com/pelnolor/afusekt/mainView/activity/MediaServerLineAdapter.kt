/*
 * Binds server lines to RecyclerView rows through ListAdapter, which diffs each submitted list
 * with the callback passed in. onCreateViewHolder inflates item_media_server_line, and ViewHolder
 * looks up the row's views once. onBindViewHolder fills the title, the address, the current-line
 * switch and an icon chosen by SystemTool.isLanAddress. It then installs tap and long-press
 * listeners built from the bound item, this adapter and the position.
 */
package com.pelnolor.afusekt.mainView.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView

/**
 * List adapter for server lines, diffed with the supplied callback. actionHandler receives the
 * tapped line, this adapter, its position and the state the line is taking on.
 */
class MediaServerLineAdapter(
    diffCallback: DiffUtil.ItemCallback<MediaServerLineTable>,
    @JvmField
    val actionHandler: (line: MediaServerLineTable, adapter: MediaServerLineAdapter, position: Int, isNow: Boolean) -> Unit,
) : ListAdapter<MediaServerLineTable, MediaServerLineAdapter.ViewHolder>(diffCallback) {
    var itemClickListener: OnItemClickListenerView? = null

    @SuppressLint("ClickableViewAccessibility")
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: MaterialTextView = itemView.findViewById(R.id.title)
        val subtitleText: MaterialTextView = itemView.findViewById(R.id.subtitle)
        @JvmField
        val selectSwitch: MaterialSwitch = itemView.findViewById(R.id.select)
        val deleteButton: Button = itemView.findViewById(R.id.delete)
        val typeIcon: ImageView = itemView.findViewById(R.id.type_icon)

        init {
            // The listener returns false, so the switch still handles every touch itself.
            selectSwitch.setOnTouchListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                    }
                }
                false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_media_server_line, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val typeIcon = holder.typeIcon
        val item = getItem(position)
        val context = holder.itemView.context
        // A line without a name gets a numbered title from its position; for example, position 0
        // shows 1 followed by the secondary-line suffix.
        holder.titleText.text =
            item.serverName.ifEmpty {
                "${position + 1}附属线路"
            }
        holder.subtitleText.text = item.serverLine
        holder.selectSwitch.isChecked = item.isNow
        // The icon depends only on whether SystemTool.isLanAddress accepts the line's address.
        if (SystemTool.isLanAddress(item.serverLine)) {
            typeIcon.setImageResource(R.drawable.wifi_24px)
        } else {
            typeIcon.setImageResource(R.drawable.signal_cellular_4_bar_24px)
        }
        // The position is captured at bind time, so the tap listener receives the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(
            MediaLineToggleClickListener(this, item, position, holder)
        )
        holder.deleteButton.setGone()
        // The long press is routed to ServerLineDeleteLongClickListener, which receives the row's
        // context, the item, this adapter and the bound position.
        holder.itemView.setOnLongClickListener(ServerLineDeleteLongClickListener(context, item, this, position))
    }
}
