/*
 * Wraps login result data together with an Int code and message string.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123LoginBean(
    val code: Int,
    val data: Drive123LoginBeanData,
    val message: String
)
