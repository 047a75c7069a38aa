package com.pelnolor.afusekt

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelnolor.afusekt.dao.MediaServerLineDao
import com.pelnolor.afusekt.dao.MediaServerLineDao_Impl
import com.pelnolor.afusekt.dao.MovieDataDao
import com.pelnolor.afusekt.dao.MovieDataDao_Impl
import com.pelnolor.afusekt.dao.PlayHistoryDao
import com.pelnolor.afusekt.dao.PlayHistoryDao_Impl
import com.pelnolor.afusekt.dao.TvDataDao
import com.pelnolor.afusekt.dao.TvDataDao_Impl
import com.pelnolor.afusekt.dao.VideoDataDao
import com.pelnolor.afusekt.dao.VideoDataDao_Impl
import com.pelnolor.afusekt.dao.VideoInfoDao
import com.pelnolor.afusekt.dao.VideoInfoDao_Impl
import com.pelnolor.afusekt.dao.VideoSourceDao
import com.pelnolor.afusekt.dao.VideoSourceDao_Impl
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val videoSourceDaoLazy: Lazy<VideoSourceDao> = lazy {
    VideoSourceDao_Impl(this) as VideoSourceDao
  }

  private val movieDataDaoLazy: Lazy<MovieDataDao> = lazy {
    MovieDataDao_Impl(this) as MovieDataDao
  }

  private val tvDataDaoLazy: Lazy<TvDataDao> = lazy {
    TvDataDao_Impl(this) as TvDataDao
  }

  private val playHistoryDaoLazy: Lazy<PlayHistoryDao> = lazy {
    PlayHistoryDao_Impl(this) as PlayHistoryDao
  }

  private val videoDataDaoLazy: Lazy<VideoDataDao> = lazy {
    VideoDataDao_Impl(this) as VideoDataDao
  }

  private val videoInfoDaoLazy: Lazy<VideoInfoDao> = lazy {
    VideoInfoDao_Impl(this) as VideoInfoDao
  }

  private val mediaServerLineDaoLazy: Lazy<MediaServerLineDao> = lazy {
    MediaServerLineDao_Impl(this) as MediaServerLineDao
  }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(24, "98e7f6832b23341d047522a0ea53bb46", "c3f26aebeafefcfcd309dd409b231f0f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VideoSource` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `account` TEXT NOT NULL, `pass` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `token` TEXT NOT NULL, `path` TEXT NOT NULL, `otpCode` TEXT NOT NULL DEFAULT '', `refresh` INTEGER NOT NULL, `isScan` INTEGER NOT NULL, `show` INTEGER NOT NULL, `backup` TEXT NOT NULL DEFAULT '', `sort` INTEGER NOT NULL, `icon` TEXT NOT NULL DEFAULT '', `lockPassword` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MovieData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceFiles` TEXT NOT NULL DEFAULT '', `fileName` TEXT NOT NULL DEFAULT '', `sourceType` TEXT NOT NULL DEFAULT '', `sourceId` TEXT NOT NULL DEFAULT '', `videoYear` TEXT NOT NULL DEFAULT '', `videoName` TEXT NOT NULL DEFAULT '', `voteAverage` REAL NOT NULL, `videoId` TEXT NOT NULL DEFAULT '', `collectionBackdropPath` TEXT NOT NULL, `collectionId` TEXT NOT NULL, `collectionName` TEXT NOT NULL, `collectionPosterPath` TEXT NOT NULL, `posterPath` TEXT NOT NULL DEFAULT '', `categories` TEXT NOT NULL DEFAULT '', `overview` TEXT NOT NULL DEFAULT '', `releaseDate` TEXT NOT NULL DEFAULT '', `runtime` TEXT NOT NULL DEFAULT '', `backdropPath` TEXT NOT NULL DEFAULT '', `imdbId` TEXT NOT NULL DEFAULT '', `actor` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL DEFAULT '', `date` INTEGER, `subtitlePath` TEXT NOT NULL DEFAULT '', `show` INTEGER NOT NULL, `see` INTEGER NOT NULL, `collection` INTEGER NOT NULL, `series` TEXT NOT NULL DEFAULT '-1', `logo` TEXT NOT NULL DEFAULT '', `finish` INTEGER NOT NULL, `traktId` TEXT NOT NULL, `certification` TEXT NOT NULL, `productionCompanies` TEXT NOT NULL, `externalUrls` TEXT NOT NULL, `size` INTEGER NOT NULL, `tagline` TEXT NOT NULL, `pickCode` TEXT NOT NULL DEFAULT '', `parentId` TEXT NOT NULL DEFAULT '', `lastParentPath` TEXT NOT NULL DEFAULT '', `tmdbid` TEXT NOT NULL DEFAULT '')")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MovieData_sourceFiles` ON `MovieData` (`sourceFiles`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_MovieData_videoId_finish_date` ON `MovieData` (`videoId`, `finish`, `date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_MovieData_sourceId_show` ON `MovieData` (`sourceId`, `show`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TvData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceFiles` TEXT NOT NULL DEFAULT '', `fileName` TEXT NOT NULL DEFAULT '', `sourceType` TEXT NOT NULL DEFAULT '', `sourceId` TEXT NOT NULL DEFAULT '', `videoYear` TEXT NOT NULL DEFAULT '', `tvID` TEXT NOT NULL DEFAULT '', `tvName` TEXT NOT NULL DEFAULT '', `tvSeason` INTEGER NOT NULL, `tvEpisode` INTEGER NOT NULL, `genreIds` TEXT NOT NULL DEFAULT '', `posterPath` TEXT NOT NULL DEFAULT '', `backdropPath` TEXT NOT NULL DEFAULT '', `overview` TEXT NOT NULL DEFAULT '', `firstAirDate` TEXT NOT NULL DEFAULT '', `voteAverage` REAL NOT NULL, `tvSeasonPosterPath` TEXT NOT NULL DEFAULT '', `tvEpisodeName` TEXT NOT NULL DEFAULT '', `tvEpisodePosterPath` TEXT NOT NULL DEFAULT '', `tvEpisodeOverview` TEXT NOT NULL DEFAULT '', `runtime` TEXT NOT NULL DEFAULT '', `imdbId` TEXT NOT NULL DEFAULT '', `actor` TEXT NOT NULL DEFAULT '', `path` TEXT NOT NULL DEFAULT '', `date` INTEGER, `subtitlePath` TEXT NOT NULL DEFAULT '', `show` INTEGER NOT NULL, `see` INTEGER NOT NULL, `collection` INTEGER NOT NULL, `logo` TEXT NOT NULL DEFAULT '', `progress` INTEGER NOT NULL, `progressTotal` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `traktId` TEXT NOT NULL, `certification` TEXT NOT NULL, `productionCompanies` TEXT NOT NULL, `externalUrls` TEXT NOT NULL, `size` INTEGER NOT NULL, `tagline` TEXT NOT NULL, `seasonTotalNumber` INTEGER NOT NULL, `unplayedItemCount` INTEGER NOT NULL, `pickCode` TEXT NOT NULL DEFAULT '', `parentId` TEXT NOT NULL DEFAULT '', `lastParentPath` TEXT NOT NULL DEFAULT '', `tmdbid` TEXT NOT NULL DEFAULT '')")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TvData_sourceFiles` ON `TvData` (`sourceFiles`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TvData_tvID_finish_date` ON `TvData` (`tvID`, `finish`, `date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TvData_sourceId_show` ON `TvData` (`sourceId`, `show`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlayHistoryData` (`id` TEXT NOT NULL, `videoId` TEXT NOT NULL DEFAULT '', `videoName` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', `sourceType` TEXT NOT NULL DEFAULT '', `sourceId` TEXT NOT NULL DEFAULT '', `backdropPath` TEXT NOT NULL DEFAULT '', `progress` INTEGER NOT NULL, `progressTotal` INTEGER NOT NULL, `path` TEXT NOT NULL DEFAULT '', `subtitle` TEXT NOT NULL DEFAULT '', `date` INTEGER, `player` TEXT NOT NULL DEFAULT 'MPV', `finish` INTEGER NOT NULL, `logo` TEXT NOT NULL DEFAULT '', `imdb` TEXT NOT NULL DEFAULT '', `show` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlayHistoryData_videoId_date` ON `PlayHistoryData` (`videoId`, `date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlayHistoryData_finish_show` ON `PlayHistoryData` (`finish`, `show`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VideoInfoTable` (`id` TEXT NOT NULL, `videoInfo` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MediaServerLineTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverName` TEXT NOT NULL DEFAULT '', `sourceId` TEXT NOT NULL DEFAULT '', `serverLine` TEXT NOT NULL DEFAULT '', `isNow` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98e7f6832b23341d047522a0ea53bb46')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `VideoSource`")
        connection.execSQL("DROP TABLE IF EXISTS `MovieData`")
        connection.execSQL("DROP TABLE IF EXISTS `TvData`")
        connection.execSQL("DROP TABLE IF EXISTS `PlayHistoryData`")
        connection.execSQL("DROP TABLE IF EXISTS `VideoInfoTable`")
        connection.execSQL("DROP TABLE IF EXISTS `MediaServerLineTable`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsVideoSource: MutableMap<String, TableInfo.Column> = mutableMapOf<String, Column>()
        _columnsVideoSource.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("name", Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("account", Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("pass", Column("pass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("sourceType", Column("sourceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("token", Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("path", Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("otpCode", Column("otpCode", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("refresh", Column("refresh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("isScan", Column("isScan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("show", Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("backup", Column("backup", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("sort", Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("icon", Column("icon", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoSource.put("lockPassword", Column("lockPassword", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoSource: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
        val _indicesVideoSource: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
        val _infoVideoSource: TableInfo = TableInfo("VideoSource", _columnsVideoSource, _foreignKeysVideoSource, _indicesVideoSource)
        val _existingVideoSource: TableInfo = read(connection, "VideoSource")
        if (!_infoVideoSource.equals(_existingVideoSource)) {
          return ValidationResult(false, """
              |VideoSource(com.pelnolor.afusekt.liveData.VideoSource).
              | Expected:
              |""".trimMargin() + _infoVideoSource + """
              |
              | Found:
              |""".trimMargin() + _existingVideoSource)
        }
        val _columnsMovieData: MutableMap<String, TableInfo.Column> = mutableMapOf<String, Column>()
        _columnsMovieData.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("sourceFiles", Column("sourceFiles", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("fileName", Column("fileName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("sourceType", Column("sourceType", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("sourceId", Column("sourceId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("videoYear", Column("videoYear", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("videoName", Column("videoName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("voteAverage", Column("voteAverage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("videoId", Column("videoId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("collectionBackdropPath", Column("collectionBackdropPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("collectionId", Column("collectionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("collectionName", Column("collectionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("collectionPosterPath", Column("collectionPosterPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("posterPath", Column("posterPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("categories", Column("categories", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("overview", Column("overview", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("releaseDate", Column("releaseDate", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("runtime", Column("runtime", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("backdropPath", Column("backdropPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("imdbId", Column("imdbId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("actor", Column("actor", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("path", Column("path", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("date", Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("subtitlePath", Column("subtitlePath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("show", Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("see", Column("see", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("collection", Column("collection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("series", Column("series", "TEXT", true, 0, "'-1'", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("logo", Column("logo", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("finish", Column("finish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("traktId", Column("traktId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("certification", Column("certification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("productionCompanies", Column("productionCompanies", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("externalUrls", Column("externalUrls", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("size", Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("tagline", Column("tagline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("pickCode", Column("pickCode", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("parentId", Column("parentId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("lastParentPath", Column("lastParentPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMovieData.put("tmdbid", Column("tmdbid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMovieData: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
        val _indicesMovieData: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
        _indicesMovieData.add(Index("index_MovieData_sourceFiles", true, listOf("sourceFiles"), listOf("ASC")))
        _indicesMovieData.add(Index("index_MovieData_videoId_finish_date", false, listOf("videoId", "finish", "date"), listOf("ASC", "ASC", "ASC")))
        _indicesMovieData.add(Index("index_MovieData_sourceId_show", false, listOf("sourceId", "show"), listOf("ASC", "ASC")))
        val _infoMovieData: TableInfo = TableInfo("MovieData", _columnsMovieData, _foreignKeysMovieData, _indicesMovieData)
        val _existingMovieData: TableInfo = read(connection, "MovieData")
        if (!_infoMovieData.equals(_existingMovieData)) {
          return ValidationResult(false, """
              |MovieData(com.pelnolor.afusekt.liveData.MovieData).
              | Expected:
              |""".trimMargin() + _infoMovieData + """
              |
              | Found:
              |""".trimMargin() + _existingMovieData)
        }
        val _columnsTvData: MutableMap<String, TableInfo.Column> = mutableMapOf<String, Column>()
        _columnsTvData.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("sourceFiles", Column("sourceFiles", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("fileName", Column("fileName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("sourceType", Column("sourceType", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("sourceId", Column("sourceId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("videoYear", Column("videoYear", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tvID", Column("tvID", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tvName", Column("tvName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tvSeason", Column("tvSeason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tvEpisode", Column("tvEpisode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("genreIds", Column("genreIds", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("posterPath", Column("posterPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("backdropPath", Column("backdropPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("overview", Column("overview", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("firstAirDate", Column("firstAirDate", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("voteAverage", Column("voteAverage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tvSeasonPosterPath", Column("tvSeasonPosterPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tvEpisodeName", Column("tvEpisodeName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tvEpisodePosterPath", Column("tvEpisodePosterPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tvEpisodeOverview", Column("tvEpisodeOverview", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("runtime", Column("runtime", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("imdbId", Column("imdbId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("actor", Column("actor", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("path", Column("path", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("date", Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("subtitlePath", Column("subtitlePath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("show", Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("see", Column("see", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("collection", Column("collection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("logo", Column("logo", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("progress", Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("progressTotal", Column("progressTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("finish", Column("finish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("traktId", Column("traktId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("certification", Column("certification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("productionCompanies", Column("productionCompanies", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("externalUrls", Column("externalUrls", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("size", Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tagline", Column("tagline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("seasonTotalNumber", Column("seasonTotalNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("unplayedItemCount", Column("unplayedItemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("pickCode", Column("pickCode", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("parentId", Column("parentId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("lastParentPath", Column("lastParentPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsTvData.put("tmdbid", Column("tmdbid", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTvData: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
        val _indicesTvData: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
        _indicesTvData.add(Index("index_TvData_sourceFiles", true, listOf("sourceFiles"), listOf("ASC")))
        _indicesTvData.add(Index("index_TvData_tvID_finish_date", false, listOf("tvID", "finish", "date"), listOf("ASC", "ASC", "ASC")))
        _indicesTvData.add(Index("index_TvData_sourceId_show", false, listOf("sourceId", "show"), listOf("ASC", "ASC")))
        val _infoTvData: TableInfo = TableInfo("TvData", _columnsTvData, _foreignKeysTvData, _indicesTvData)
        val _existingTvData: TableInfo = read(connection, "TvData")
        if (!_infoTvData.equals(_existingTvData)) {
          return ValidationResult(false, """
              |TvData(com.pelnolor.afusekt.liveData.TvData).
              | Expected:
              |""".trimMargin() + _infoTvData + """
              |
              | Found:
              |""".trimMargin() + _existingTvData)
        }
        val _columnsPlayHistoryData: MutableMap<String, TableInfo.Column> = mutableMapOf<String, Column>()
        _columnsPlayHistoryData.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("videoId", Column("videoId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("videoName", Column("videoName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("type", Column("type", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("sourceType", Column("sourceType", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("sourceId", Column("sourceId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("backdropPath", Column("backdropPath", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("progress", Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("progressTotal", Column("progressTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("path", Column("path", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("subtitle", Column("subtitle", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("date", Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("player", Column("player", "TEXT", true, 0, "'MPV'", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("finish", Column("finish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("logo", Column("logo", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("imdb", Column("imdb", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistoryData.put("show", Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlayHistoryData: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
        val _indicesPlayHistoryData: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
        _indicesPlayHistoryData.add(Index("index_PlayHistoryData_videoId_date", false, listOf("videoId", "date"), listOf("ASC", "ASC")))
        _indicesPlayHistoryData.add(Index("index_PlayHistoryData_finish_show", false, listOf("finish", "show"), listOf("ASC", "ASC")))
        val _infoPlayHistoryData: TableInfo = TableInfo("PlayHistoryData", _columnsPlayHistoryData, _foreignKeysPlayHistoryData, _indicesPlayHistoryData)
        val _existingPlayHistoryData: TableInfo = read(connection, "PlayHistoryData")
        if (!_infoPlayHistoryData.equals(_existingPlayHistoryData)) {
          return ValidationResult(false, """
              |PlayHistoryData(com.pelnolor.afusekt.liveData.PlayHistoryData).
              | Expected:
              |""".trimMargin() + _infoPlayHistoryData + """
              |
              | Found:
              |""".trimMargin() + _existingPlayHistoryData)
        }
        val _columnsVideoInfoTable: MutableMap<String, TableInfo.Column> = mutableMapOf<String, Column>()
        _columnsVideoInfoTable.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoInfoTable.put("videoInfo", Column("videoInfo", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoInfoTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
        val _indicesVideoInfoTable: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
        val _infoVideoInfoTable: TableInfo = TableInfo("VideoInfoTable", _columnsVideoInfoTable, _foreignKeysVideoInfoTable, _indicesVideoInfoTable)
        val _existingVideoInfoTable: TableInfo = read(connection, "VideoInfoTable")
        if (!_infoVideoInfoTable.equals(_existingVideoInfoTable)) {
          return ValidationResult(false, """
              |VideoInfoTable(com.pelnolor.afusekt.liveData.VideoInfoTable).
              | Expected:
              |""".trimMargin() + _infoVideoInfoTable + """
              |
              | Found:
              |""".trimMargin() + _existingVideoInfoTable)
        }
        val _columnsMediaServerLineTable: MutableMap<String, TableInfo.Column> = mutableMapOf<String, Column>()
        _columnsMediaServerLineTable.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaServerLineTable.put("serverName", Column("serverName", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaServerLineTable.put("sourceId", Column("sourceId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaServerLineTable.put("serverLine", Column("serverLine", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaServerLineTable.put("isNow", Column("isNow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMediaServerLineTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf<ForeignKey>()
        val _indicesMediaServerLineTable: MutableSet<TableInfo.Index> = mutableSetOf<Index>()
        val _infoMediaServerLineTable: TableInfo = TableInfo("MediaServerLineTable", _columnsMediaServerLineTable, _foreignKeysMediaServerLineTable, _indicesMediaServerLineTable)
        val _existingMediaServerLineTable: TableInfo = read(connection, "MediaServerLineTable")
        if (!_infoMediaServerLineTable.equals(_existingMediaServerLineTable)) {
          return ValidationResult(false, """
              |MediaServerLineTable(com.pelnolor.afusekt.liveData.MediaServerLineTable).
              | Expected:
              |""".trimMargin() + _infoMediaServerLineTable + """
              |
              | Found:
              |""".trimMargin() + _existingMediaServerLineTable)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoSource", "MovieData", "TvData", "PlayHistoryData", "VideoInfoTable", "MediaServerLineTable")
  }

  public override fun clearAllTables() {
    super.performClear(true, "VideoSource", "MovieData", "TvData", "PlayHistoryData", "VideoInfoTable", "MediaServerLineTable")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(VideoSourceDao::class, emptyList())
    _typeConvertersMap.put(MovieDataDao::class, emptyList())
    _typeConvertersMap.put(TvDataDao::class, emptyList())
    _typeConvertersMap.put(PlayHistoryDao::class, emptyList())
    _typeConvertersMap.put(VideoDataDao::class, emptyList())
    _typeConvertersMap.put(VideoInfoDao::class, emptyList())
    _typeConvertersMap.put(MediaServerLineDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getVideoSourceDao(): VideoSourceDao = videoSourceDaoLazy.value

  public override fun getMovieDataDao(): MovieDataDao = movieDataDaoLazy.value

  public override fun getTvDataDao(): TvDataDao = tvDataDaoLazy.value

  public override fun getPlayHistoryDao(): PlayHistoryDao = playHistoryDaoLazy.value

  public override fun getVideoDataDao(): VideoDataDao = videoDataDaoLazy.value

  public override fun getVideoInfoDao(): VideoInfoDao = videoInfoDaoLazy.value

  public override fun getMediaServerLineDao(): MediaServerLineDao = mediaServerLineDaoLazy.value
}
