/*
 * Holds one video record as plain immutable values: source identifiers, a rating, image paths,
 * collection details, category text and status flags, with no behaviour of its own.
 */
package com.pelnolor.afusekt.bean

/**
 * Every one of the twenty-two properties is required and part of the generated equals, hashCode
 * and copy, so two records are equal only when all fields match.
 */
data class MovieTraData(
    val id: Int,
    val videoId: String,
    val sourceFiles: String,
    val sourceType: String,
    val sourceId: String,
    val voteAverage: Double,
    val videoName: String,
    val posterPath: String,
    val backdropPath: String,
    val collectionId: String,
    val collectionPosterPath: String,
    val collectionName: String,
    val categories: String,
    val collection: Boolean,
    val path: String,
    val show:Boolean,
    val date: Long,
    val see: Boolean,
    val finish: Boolean,
    val pickCode: String,
    val parentId: String,
    val lastParentPath: String,
    )
