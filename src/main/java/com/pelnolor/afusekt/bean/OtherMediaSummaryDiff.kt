/*
 * Compares OtherMediaSummary items for list updates: identity comes from sourceFiles, and content
 * from data-class equality across every field.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

/**
 * 跟新差异对比
 */
class OtherMediaSummaryDiff:DiffUtils<OtherMediaSummary> {
    /**
     * Two entries with equal sourceFiles count as the same item even when their id differs.
     */
    override fun areItemsTheSame(
        oldItem: OtherMediaSummary,
        newItem: OtherMediaSummary
    ) =oldItem.sourceFiles==newItem.sourceFiles

    override fun areContentsTheSame(
        oldItem: OtherMediaSummary,
        newItem: OtherMediaSummary
    )=oldItem==newItem

    override fun getChangePayload(
        oldItem: OtherMediaSummary,
        newItem: OtherMediaSummary
    ): Any?{
        // Any changed field, including see or finish, yields the same payload string.
        return if(oldItem!=newItem){
            "Content changed"
        }else{
            null
        }
    }

}
