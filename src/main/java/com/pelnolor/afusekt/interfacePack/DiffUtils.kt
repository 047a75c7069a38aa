package com.pelnolor.afusekt.interfacePack

/**
 * The three DiffUtil.ItemCallback decisions for one item type; SystemTool wraps an instance into
 * the callback a ListAdapter or PagingDataAdapter takes.
 */
interface DiffUtils<T> {
    fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    fun getChangePayload(oldItem: T, newItem: T): Any?
}
