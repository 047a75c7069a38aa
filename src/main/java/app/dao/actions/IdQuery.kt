package app.dao.actions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData

/* Reads the row with this id: kind 1 from MovieData, any other kind from TvData; null when no row has it. */
class IdQuery(@JvmField val id: Int, @JvmField val kind: Int) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare(if (kind == 1) "SELECT * FROM MovieData WHERE id = ?" else "SELECT * FROM TvData WHERE id = ?")
        try {
            statement.bindLong(1, id.toLong())
            if (!statement.step()) return null
            return if (kind == 1) statement.readMovieData() else statement.readTvData()
        } finally {
            statement.close()
        }
    }

    private fun SQLiteStatement.text(column: String) = getText(getColumnIndexOrThrow(this, column))
    private fun SQLiteStatement.long(column: String) = getLong(getColumnIndexOrThrow(this, column))
    private fun SQLiteStatement.flag(column: String) = long(column).toInt() != 0
    private fun SQLiteStatement.date(): Long? = getColumnIndexOrThrow(this, "date").let { if (isNull(it)) null else getLong(it) }

    private fun SQLiteStatement.readMovieData() = MovieData(
        id = long("id").toInt(), sourceFiles = text("sourceFiles"), fileName = text("fileName"),
        sourceType = text("sourceType"), sourceId = text("sourceId"), videoYear = text("videoYear"),
        videoName = text("videoName"), voteAverage = getDouble(getColumnIndexOrThrow(this, "voteAverage")),
        videoId = text("videoId"), collectionBackdropPath = text("collectionBackdropPath"),
        collectionId = text("collectionId"), collectionName = text("collectionName"),
        collectionPosterPath = text("collectionPosterPath"), posterPath = text("posterPath"),
        categories = text("categories"), overview = text("overview"), releaseDate = text("releaseDate"),
        runtime = text("runtime"), backdropPath = text("backdropPath"), imdbId = text("imdbId"),
        actor = text("actor"), path = text("path"), date = date(), subtitlePath = text("subtitlePath"),
        show = flag("show"), see = flag("see"), collection = flag("collection"), series = text("series"),
        logo = text("logo"), finish = flag("finish"), traktId = text("traktId"),
        certification = text("certification"), productionCompanies = text("productionCompanies"),
        externalUrls = text("externalUrls"), size = long("size"), tagline = text("tagline"),
        pickCode = text("pickCode"), parentId = text("parentId"), lastParentPath = text("lastParentPath"),
        tmdbid = text("tmdbid")
    )

    private fun SQLiteStatement.readTvData() = TvData(
        id = long("id").toInt(), sourceFiles = text("sourceFiles"), fileName = text("fileName"),
        sourceType = text("sourceType"), sourceId = text("sourceId"), videoYear = text("videoYear"),
        tvID = text("tvID"), tvName = text("tvName"), tvSeason = long("tvSeason").toInt(),
        tvEpisode = long("tvEpisode").toInt(), genreIds = text("genreIds"), posterPath = text("posterPath"),
        backdropPath = text("backdropPath"), overview = text("overview"), firstAirDate = text("firstAirDate"),
        voteAverage = getDouble(getColumnIndexOrThrow(this, "voteAverage")),
        tvSeasonPosterPath = text("tvSeasonPosterPath"), tvEpisodeName = text("tvEpisodeName"),
        tvEpisodePosterPath = text("tvEpisodePosterPath"), tvEpisodeOverview = text("tvEpisodeOverview"),
        runtime = text("runtime"), imdbId = text("imdbId"), actor = text("actor"), path = text("path"),
        date = date(), subtitlePath = text("subtitlePath"), show = flag("show"), see = flag("see"),
        collection = flag("collection"), logo = text("logo"), progress = long("progress"),
        progressTotal = long("progressTotal"), finish = flag("finish"), traktId = text("traktId"),
        certification = text("certification"), productionCompanies = text("productionCompanies"),
        externalUrls = text("externalUrls"), size = long("size"), tagline = text("tagline"),
        seasonTotalNumber = long("seasonTotalNumber").toInt(), unplayedItemCount = long("unplayedItemCount").toInt(),
        pickCode = text("pickCode"), parentId = text("parentId"), lastParentPath = text("lastParentPath"),
        tmdbid = text("tmdbid")
    )
}
