/*
 * Describes an app update offer: version, dismissibility, notes and download location.
 */
package com.pelnolor.afusekt.viewModle

data class UpdateDate(
    val version: String,
    // 是否可以取消
    val cancelable: Boolean,
    // 版本描述
    val versionContent: String,
    // 版本下载目录
    val versionUrl: String
)
