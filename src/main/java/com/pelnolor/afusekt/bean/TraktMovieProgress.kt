/*
 * Pairs a movie with Float progress, unlike the Double progress in TraktHistoryItem.
 */
package com.pelnolor.afusekt.bean

data class TraktMovieProgress(
	val movie: TraktMovie,
	val progress: Float
)
