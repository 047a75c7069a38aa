/*
 * Holds one file entry as a data class whose thirty constructor properties all feed the generated
 * equals, hashCode, copy and toString.
 */
package com.pelnolor.afusekt.bean.drive115

/**
 * All properties are non-null and read-only except path, which stays reassignable after
 * construction.
 */
data class Drive115FileData(
    val aid: String,
    val def2: String,
    val fatr: String,
    val fc: String,
    val fdesc: String,
    val fflabel: String,
    val fid: String,
    val fl: List<Any>,
    val fn: String,
    val fs: Long,
    val fta: String,
    val ftype: String,
    val fuuid: String,
    val fvs: String,
    val ic: String,
    val ico: String,
    val is_top: Int,
    val ism: String,
    val isp: String,
    val iss: String,
    val isv: String,
    val pc: String,
    val pid: String,
    val play_long: String,
    val sha1: String,
    val uet: String,
    val uppt: String,
    val upt: String,
    val v_img: String,
    var path:String
)
