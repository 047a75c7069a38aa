package com.pelnolor.afusekt.liveData

import androidx.room.Entity
import androidx.room.PrimaryKey

//视频源信息
@Entity
data class VideoSource(
    @PrimaryKey
    //视频源ID
    val id: String,
    //视频源名称
    val name: String,
    //账号
    val account: String,
    //密码
    val pass: String,
    //类型
    val sourceType: String,
    //令牌
    var token: String,
    //路径
    var path: String,
    //验证码
    val otpCode: String,
    //更新
    var refresh: Boolean = false,
    //是否采集
    val isScan: Boolean = true,
    //是否展示
    var show:Boolean  = true,
    //备用id
    val backup: String  = "",
    //排号
    val sort: Int = 0,
    //图标url
    val icon: String = "",
    //锁定密码
    val lockPassword: String = ""
)
