/*
 * Stores and reads play-history rows in the PlayHistoryData table of a Room database. Writes go
 * through three entity adapters built once in init, while each read prepares its own SQL on a
 * connection handed out by performBlocking, performSuspending or the invalidation tracker. Result
 * rows are mapped back into the full PlayHistoryData entity or the smaller PlayHistoryMiniData.
 * SELECT * queries look columns up by name, and the paged query reads them by position. The
 * LiveData and PagingSource results query again whenever PlayHistoryData is invalidated, so a
 * write through any method here makes them refresh.
 */
package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import app.dao.actions.MediaDbQuery
import com.pelnolor.afusekt.liveData.PlayHistoryData

/**
 * Silences the compiler warnings for the casts of query results to generic LiveData and list types
 * further down; those casts are not checked at run time.
 */
@Suppress("UNCHECKED_CAST")
class PlayHistoryDao_Impl(database: RoomDatabase) : PlayHistoryDao {
   /**
    * All queries and writes run against this database; none of the adapters keeps a connection,
    * and each is handed one per call.
    */
   val database: RoomDatabase

   /**
    * Writes all 17 columns with INSERT OR REPLACE, so a row that clashes with an existing one on a
    * unique key replaces that row instead of making the insert fail.
    */
   val insertAdapter: EntityInsertAdapter<PlayHistoryData>

   /**
    * Matches rows by id alone; the other fields of the entity passed in play no part, and an id
    * with no row deletes nothing.
    */
   val deleteAdapter: EntityDeleteOrUpdateAdapter<PlayHistoryData>

   /**
    * Rewrites every column of the row whose id equals the entity's id, with the values taken from
    * the entity.
    */
   val updateAdapter: EntityDeleteOrUpdateAdapter<PlayHistoryData>

   /**
    * Only builds the adapter objects here, so constructing the DAO runs no SQL against the
    * database.
    */
   init {
         this.database = database
         this.insertAdapter = object : EntityInsertAdapter<PlayHistoryData>() {
            protected override fun createQuery(): String {
                  return "INSERT OR REPLACE INTO `PlayHistoryData` (`id`,`videoId`,`videoName`,`type`,`sourceType`,`sourceId`,`backdropPath`,`progress`,`progressTotal`,`path`,`subtitle`,`date`,`player`,`finish`,`logo`,`imdb`,`show`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Parameter numbers follow the column list in createQuery, from 1 for id to 17 for
            // show. Adding, removing or moving a column means renumbering both the list and these
            // binds, or values land in the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: PlayHistoryData) {
                  statement.bindText(1, entity.id)
                  statement.bindText(2, entity.videoId)
                  statement.bindText(3, entity.videoName)
                  statement.bindText(4, entity.type)
                  statement.bindText(5, entity.sourceType)
                  statement.bindText(6, entity.sourceId)
                  statement.bindText(7, entity.backdropPath)
                  // progress and progressTotal are Ints widened to SQLite INTEGER; every reader
                  // narrows them back with toInt.
                  statement.bindLong(8, entity.progress.toLong())
                  statement.bindLong(9, entity.progressTotal.toLong())
                  statement.bindText(10, entity.path)
                  statement.bindText(11, entity.subtitle)
                  // date is the only nullable column here; a null entity date is written as SQL
                  // NULL at position 12 because bindLong takes a non-null Long.
                  val _tmpDate: Long? = entity.date
                  if (_tmpDate == null) {
                     statement.bindNull(12)
                  } else {
                     statement.bindLong(12, _tmpDate)
                  }
                  statement.bindText(13, entity.player)
                  // Booleans are stored as 1 or 0. Every reader below turns them back with != 0,
                  // so any nonzero stored value reads as true.
                  statement.bindLong(14, (if (entity.finish) 1 else 0).toLong())
                  statement.bindText(15, entity.logo)
                  statement.bindText(16, entity.imdb)
                  statement.bindLong(17, (if (entity.show) 1 else 0).toLong())
            }
         }
         this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<PlayHistoryData>() {
            protected override fun createQuery(): String {
                  return "DELETE FROM `PlayHistoryData` WHERE `id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: PlayHistoryData) {
                  statement.bindText(1, entity.id)
            }
         }
         this.updateAdapter = object : EntityDeleteOrUpdateAdapter<PlayHistoryData>() {
            protected override fun createQuery(): String {
                  // With OR ABORT, a constraint violation throws and undoes this statement's
                  // changes. An entity whose id matches no row changes nothing and raises no
                  // error.
                  return "UPDATE OR ABORT `PlayHistoryData` SET `id` = ?,`videoId` = ?,`videoName` = ?,`type` = ?,`sourceType` = ?,`sourceId` = ?,`backdropPath` = ?,`progress` = ?,`progressTotal` = ?,`path` = ?,`subtitle` = ?,`date` = ?,`player` = ?,`finish` = ?,`logo` = ?,`imdb` = ?,`show` = ? WHERE `id` = ?"
            }

            protected override fun bind(statement: SQLiteStatement, entity: PlayHistoryData) {
                  // Reading id once lets the same string feed both the SET value at 1 and the
                  // WHERE value at 18, so the updated row keeps its id.
                  val _tmpId = entity.id
                  statement.bindText(1, _tmpId)
                  statement.bindText(2, entity.videoId)
                  statement.bindText(3, entity.videoName)
                  statement.bindText(4, entity.type)
                  statement.bindText(5, entity.sourceType)
                  statement.bindText(6, entity.sourceId)
                  statement.bindText(7, entity.backdropPath)
                  statement.bindLong(8, entity.progress.toLong())
                  statement.bindLong(9, entity.progressTotal.toLong())
                  statement.bindText(10, entity.path)
                  statement.bindText(11, entity.subtitle)
                  val _tmpDate: Long? = entity.date
                  if (_tmpDate == null) {
                     statement.bindNull(12)
                  } else {
                     statement.bindLong(12, _tmpDate)
                  }
                  statement.bindText(13, entity.player)
                  statement.bindLong(14, (if (entity.finish) 1 else 0).toLong())
                  statement.bindText(15, entity.logo)
                  statement.bindText(16, entity.imdb)
                  statement.bindLong(17, (if (entity.show) 1 else 0).toLong())
                  // the WHERE clause matches on the same id
                  statement.bindText(18, _tmpId)
            }
         }
   }

   /**
    * Gives pages of unfinished entries, one per videoId, newest first. Room's
    * LimitOffsetPagingSource adds the LIMIT and OFFSET for each page and drops the source when the
    * table changes, so the pager loads again after a write.
    */
   override fun getAllPage(): PagingSource<Int, PlayHistoryMiniData> {
         // The inner query keeps rows with finish=0, newest first, and the outer GROUP BY videoId
         // leaves one row per video. The outer ORDER BY then sorts those rows by date. videoId and
         // date appear in the inner list only so the outer clauses can name them; they are not
         // returned. progressTotal is selected twice, so the positions are id 0, player 1,
         // sourceId 2, progressTotal 3 and 8, backdropPath 4, videoName 5, sourceType 6, type 7,
         // progress 9, path 10 and logo 11.
         var _sql_tmp = " \n        SELECT id,player,sourceId,progressTotal,backdropPath,videoName,sourceType,type,progressTotal,progress,path,logo FROM \n        (SELECT id,sourceId,player,progressTotal,backdropPath,videoName,sourceType,type,progressTotal,progress,path,videoId,date,logo FROM \n            PlayHistoryData WHERE finish=0  ORDER BY date DESC   ) GROUP BY videoId ORDER BY date DESC\n        ";
         // The binding lambda is empty because this query itself has no placeholders.
         var _statement = RoomRawQuery(_sql_tmp) { }
         // Naming PlayHistoryData here ties the source's invalidation to writes on that table.
         return object : LimitOffsetPagingSource<PlayHistoryMiniData>(_statement, database, "PlayHistoryData") {
            /**
             * Runs once per page on the query after paging has added its limit and offset, and
             * maps each row by the fixed column positions listed above.
             */
            protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<PlayHistoryMiniData> {
                  // The arguments make this a read-only call outside a transaction, and it
                  // suspends rather than blocking the caller's thread.
                  return performSuspending(database, true, false) { _connection: SQLiteConnection ->
                     val _stmt = _connection.prepare(limitOffsetQuery.sql)
                     try {
                        // Binding has to come before the first step, because the paging parameters
                        // of the page are supplied through this function.
                        limitOffsetQuery.getBindingFunction().invoke(_stmt)
                        // columns follow the order of the SELECT list
                        val _result = ArrayList<PlayHistoryMiniData>()
                        // step returns false once the rows run out, so a page past the end gives
                        // an empty list rather than an error.
                        while (_stmt.step()) {
                           val _tmpId = _stmt.getText(0)
                           val _tmpPlayer = _stmt.getText(1)
                           val _tmpSourceId = _stmt.getText(2)
                           // Position 3 is used for progressTotal and its duplicate at 8 is never
                           // read, which is why progress is taken from 9.
                           val _tmpProgressTotal = _stmt.getLong(3)
                           val _tmpBackdropPath = _stmt.getText(4)
                           val _tmpVideoName = _stmt.getText(5)
                           val _tmpSourceType = _stmt.getText(6)
                           val _tmpType = _stmt.getText(7)
                           val _tmpProgress = _stmt.getLong(9)
                           val _tmpPath = _stmt.getText(10)
                           val _tmpLogo = _stmt.getText(11)
                           // Both Long values are narrowed with toInt to fit the Int fields of
                           // PlayHistoryMiniData.
                           _result.add(PlayHistoryMiniData(id = _tmpId, player = _tmpPlayer, sourceId = _tmpSourceId, progressTotal = _tmpProgressTotal.toInt(), backdropPath = _tmpBackdropPath, videoName = _tmpVideoName, sourceType = _tmpSourceType, type = _tmpType, progress = _tmpProgress.toInt(), path = _tmpPath, logo = _tmpLogo))
                        }
                        _result
                     } finally {
                        _stmt.close()
                     }
                  }
            }
         }
   }

   /**
    * Blocking, read-only call outside a transaction; it returns null when the source has no rows.
    */
   override fun findBySourceId(id: String): PlayHistoryData? {
         // The newest row of the source, across all of its videoIds.
         var _sql_tmp = "SELECT * FROM PlayHistoryData WHERE sourceId = ? ORDER BY date DESC LIMIT 1"
         return performBlocking(database, true, false) { _connection: SQLiteConnection ->
            var _stmt = _connection.prepare(_sql_tmp)
            try {
               // The single placeholder takes the source id; binding has to happen before
               // getColumnIndexOrThrow and step.
               _stmt.bindText(1, id)
               // Looking indices up by name means the column order of SELECT * does not matter; a
               // missing column throws before any row is read.
               var _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
               var _cursorIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
               var _cursorIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
               var _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
               var _cursorIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
               var _cursorIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
               var _cursorIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
               var _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
               var _cursorIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
               var _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
               var _cursorIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
               var _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
               var _cursorIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
               var _cursorIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
               var _cursorIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
               var _cursorIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
               var _cursorIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
               val _result: PlayHistoryData?
               if (_stmt.step()) {
                  val _tmpId = _stmt.getText(_cursorIndexOfId)
                  val _tmpVideoId = _stmt.getText(_cursorIndexOfVideoId)
                  val _tmpVideoName = _stmt.getText(_cursorIndexOfVideoName)
                  val _tmpType = _stmt.getText(_cursorIndexOfType)
                  val _tmpSourceType = _stmt.getText(_cursorIndexOfSourceType)
                  val _tmpSourceId = _stmt.getText(_cursorIndexOfSourceId)
                  val _tmpBackdropPath = _stmt.getText(_cursorIndexOfBackdropPath)
                  val _tmpProgress = _stmt.getLong(_cursorIndexOfProgress)
                  val _tmpProgressTotal = _stmt.getLong(_cursorIndexOfProgressTotal)
                  val _tmpPath = _stmt.getText(_cursorIndexOfPath)
                  val _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
                  val _tmpDate: Long?
                  if (_stmt.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null
                  } else {
                     _tmpDate = _stmt.getLong(_cursorIndexOfDate)
                  }
                  val _tmpPlayer = _stmt.getText(_cursorIndexOfPlayer)
                  // Any nonzero stored value becomes true, matching the 1 or 0 written by the
                  // adapters.
                  val _tmpFinish = _stmt.getLong(_cursorIndexOfFinish) != 0L
                  val _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
                  val _tmpImdb = _stmt.getText(_cursorIndexOfImdb)
                  val _tmpShow = _stmt.getLong(_cursorIndexOfShow) != 0L
                  // The constructor arguments are positional and follow the entity's column order,
                  // with progress values narrowed to Int.
                  _result = PlayHistoryData(_tmpId,_tmpVideoId,_tmpVideoName,_tmpType,_tmpSourceType,_tmpSourceId,_tmpBackdropPath,_tmpProgress.toInt(),_tmpProgressTotal.toInt(),_tmpPath,_tmpSubtitle,_tmpDate,_tmpPlayer,_tmpFinish,_tmpLogo,_tmpImdb,_tmpShow)
               } else {
                  _result = null
               }
               _result
            } finally {
               _stmt.close()
            }
         }
   }

   /**
    * The LiveData runs this query again whenever the tracker reports a change to PlayHistoryData,
    * outside a transaction. Unlike findBySourceId, the query has no ORDER BY or LIMIT, and only
    * the first row stepped is mapped.
    */
   override fun observeBySourceId(id: String): LiveData<PlayHistoryData?> {
         var _sql_tmp = "SELECT * FROM PlayHistoryData WHERE sourceId = ?"
         return this.database.invalidationTracker.createLiveData(arrayOf("PlayHistoryData"), false) { _connection: SQLiteConnection ->
            var _stmt = _connection.prepare(_sql_tmp)
            try {
               // The source id is bound again on each re-run, because every run prepares a new
               // statement.
               _stmt.bindText(1, id)
               var _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
               var _cursorIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
               var _cursorIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
               var _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
               var _cursorIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
               var _cursorIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
               var _cursorIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
               var _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
               var _cursorIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
               var _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
               var _cursorIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
               var _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
               var _cursorIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
               var _cursorIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
               var _cursorIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
               var _cursorIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
               var _cursorIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
               val _result: PlayHistoryData?
               if (_stmt.step()) {
                  val _tmpId = _stmt.getText(_cursorIndexOfId)
                  val _tmpVideoId = _stmt.getText(_cursorIndexOfVideoId)
                  val _tmpVideoName = _stmt.getText(_cursorIndexOfVideoName)
                  val _tmpType = _stmt.getText(_cursorIndexOfType)
                  val _tmpSourceType = _stmt.getText(_cursorIndexOfSourceType)
                  val _tmpSourceId = _stmt.getText(_cursorIndexOfSourceId)
                  val _tmpBackdropPath = _stmt.getText(_cursorIndexOfBackdropPath)
                  val _tmpProgress = _stmt.getLong(_cursorIndexOfProgress)
                  val _tmpProgressTotal = _stmt.getLong(_cursorIndexOfProgressTotal)
                  val _tmpPath = _stmt.getText(_cursorIndexOfPath)
                  val _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
                  val _tmpDate: Long?
                  if (_stmt.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null
                  } else {
                     _tmpDate = _stmt.getLong(_cursorIndexOfDate)
                  }
                  val _tmpPlayer = _stmt.getText(_cursorIndexOfPlayer)
                  val _tmpFinish = _stmt.getLong(_cursorIndexOfFinish) != 0L
                  val _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
                  val _tmpImdb = _stmt.getText(_cursorIndexOfImdb)
                  val _tmpShow = _stmt.getLong(_cursorIndexOfShow) != 0L
                  _result = PlayHistoryData(_tmpId,_tmpVideoId,_tmpVideoName,_tmpType,_tmpSourceType,_tmpSourceId,_tmpBackdropPath,_tmpProgress.toInt(),_tmpProgressTotal.toInt(),_tmpPath,_tmpSubtitle,_tmpDate,_tmpPlayer,_tmpFinish,_tmpLogo,_tmpImdb,_tmpShow)
               } else {
                  _result = null
               }
               _result
            } finally {
               _stmt.close()
            }
         }
   }

   override fun findDataBySourceId(id: String): PlayHistoryData? {
         // An entry's id is the played file's key, so the lookup goes by id. Only the first
         // matching row is returned, or null when there is none.
         return performBlocking(database, true, false, MediaDbQuery(id, 14)) as PlayHistoryData?
   }

   /**
    * LiveData that runs MediaDbQuery(id, 14) again on every change to PlayHistoryData. It is built
    * from the same query arguments as findDataBySourceId, and its cast to the nullable entity type
    * is unchecked.
    */
   override fun observeById(id: String): LiveData<PlayHistoryData?> =
         database.invalidationTracker.createLiveData(arrayOf("PlayHistoryData"), false, MediaDbQuery(id, 14)) as LiveData<PlayHistoryData?>

   /**
    * LiveData of PlayHistoryMiniData rows, recomputed whenever PlayHistoryData is invalidated; the
    * cast to the list type is unchecked.
    */
   override fun getRecentHistory(): LiveData<List<PlayHistoryMiniData>> =
         database.invalidationTracker.createLiveData(arrayOf("PlayHistoryData"), false, kotlinx.serialization.NoArgumentQuery(9)) as LiveData<List<PlayHistoryMiniData>>

   /**
    * Returns every row of the source, newest first, with NULL dates last. The read is read-only
    * but runs inside a transaction, because the third argument is true. An unknown source gives an
    * empty list.
    */
   override fun findListBySourceId(sourceId: String): List<PlayHistoryData> {
         var _sql_tmp = "SELECT * FROM PlayHistoryData WHERE sourceId = ? ORDER BY date DESC"
         return performBlocking(database, true, true) { _connection: SQLiteConnection ->
            var _stmt = _connection.prepare(_sql_tmp)
            try {
               _stmt.bindText(1, sourceId)
               var _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
               var _cursorIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
               var _cursorIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
               var _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
               var _cursorIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
               var _cursorIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
               var _cursorIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
               var _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
               var _cursorIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
               var _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
               var _cursorIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
               var _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
               var _cursorIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
               var _cursorIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
               var _cursorIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
               var _cursorIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
               var _cursorIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
               var _result = ArrayList<PlayHistoryData>()
               // Each step maps one row into a new entity; the list keeps the SQL order.
               while (_stmt.step()) {
                  val _item: PlayHistoryData
                  val _tmpId = _stmt.getText(_cursorIndexOfId)
                  val _tmpVideoId = _stmt.getText(_cursorIndexOfVideoId)
                  val _tmpVideoName = _stmt.getText(_cursorIndexOfVideoName)
                  val _tmpType = _stmt.getText(_cursorIndexOfType)
                  val _tmpSourceType = _stmt.getText(_cursorIndexOfSourceType)
                  val _tmpSourceId = _stmt.getText(_cursorIndexOfSourceId)
                  val _tmpBackdropPath = _stmt.getText(_cursorIndexOfBackdropPath)
                  val _tmpProgress = _stmt.getLong(_cursorIndexOfProgress)
                  val _tmpProgressTotal = _stmt.getLong(_cursorIndexOfProgressTotal)
                  val _tmpPath = _stmt.getText(_cursorIndexOfPath)
                  val _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
                  val _tmpDate: Long?
                  if (_stmt.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null
                  } else {
                     _tmpDate = _stmt.getLong(_cursorIndexOfDate)
                  }
                  val _tmpPlayer = _stmt.getText(_cursorIndexOfPlayer)
                  val _tmpFinish = _stmt.getLong(_cursorIndexOfFinish) != 0L
                  val _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
                  val _tmpImdb = _stmt.getText(_cursorIndexOfImdb)
                  val _tmpShow = _stmt.getLong(_cursorIndexOfShow) != 0L
                  _item = PlayHistoryData(_tmpId,_tmpVideoId,_tmpVideoName,_tmpType,_tmpSourceType,_tmpSourceId,_tmpBackdropPath,_tmpProgress.toInt(),_tmpProgressTotal.toInt(),_tmpPath,_tmpSubtitle,_tmpDate,_tmpPlayer,_tmpFinish,_tmpLogo,_tmpImdb,_tmpShow)
                  _result.add(_item)
               }
               _result
            } finally {
               _stmt.close()
            }
         }
   }

   /**
    * GROUP BY sourceId keeps one row per source among this video's rows, and those rows are then
    * sorted by date. The call is read-only and runs without a transaction.
    */
   override fun findListByVideoId(videoId: String): List<PlayHistoryData> {
         var _sql_tmp = "SELECT * FROM PlayHistoryData WHERE videoId = ? GROUP BY sourceId ORDER BY date DESC"
         return performBlocking(database, true, false) { _connection: SQLiteConnection ->
            var _stmt = _connection.prepare(_sql_tmp)
            try {
               _stmt.bindText(1, videoId)
               var _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
               var _cursorIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
               var _cursorIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
               var _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
               var _cursorIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
               var _cursorIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
               var _cursorIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
               var _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
               var _cursorIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
               var _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
               var _cursorIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
               var _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
               var _cursorIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
               var _cursorIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
               var _cursorIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
               var _cursorIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
               var _cursorIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
               var _result = ArrayList<PlayHistoryData>()
               while (_stmt.step()) {
                  val _item: PlayHistoryData
                  val _tmpId = _stmt.getText(_cursorIndexOfId)
                  val _tmpVideoId = _stmt.getText(_cursorIndexOfVideoId)
                  val _tmpVideoName = _stmt.getText(_cursorIndexOfVideoName)
                  val _tmpType = _stmt.getText(_cursorIndexOfType)
                  val _tmpSourceType = _stmt.getText(_cursorIndexOfSourceType)
                  val _tmpSourceId = _stmt.getText(_cursorIndexOfSourceId)
                  val _tmpBackdropPath = _stmt.getText(_cursorIndexOfBackdropPath)
                  val _tmpProgress = _stmt.getLong(_cursorIndexOfProgress)
                  val _tmpProgressTotal = _stmt.getLong(_cursorIndexOfProgressTotal)
                  val _tmpPath = _stmt.getText(_cursorIndexOfPath)
                  val _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
                  val _tmpDate: Long?
                  if (_stmt.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null
                  } else {
                     _tmpDate = _stmt.getLong(_cursorIndexOfDate)
                  }
                  val _tmpPlayer = _stmt.getText(_cursorIndexOfPlayer)
                  val _tmpFinish = _stmt.getLong(_cursorIndexOfFinish) != 0L
                  val _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
                  val _tmpImdb = _stmt.getText(_cursorIndexOfImdb)
                  val _tmpShow = _stmt.getLong(_cursorIndexOfShow) != 0L
                  _item = PlayHistoryData(_tmpId,_tmpVideoId,_tmpVideoName,_tmpType,_tmpSourceType,_tmpSourceId,_tmpBackdropPath,_tmpProgress.toInt(),_tmpProgressTotal.toInt(),_tmpPath,_tmpSubtitle,_tmpDate,_tmpPlayer,_tmpFinish,_tmpLogo,_tmpImdb,_tmpShow)
                  _result.add(_item)
               }
               _result
            } finally {
               _stmt.close()
            }
         }
   }

   /**
    * Deletes every row whose id is in the list with a single statement, in a write transaction on
    * a suspending call.
    */
   override suspend fun deleteByIds(list: List<String>) {
         // The SQL is built at call time because the number of placeholders depends on the list.
         // For example, ids a, b and c give DELETE FROM PlayHistoryData WHERE id IN (?,?,?), bound
         // at 1, 2 and 3.
         val _builder = StringBuilder()
         _builder.append("DELETE FROM PlayHistoryData WHERE id IN (")
         // one placeholder per id in the list
         appendPlaceholders(_builder, list.size)
         _builder.append(")")
         val _sql = _builder.toString()
         // The arguments make this a write (read-only false) inside a transaction, so a failure
         // rolls back the whole delete.
         performSuspending(database, false, true) { _connection: SQLiteConnection ->
            val _stmt = _connection.prepare(_sql)
            try {
               // SQLite parameters count from 1, so the index starts at 1 and follows the list
               // order; a repeated id just matches the same row again.
               var _argIndex = 1
               for (_item in list) {
                  _stmt.bindText(_argIndex, _item)
                  _argIndex++
               }
               // A DELETE yields no rows, so a single step runs it to completion.
               _stmt.step()
            } finally {
               _stmt.close()
            }
         }
   }

   /**
    * Returns the whole table newest first, with NULL dates last, read inside a read-only
    * transaction; an empty table gives an empty list.
    */
   override fun getAll(): List<PlayHistoryData> {
         var _sql_tmp = "SELECT * FROM PlayHistoryData ORDER BY date DESC"
         return performBlocking(database, true, true) { _connection: SQLiteConnection ->
            var _stmt = _connection.prepare(_sql_tmp)
            try {
               var _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
               var _cursorIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
               var _cursorIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
               var _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
               var _cursorIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
               var _cursorIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
               var _cursorIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
               var _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
               var _cursorIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
               var _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
               var _cursorIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
               var _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
               var _cursorIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
               var _cursorIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
               var _cursorIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
               var _cursorIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
               var _cursorIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
               var _result = ArrayList<PlayHistoryData>()
               while (_stmt.step()) {
                  val _item: PlayHistoryData
                  val _tmpId = _stmt.getText(_cursorIndexOfId)
                  val _tmpVideoId = _stmt.getText(_cursorIndexOfVideoId)
                  val _tmpVideoName = _stmt.getText(_cursorIndexOfVideoName)
                  val _tmpType = _stmt.getText(_cursorIndexOfType)
                  val _tmpSourceType = _stmt.getText(_cursorIndexOfSourceType)
                  val _tmpSourceId = _stmt.getText(_cursorIndexOfSourceId)
                  val _tmpBackdropPath = _stmt.getText(_cursorIndexOfBackdropPath)
                  val _tmpProgress = _stmt.getLong(_cursorIndexOfProgress)
                  val _tmpProgressTotal = _stmt.getLong(_cursorIndexOfProgressTotal)
                  val _tmpPath = _stmt.getText(_cursorIndexOfPath)
                  val _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
                  val _tmpDate: Long?
                  if (_stmt.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null
                  } else {
                     _tmpDate = _stmt.getLong(_cursorIndexOfDate)
                  }
                  val _tmpPlayer = _stmt.getText(_cursorIndexOfPlayer)
                  val _tmpFinish = _stmt.getLong(_cursorIndexOfFinish) != 0L
                  val _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
                  val _tmpImdb = _stmt.getText(_cursorIndexOfImdb)
                  val _tmpShow = _stmt.getLong(_cursorIndexOfShow) != 0L
                  _item = PlayHistoryData(_tmpId,_tmpVideoId,_tmpVideoName,_tmpType,_tmpSourceType,_tmpSourceId,_tmpBackdropPath,_tmpProgress.toInt(),_tmpProgressTotal.toInt(),_tmpPath,_tmpSubtitle,_tmpDate,_tmpPlayer,_tmpFinish,_tmpLogo,_tmpImdb,_tmpShow)
                  _result.add(_item)
               }
               _result
            } finally {
               _stmt.close()
            }
         }
   }

   /**
    * Same query and mapping as getAll, but the LiveData runs it again on every change to
    * PlayHistoryData and emits the new list.
    */
   override fun observeAll(): LiveData<List<PlayHistoryData>> {
         var _sql_tmp = "SELECT * FROM PlayHistoryData ORDER BY date DESC"
         return this.database.invalidationTracker.createLiveData(arrayOf("PlayHistoryData"), false) { _connection: SQLiteConnection ->
            var _stmt = _connection.prepare(_sql_tmp)
            try {
               var _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
               var _cursorIndexOfVideoId = getColumnIndexOrThrow(_stmt, "videoId")
               var _cursorIndexOfVideoName = getColumnIndexOrThrow(_stmt, "videoName")
               var _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
               var _cursorIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
               var _cursorIndexOfSourceId = getColumnIndexOrThrow(_stmt, "sourceId")
               var _cursorIndexOfBackdropPath = getColumnIndexOrThrow(_stmt, "backdropPath")
               var _cursorIndexOfProgress = getColumnIndexOrThrow(_stmt, "progress")
               var _cursorIndexOfProgressTotal = getColumnIndexOrThrow(_stmt, "progressTotal")
               var _cursorIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
               var _cursorIndexOfSubtitle = getColumnIndexOrThrow(_stmt, "subtitle")
               var _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
               var _cursorIndexOfPlayer = getColumnIndexOrThrow(_stmt, "player")
               var _cursorIndexOfFinish = getColumnIndexOrThrow(_stmt, "finish")
               var _cursorIndexOfLogo = getColumnIndexOrThrow(_stmt, "logo")
               var _cursorIndexOfImdb = getColumnIndexOrThrow(_stmt, "imdb")
               var _cursorIndexOfShow = getColumnIndexOrThrow(_stmt, "show")
               val _result = ArrayList<PlayHistoryData>()
               while (_stmt.step()) {
                  val _item: PlayHistoryData
                  val _tmpId = _stmt.getText(_cursorIndexOfId)
                  val _tmpVideoId = _stmt.getText(_cursorIndexOfVideoId)
                  val _tmpVideoName = _stmt.getText(_cursorIndexOfVideoName)
                  val _tmpType = _stmt.getText(_cursorIndexOfType)
                  val _tmpSourceType = _stmt.getText(_cursorIndexOfSourceType)
                  val _tmpSourceId = _stmt.getText(_cursorIndexOfSourceId)
                  val _tmpBackdropPath = _stmt.getText(_cursorIndexOfBackdropPath)
                  val _tmpProgress = _stmt.getLong(_cursorIndexOfProgress)
                  val _tmpProgressTotal = _stmt.getLong(_cursorIndexOfProgressTotal)
                  val _tmpPath = _stmt.getText(_cursorIndexOfPath)
                  val _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
                  val _tmpDate: Long?
                  if (_stmt.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null
                  } else {
                     _tmpDate = _stmt.getLong(_cursorIndexOfDate)
                  }
                  val _tmpPlayer = _stmt.getText(_cursorIndexOfPlayer)
                  val _tmpFinish = _stmt.getLong(_cursorIndexOfFinish) != 0L
                  val _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
                  val _tmpImdb = _stmt.getText(_cursorIndexOfImdb)
                  val _tmpShow = _stmt.getLong(_cursorIndexOfShow) != 0L
                  _item = PlayHistoryData(_tmpId,_tmpVideoId,_tmpVideoName,_tmpType,_tmpSourceType,_tmpSourceId,_tmpBackdropPath,_tmpProgress.toInt(),_tmpProgressTotal.toInt(),_tmpPath,_tmpSubtitle,_tmpDate,_tmpPlayer,_tmpFinish,_tmpLogo,_tmpImdb,_tmpShow)
                  _result.add(_item)
               }
               _result
            } finally {
               _stmt.close()
            }
         }
   }

   /**
    * Each element goes through INSERT OR REPLACE inside one transaction, so an exception partway
    * through rolls back the inserts made earlier in the same call.
    */
   override fun insertAll(source: List<PlayHistoryData>) {
         performBlocking(database, false, true) { _connection: SQLiteConnection -> insertAdapter.insert(_connection, source) }
   }

   /**
    * Inserts one entity in its own write transaction, replacing any row it clashes with on a
    * unique key.
    */
   override fun insert(playHistoryData: PlayHistoryData) {
         performBlocking(database, false, true) { _connection: SQLiteConnection -> insertAdapter.insert(_connection, playHistoryData) }
   }

   /**
    * Runs the UPDATE for one entity in a write transaction; an id with no row leaves the table
    * unchanged.
    */
   override fun update(source: PlayHistoryData) {
         performBlocking(database, false, true) { _connection: SQLiteConnection -> updateAdapter.handle(_connection, source) }
   }

   /**
    * Deletes the row with the entity's id in a write transaction; an absent id is a no-op.
    */
   override fun delete(source: PlayHistoryData) {
         performBlocking(database, false, true) { _connection: SQLiteConnection -> deleteAdapter.handle(_connection, source) }
   }

   /**
    * handleMultiple runs the DELETE once per element within the same transaction, so a repeated
    * element deletes nothing the second time.
    */
   override fun deleteAll(list: ArrayList<PlayHistoryData>) {
         performBlocking(database, false, true) { _connection: SQLiteConnection -> deleteAdapter.handleMultiple(_connection, list) }
   }

   /**
    * Runs the UPDATE once per element inside one transaction, so a constraint failure on any
    * element rolls back the updates already made in this call.
    */
   override fun updateAll(list: ArrayList<PlayHistoryData>) {
         performBlocking(database, false, true) { _connection: SQLiteConnection -> updateAdapter.handleMultiple(_connection, list) }
   }

   companion object
}
