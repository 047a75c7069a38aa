package com.pelnolor.afusekt.bean.drive115

/**
 * @param aid 模式，1 或 7，正常模式为 1，私密模式为 7
 * @param cid 父目录id
 * @param fv 是否有版本文件，1 为存在版本文件，0 为不存在
 * @param fvs 可将父文件的 params 信息传入此参数并置 fv 为 1，则仅返回版本号文件
 * @param isp 是否是保密目录，1 是保密目录
 * @param iss 是否显示同步短文件，1 是显示
 * @param name 父级名称
 * @param p_cid 父父目录id
 * @param pid 父父目录id
 */
data class Drive115FilePath(
    val aid: String,
    val cid: Long,
    val fv: String,
    val fvs: String,
    val isp: String,
    val iss: String,
    val name: String,
    val p_cid: String,
    val pid: String,
)
