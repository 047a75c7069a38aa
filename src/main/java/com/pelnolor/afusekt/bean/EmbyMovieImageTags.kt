/*
 * Gson mapping of image tag strings: Logo is declared non-null, while Primary may be null.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyMovieImageTags(
    @SerializedName("Logo") val logo: String,
    @SerializedName("Primary") var primary: String?
){
    override fun toString(): String {
        return "EmbyMovieImageTags(Logo=$logo, Primary=$primary)"
    }
}
