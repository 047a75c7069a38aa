package com.pelnolor.afusekt.bean

/**
 * Same Items and TotalRecordCount shape as the other list beans.
 */
data class EmbyPersonBean(
    val Items: List<EmbyPersonBeanItem>,
    val TotalRecordCount: Int
)
