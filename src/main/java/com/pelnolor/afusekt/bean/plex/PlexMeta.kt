/*
 * Gson target for the Meta object's field-type and type lists.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexMeta (
    val FieldType: List<PLexFieldType>,
    @SerializedName("Type") val type: List<PlexType>
)
