/*
 * Ties videoId to a collection; only id and videoId are immutable.
 */
package com.pelnolor.afusekt.bean

data class CollectionLocalBean(
    val id: Int,
    val videoId: String,
    var collectionBackdropPath: String,
    var collectionId: String,
    var collectionName: String,
    var collectionPosterPath: String
)
