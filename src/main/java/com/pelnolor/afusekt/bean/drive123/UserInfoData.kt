/*
 * Carries one user's profile and storage fields; spaceUsed and directTraffic are Long, while
 * spacePermanent, spaceTemp and spaceTempExpr are kept as String.
 */
package com.pelnolor.afusekt.bean.drive123

data class UserInfoData(
    val directTraffic: Long,
    val headImage: String,
    val isHideUID: Boolean,
    val mail: String,
    val nickname: String,
    val passport: String,
    val spacePermanent: String,
    val spaceTemp: String,
    val spaceTempExpr: String,
    val spaceUsed: Long,
    val uid: String,
    val vip: Boolean
)
