/*
 * Holds one media library entry: its posters, access details and optional video list.
 */
package com.pelnolor.afusekt.bean.fn

data class MediaDbListBeanData(
  val category: String,
  val guid: String,
  var token: String,
  var domain: String,
  var sourceId: String,
  val posters: List<String>, //封面海报列表
  val title: String,
  var videoData: List<FnVideoItemItem>?
)
