package com.pelnolor.afusekt.bean

/**
 * TotalRecordCount is a Long here, unlike the Int in EmbyTvBean and EmbySimilarBean.
 */
data class EmbyTvEpBean(
    val Items: List<EmbyTvEpBeanItem>,
    val TotalRecordCount: Long
)
