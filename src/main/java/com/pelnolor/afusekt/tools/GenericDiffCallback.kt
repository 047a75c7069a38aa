/*
 * Adapts any DiffUtils<T> into a RecyclerView DiffUtil.ItemCallback by forwarding the identity,
 * content and payload checks to it unchanged, so each item type needs only its own DiffUtils.
 */
package com.pelnolor.afusekt.tools

import androidx.recyclerview.widget.DiffUtil
import com.pelnolor.afusekt.interfacePack.DiffUtils

class GenericDiffCallback<T : Any>(private val diffUtils: DiffUtils<T>) : DiffUtil.ItemCallback<T>() {
    override fun getChangePayload(oldItem: T, newItem: T): Any? =
        diffUtils.getChangePayload(oldItem, newItem)


    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        diffUtils.areItemsTheSame(oldItem, newItem)


    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        diffUtils.areContentsTheSame(oldItem, newItem)


}
