package com.pelnolor.afusekt.bean

/**
 * @description 设置数据
 */
data class SettingBean(
    var title: String,
    var subtitle: String,
    var select: Boolean
)
