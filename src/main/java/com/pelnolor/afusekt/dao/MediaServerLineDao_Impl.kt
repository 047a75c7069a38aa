/*
 * Implements MediaServerLineDao on top of a RoomDatabase. Three statement adapters are built once
 * in init and bind an entity's fields to insert, delete or update SQL. Each write method hands one
 * adapter to performBlocking inside a write transaction. The read methods prepare their SQL on the
 * connection, bind sourceId, resolve column indexes by name, step through the rows building
 * MediaServerLineTable objects, and close the statement in finally. getSelectedLine instead passes
 * a MediaDbQuery built from sourceId and 1 to performBlocking and casts the result. isNow is
 * stored as an integer, 1 or 0, and read back as nonzero or zero.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import app.dao.actions.MediaDbQuery
import androidx.room.EntityInsertAdapter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.MediaServerLineTable

/**
 * The adapters hold only SQL text and binding code, and every call reaches the database through
 * __db, so one instance serves all callers.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MediaServerLineDao_Impl(
  __db: RoomDatabase,
) : MediaServerLineDao {
  /**
   * Every performBlocking call receives this database, which supplies the connection each block
   * runs on.
   */
  private val __db: RoomDatabase

  /**
   * Its SQL is INSERT OR REPLACE, matching the REPLACE strategy declared on insert and insertAll,
   * so a row whose key already exists is overwritten rather than raising a conflict.
   */
  private val __insertAdapterOfMediaServerLineTable: EntityInsertAdapter<MediaServerLineTable>

  /**
   * Matches rows by id only. The other fields of the entity passed in play no part in which row is
   * deleted.
   */
  private val __deleteAdapterOfMediaServerLineTable: EntityDeleteOrUpdateAdapter<MediaServerLineTable>

  /**
   * Rewrites all five columns of the row found by id. OR ABORT makes a constraint violation fail
   * the statement.
   */
  private val __updateAdapterOfMediaServerLineTable: EntityDeleteOrUpdateAdapter<MediaServerLineTable>
  init {
    // The constructor parameter has the same name as the field, so the assignment needs this.
    this.__db = __db
    this.__insertAdapterOfMediaServerLineTable = object : EntityInsertAdapter<MediaServerLineTable>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the key for a new entity. A
      // nonzero id such as 7 is stored as given and replaces row 7 if it exists.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `MediaServerLineTable` (`id`,`serverName`,`sourceId`,`serverLine`,`isNow`) VALUES (nullif(?, 0),?,?,?,?)"

      // The bind indexes 1 to 5 follow the column order in the INSERT list: id, serverName,
      // sourceId, serverLine, isNow.
      protected override fun bind(statement: SQLiteStatement, entity: MediaServerLineTable) {
        statement.bindLong(index = 1, value = entity.id.toLong())
        statement.bindText(index = 2, value = entity.serverName)
        statement.bindText(index = 3, value = entity.sourceId)
        statement.bindText(index = 4, value = entity.serverLine)
        // SQLite has no boolean type, so true is written as 1 and false as 0. The readers below
        // decode any nonzero value as true.
        val _tmp: Int = if (entity.isNow) 1 else 0
        statement.bindLong(index = 5, value = _tmp.toLong())
      }
    }
    this.__deleteAdapterOfMediaServerLineTable = object : EntityDeleteOrUpdateAdapter<MediaServerLineTable>() {
      protected override fun createQuery(): String =
          "DELETE FROM `MediaServerLineTable` WHERE `id` = ?"

      // Only the id placeholder exists in the DELETE, so only id is bound.
      protected override fun bind(statement: SQLiteStatement, entity: MediaServerLineTable) {
        statement.bindLong(index = 1, value = entity.id.toLong())
      }
    }
    this.__updateAdapterOfMediaServerLineTable = object : EntityDeleteOrUpdateAdapter<MediaServerLineTable>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `MediaServerLineTable` SET `id` = ?,`serverName` = ?,`sourceId` = ?,`serverLine` = ?,`isNow` = ? WHERE `id` = ?"

      // Index 6 binds the id again for the WHERE clause. Because index 1 sets the id to that same
      // value, an update never changes a row's key.
      protected override fun bind(statement: SQLiteStatement, entity: MediaServerLineTable) {
        statement.bindLong(index = 1, value = entity.id.toLong())
        statement.bindText(index = 2, value = entity.serverName)
        statement.bindText(index = 3, value = entity.sourceId)
        statement.bindText(index = 4, value = entity.serverLine)
        val _tmp: Int = if (entity.isNow) 1 else 0
        statement.bindLong(index = 5, value = _tmp.toLong())
        statement.bindLong(index = 6, value = entity.id.toLong())
      }
    }
  }

  /**
   * All rows go in under one transaction, so an exception partway through leaves none of them
   * inserted. An empty list inserts nothing.
   */
  public override fun insertAll(lines: List<MediaServerLineTable>): Unit = performBlocking(db =
      __db, isReadOnly = false, inTransaction = true) { _connection ->
        __insertAdapterOfMediaServerLineTable.insert(_connection, lines)
        null
      }

  /**
   * The single insert still runs in a write transaction, using the same REPLACE SQL as insertAll.
   */
  public override fun insert(line: MediaServerLineTable): Unit = performBlocking(db = __db,
      isReadOnly = false, inTransaction = true) { _connection ->
        __insertAdapterOfMediaServerLineTable.insert(_connection, line)
        null
      }

  /**
   * Each entity is deleted by its id. An entity whose id has no row simply affects no row and
   * raises no error.
   */
  public override fun deleteAll(lines: ArrayList<MediaServerLineTable>): Unit =
      performBlocking(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
        __deleteAdapterOfMediaServerLineTable.handleMultiple(_connection, lines)
        null
      }

  /**
   * Deletes the one row whose id matches line.id.
   */
  public override fun delete(line: MediaServerLineTable): Unit =
      performBlocking(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
        __deleteAdapterOfMediaServerLineTable.handle(_connection, line)
      }

  /**
   * The line marked isNow for this sourceId, or null when none is marked.
   */
  public override fun getSelectedLine(sourceId: String): MediaServerLineTable? =
      performBlocking(__db, true, false, MediaDbQuery(sourceId, 1)) as MediaServerLineTable?

  public override fun updateAll(lines: ArrayList<MediaServerLineTable>): Unit =
      performBlocking(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
        __updateAdapterOfMediaServerLineTable.handleMultiple(_connection, lines)
        null
      }

  /**
   * The SQL adds limit 1, so only the first matching row in SQLite's order is returned. For
   * example, if two lines share sourceId "a", only one comes back.
   */
  public override fun findBySourceId(sourceId: String): MediaServerLineTable? {
    val _sql: String = "SELECT * FROM MediaServerLineTable WHERE sourceId=? limit 1"
    // This read runs inside a transaction, unlike getAll and findListBySourceId.
    return performBlocking(db = __db, isReadOnly = true, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // SQLite placeholders are numbered from 1, so the single sourceId argument binds at index 1.
      var _argIndex: Int = 1
      _stmt.bindText(index = _argIndex, value = sourceId)
      // finally closes the statement on every exit from the block, including an exception thrown
      // while resolving columns or reading values.
      try {
        // Columns are found by name, so the column order of SELECT * does not matter. A missing
        // column throws instead of reading the wrong value.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerName: Int = getColumnIndexOrThrow(_stmt, "serverName")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfServerLine: Int = getColumnIndexOrThrow(_stmt, "serverLine")
        val _columnIndexOfIsNow: Int = getColumnIndexOrThrow(_stmt, "isNow")
        val _result: MediaServerLineTable?
        if (_stmt.step()) {
          val _tmpId: Int
          // The id is read as a 64-bit value and narrowed with toInt() to match the entity's Int
          // field.
          _tmpId = _stmt.getLong(index = _columnIndexOfId).toInt()
          val _tmpServerName: String
          _tmpServerName = _stmt.getText(index = _columnIndexOfServerName)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(index = _columnIndexOfSourceId)
          val _tmpServerLine: String
          _tmpServerLine = _stmt.getText(index = _columnIndexOfServerLine)
          val _tmpIsNow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(index = _columnIndexOfIsNow).toInt()
          // Any nonzero value decodes as true. So the 1 written by the insert adapter reads as
          // true and 0 reads as false.
          _tmpIsNow = _tmp != 0
          _result = MediaServerLineTable(id = _tmpId, serverName = _tmpServerName, sourceId =
              _tmpSourceId, serverLine = _tmpServerLine, isNow = _tmpIsNow)
        } else {
          // No matching sourceId gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row with no ORDER BY, so the list comes in whatever order SQLite yields it. An
   * empty table gives an empty list.
   */
  public override fun getAll(): List<MediaServerLineTable> {
    val _sql: String = "SELECT * FROM MediaServerLineTable"
    return performBlocking(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerName: Int = getColumnIndexOrThrow(_stmt, "serverName")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfServerLine: Int = getColumnIndexOrThrow(_stmt, "serverLine")
        val _columnIndexOfIsNow: Int = getColumnIndexOrThrow(_stmt, "isNow")
        // The list is filled one row per successful step().
        val _result: MutableList<MediaServerLineTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: MediaServerLineTable
          val _tmpId: Int
          _tmpId = _stmt.getLong(index = _columnIndexOfId).toInt()
          val _tmpServerName: String
          _tmpServerName = _stmt.getText(index = _columnIndexOfServerName)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(index = _columnIndexOfSourceId)
          val _tmpServerLine: String
          _tmpServerLine = _stmt.getText(index = _columnIndexOfServerLine)
          val _tmpIsNow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(index = _columnIndexOfIsNow).toInt()
          _tmpIsNow = _tmp != 0
          _item = MediaServerLineTable(id = _tmpId, serverName = _tmpServerName, sourceId =
              _tmpSourceId, serverLine = _tmpServerLine, isNow = _tmpIsNow)
          _result.add(element = _item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getAll but binds sourceId as a filter. A sourceId with no rows gives an empty list.
   */
  public override fun findListBySourceId(sourceId: String): List<MediaServerLineTable> {
    val _sql: String = "SELECT * FROM MediaServerLineTable WHERE sourceId=?"
    return performBlocking(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(index = _argIndex, value = sourceId)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfServerName: Int = getColumnIndexOrThrow(_stmt, "serverName")
        val _columnIndexOfSourceId: Int = getColumnIndexOrThrow(_stmt, "sourceId")
        val _columnIndexOfServerLine: Int = getColumnIndexOrThrow(_stmt, "serverLine")
        val _columnIndexOfIsNow: Int = getColumnIndexOrThrow(_stmt, "isNow")
        val _result: MutableList<MediaServerLineTable> = mutableListOf()
        while (_stmt.step()) {
          val _item: MediaServerLineTable
          val _tmpId: Int
          _tmpId = _stmt.getLong(index = _columnIndexOfId).toInt()
          val _tmpServerName: String
          _tmpServerName = _stmt.getText(index = _columnIndexOfServerName)
          val _tmpSourceId: String
          _tmpSourceId = _stmt.getText(index = _columnIndexOfSourceId)
          val _tmpServerLine: String
          _tmpServerLine = _stmt.getText(index = _columnIndexOfServerLine)
          val _tmpIsNow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(index = _columnIndexOfIsNow).toInt()
          _tmpIsNow = _tmp != 0
          _item = MediaServerLineTable(id = _tmpId, serverName = _tmpServerName, sourceId =
              _tmpSourceId, serverLine = _tmpServerLine, isNow = _tmpIsNow)
          _result.add(element = _item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object
}
