/*
 * Lists discovered network services (NsdServiceInfo), one per row, as a ListAdapter whose supplied
 * DiffUtil callback decides which rows change when a new list is submitted. Each row shows the
 * service name and a button labelled with the start_connect string. Taps are handed to
 * ClickHandler together with this adapter and the row's service.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.net.nsd.NsdServiceInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusektv.R
import com.google.android.material.button.MaterialButton

class WiFiPeerListAdapter(
    diffCallback: DiffUtil.ItemCallback<NsdServiceInfo>,
    val onPeerClick: (NsdServiceInfo) -> Unit
) : ListAdapter<NsdServiceInfo, WiFiPeerListAdapter.ViewHolder>(diffCallback) {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val modelText: TextView = view.findViewById(R.id.model)
        val deleteButton: MaterialButton = view.findViewById(R.id.delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentPeer = getItem(position)
        val context = holder.itemView.context
        holder.modelText.text = currentPeer.serviceName
        holder.deleteButton.text = context.getString(R.string.start_connect)
        // The button looked up with the delete id is relabelled for connecting, and the handler
        // captures the service bound at this position.
        holder.deleteButton.setOnClickListener(ClickHandler(4, this@WiFiPeerListAdapter, currentPeer))
    }
}
