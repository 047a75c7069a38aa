/*
 * Tells a list differ how to match library entries: by guid for identity, and by full data-class
 * equality for content.
 */
package com.pelnolor.afusekt.bean.fn

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MediaDbListDiff : DiffUtils<MediaDbListBeanData> {

  override fun areItemsTheSame(
    oldItem: MediaDbListBeanData,
    newItem: MediaDbListBeanData
  ): Boolean {

    return oldItem.guid == newItem.guid
  }

  override fun areContentsTheSame(
    oldItem: MediaDbListBeanData,
    newItem: MediaDbListBeanData
  ): Boolean {
    return oldItem == newItem
  }


  override fun getChangePayload(
    oldItem: MediaDbListBeanData,
    newItem: MediaDbListBeanData
  ): Any? {
    // A change in any constructor field, token included, yields a non-null payload; equal entries
    // return null.
    if (oldItem != newItem) {
      return "Content changed"  // 返回“内容已改变”的提示信息
    }
    return null

  }
}
