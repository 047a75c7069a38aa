/*
 * Room entity holding one media entry: where it is stored (sourceFiles, fileName, path, pickCode,
 * parentId), descriptive metadata such as names, posters, overview and rating, and viewing flags
 * such as see, collection and finish. The secondary constructor builds a row with nine extended
 * text fields set to empty strings. The companion copy rebuilds a row with a new metadata set and
 * carries everything else over from an existing row. Both paths end in the primary constructor, so
 * data-class equality and the diff classes always see the same field set.
 */
package com.pelnolor.afusekt.liveData

import androidx.room.Entity

@Entity
data class MovieData(
    val id: Int,
    var sourceFiles: String,
    var fileName: String,
    var sourceType: String,
    var sourceId: String,
    var videoYear: String,
    var videoName: String,
    var voteAverage: Double,
    val videoId : String,
    var collectionBackdropPath : String,
    var collectionId : String,
    var collectionName : String,
    var collectionPosterPath : String,
    var posterPath : String,
    val categories : String,
    var overview: String,
    var releaseDate: String,
    var runtime : String,
    var backdropPath : String,
    var imdbId : String,
    var actor : String,
    var path : String,
    val date: Long?,
    var subtitlePath: String,
    val show : Boolean,
    var see : Boolean,
    var collection : Boolean,
    val series : String = "-1",
    var logo : String,
    var finish : Boolean = false,
    val traktId : String = "",
    var certification : String,
    var productionCompanies : String,
    var externalUrls : String,
    val size : Long = 0,
    var tagline : String,
    var pickCode : String,
    var parentId : String,
    val lastParentPath : String = "",
    val tmdbid : String = ""
){
    /**
     * Delegates by position to the primary constructor, so runtime, imdbId, actor, subtitlePath,
     * logo, certification, productionCompanies, externalUrls and tagline all become empty strings.
     * The parameters series, finish, traktId, size, lastParentPath and tmdbid keep the same
     * defaults as in the primary constructor. The empty strings sit at the primary constructor's
     * positions for those nine fields, so adding or reordering a primary parameter shifts values
     * into the wrong fields.
     */
    constructor(id: Int, sourceFiles: String, fileName: String, sourceType: String, sourceId: String, videoYear: String, videoName: String, voteAverage: Double, videoId: String, collectionBackdropPath: String, collectionId: String, collectionName: String, collectionPosterPath: String, posterPath: String, categories: String, overview: String, releaseDate: String, backdropPath: String, path: String, date: Long?, show : Boolean, see : Boolean, collection : Boolean, series: String = "-1", finish: Boolean = false, traktId: String = "",size: Long = 0, pickCode: String, parentId: String, lastParentPath: String = "",tmdbid: String = ""):this(id, sourceFiles, fileName, sourceType, sourceId, videoYear, videoName, voteAverage, videoId, collectionBackdropPath, collectionId, collectionName, collectionPosterPath, posterPath, categories, overview, releaseDate, "", backdropPath, "", "", path, date, "",show, see, collection, series, "", finish, traktId, "","",  "", size, "", pickCode, parentId, lastParentPath,tmdbid)
    companion object{
        // Builds a new MovieData and leaves the argument unchanged. Its id, storage location,
        // flags and remaining fields come from movieData, while videoYear through actor come from
        // the parameters. For example, passing a new overview and posterPath keeps the same id,
        // path and see flag. All seventeen parameters are required, unlike the generated
        // data-class copy.
        fun copy(
            movieData: MovieData,
            videoYear: String,
            videoName: String,
            voteAverage: Double,
            videoId: String,
            collectionBackdropPath: String,
            collectionId: String,
            collectionName: String,
            collectionPosterPath: String,
            posterPath: String,
            categories: String,
            overview: String,
            releaseDate: String,
            runtime: String,
            backdropPath: String,
            imdbId: String,
            actor: String
        ): MovieData {
            return MovieData(
                id = movieData.id,
                sourceFiles = movieData.sourceFiles,
                fileName = movieData.fileName,
                sourceType = movieData.sourceType,
                sourceId = movieData.sourceId,
                videoYear = videoYear,
                videoName = videoName,
                voteAverage = voteAverage,
                videoId = videoId,
                collectionBackdropPath = collectionBackdropPath,
                collectionId = collectionId,
                collectionName = collectionName,
                collectionPosterPath = collectionPosterPath,
                posterPath = posterPath,
                categories = categories,
                overview = overview,
                releaseDate = releaseDate,
                runtime = runtime,
                backdropPath = backdropPath,
                imdbId = imdbId,
                actor = actor,
                path = movieData.path,
                date = movieData.date,
                subtitlePath = movieData.subtitlePath,
                show = movieData.show,
                see = movieData.see,
                collection = movieData.collection,
                series = movieData.series,
                logo = movieData.logo,
                finish = movieData.finish,
                traktId = movieData.traktId,
                certification = movieData.certification,
                productionCompanies = movieData.productionCompanies,
                externalUrls = movieData.externalUrls,
                size = movieData.size,
                tagline = movieData.tagline,
                pickCode = movieData.pickCode,
                parentId = movieData.parentId,
                lastParentPath = movieData.lastParentPath,
                tmdbid = movieData.tmdbid
            )
        }
    }

}
