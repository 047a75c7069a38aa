/*
 * Describes one video category shown in a list: its label, the adapter that renders its items, a
 * visibility flag, and an optional source and dataset id.
 */
package com.pelnolor.afusekt.bean

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * The generated equals compares all eight properties, including adapter and detailData.
 */
data class VideoType(
    var typeText: String,
    var adapter: ListAdapter<out Any?, out RecyclerView.ViewHolder>,
    val videoType: String,
    var see: Boolean = true, // 可见性
    val videoSource: VideoSource? = null, // 数据源
    val id: String = "", // 数据集的 id
    val includeItemTypes: String = "", // 本数据集中含有的 item type
    var detailData : Any? = null
)
