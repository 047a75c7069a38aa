package com.pelnolor.afusekt.bean

/**
 * fanart.tv images of a movie; each art kind is a list, empty when there is none.
 */
data class FanArtMovieBean(
    val name: String,
    val tmdb_id: String,
    val imdb_id: String,
    val hdmovielogo: List<Hdmovielogo>,
    val movielogo: List<Movielogo>,
    val hdmovieclearart: List<Hdmovieclearart>,
    val movieart: List<Movieart>,
    val moviebackground: List<Moviebackground>,
    val moviebanner: List<Moviebanner>,
    val moviedisc: List<Moviedisc>,
    val movieposter: List<Movieposter>,
    val moviethumb: List<Moviethumb>
)
