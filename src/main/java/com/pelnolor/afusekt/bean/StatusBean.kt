/*
 * Status envelope whose data is typed Any, so callers must cast or convert the payload.
 */
package com.pelnolor.afusekt.bean

data class StatusBean(val data: Any, val message: String, val status: Int)
