package com.pelnolor.afusekt.tools

import androidx.recyclerview.widget.DiffUtil
import com.pelnolor.afusekt.interfacePack.DiffUtils

/**
 * Every DiffUtil decision is delegated to diffUtils, so one callback serves any item type.
 */
class GenericDiffCallback(private val diffUtils: DiffUtils) : DiffUtil.ItemCallback<Any>() {
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        diffUtils.getChangePayload(oldItem, newItem)


    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        diffUtils.areItemsTheSame(oldItem, newItem)


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        diffUtils.areContentsTheSame(oldItem, newItem)


}
