package com.pelnolor.afusekt.bean.drive115

/**
 * @param code 默认返回 0，出现问题时的异常状态码
 * @param data 响应数据参数
 * @param message 默认无信息，返回为 null，若出现错误会有相关提示，比如：文件（夹）不存在！
 * @param state true 表示请求成功，false 表示请求失败
 */
data class FileStatus(
    val code: Int,
    val data: FileStatusFile? = null,
    val message: String,
    val state: Boolean,
)
