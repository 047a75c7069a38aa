/*
 * Optional listing request settings that toJson turns into a JSON string.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.GsonBuilder

data class GetAListFileBean(
    val page: Long? = null,
    val password: String? = null,
    val path: String? = null,
    val per_page: Long? = null,
    val refresh: Boolean? = null
) {

    /**
     * A default Gson skips null properties, so only the fields that were set appear, under their
     * exact names, such as per_page.
     */
    fun toJson(): String = GsonBuilder().create().toJson(this)
}
