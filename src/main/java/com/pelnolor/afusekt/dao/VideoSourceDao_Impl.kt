/*
 * Carries out VideoSourceDao on Room's connection API. Writes hand a VideoSource or a list to one
 * of three entity adapters on a writable connection inside a transaction. One-shot reads prepare
 * their SQL on a read-only connection, bind any argument, find the fifteen columns by name, map
 * each row to a VideoSource and close the statement in finally. The LiveData reads give the same
 * mapping to the invalidation tracker, which re-runs it after each change to VideoSource.
 * getAllPage runs no SQL itself but returns a VideoSourcePagingSource, and a few queries are
 * handed to performBlocking or createLiveData as prebuilt query objects.
 */
package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.util.MediaRowMapper
import app.dao.actions.DatabaseQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * Silences warnings for unchecked casts, deprecated calls and local names that start with
 * underscores.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
public class VideoSourceDao_Impl(
  __db: RoomDatabase,
) : VideoSourceDao {
  /**
   * This is the database every call here runs on. It is public and a plain field, and
   * VideoSourcePagingSource reads it as dao.__db.
   */
  @JvmField
  public val __db: RoomDatabase

  /**
   * Builds and binds the INSERT OR REPLACE used by insertSource and insertAll.
   */
  @JvmField
  public val __insertAdapterOfVideoSource: VideoSourceInsertAdapter

  /**
   * Binds only the id; deleteSource and deleteAll use it.
   */
  @JvmField
  public val __deleteAdapterOfVideoSource: VideoSourceDeleteAdapter

  /**
   * Binds every column plus the id for the WHERE clause; updateSource and updateAll use it.
   */
  @JvmField
  public val __updateAdapterOfVideoSource: VideoSourceUpdateAdapter
  /**
   * Each adapter is made once here and reused by every call on this DAO.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfVideoSource = VideoSourceInsertAdapter()
    this.__deleteAdapterOfVideoSource = VideoSourceDeleteAdapter()
    this.__updateAdapterOfVideoSource = VideoSourceUpdateAdapter()
  }

  /**
   * Runs on a writable connection in a transaction (isReadOnly is false, inTransaction is true)
   * and blocks the caller until the transaction ends.
   */
  public override fun insertSource(source: VideoSource?) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfVideoSource.insert(_connection, source)
    }
  }

  /**
   * handle returns the count of deleted rows, which is dropped here. A source whose id is not
   * stored therefore deletes nothing and reports nothing.
   */
  public override fun deleteSource(source: VideoSource?) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfVideoSource.handle(_connection, source)
    }
  }

  /**
   * An id with no row updates zero rows. UPDATE OR ABORT aborts only on a constraint clash, so
   * that case passes without error.
   */
  public override fun updateSource(source: VideoSource) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfVideoSource.handle(_connection, source)
    }
  }

  /**
   * All sources are written in one transaction, so if one insert throws, the transaction is rolled
   * back and none of the list stays written.
   */
  public override fun insertAll(sources: List<VideoSource>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfVideoSource.insert(_connection, sources)
    }
  }

  /**
   * handleMultiple runs the delete once per source, all in this one transaction.
   */
  public override fun deleteAll(sources: List<VideoSource>) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfVideoSource.handleMultiple(_connection, sources)
    }
  }

  /**
   * Works like updateSource, but every source is updated in the same transaction, so a constraint
   * clash on any one rolls back the whole list.
   */
  public override fun updateAll(sources: List<VideoSource>) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfVideoSource.handleMultiple(_connection, sources)
    }
  }

  /**
   * The tracker watches the VideoSource table and re-runs this block after each change while the
   * LiveData is active. The false argument means the block is not wrapped in a transaction.
   */
  public override fun observeSources(): LiveData<List<VideoSource>> =
      __db.invalidationTracker.createLiveData(arrayOf("VideoSource"), false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM VideoSource")
    try {
      // Indices are looked up by name once per run, not once per row. A missing column throws
      // before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      // With no rows the loop never runs, and an empty list, not null, is emitted.
      val _result: MutableList<VideoSource> = mutableListOf()
      while (_stmt.step()) {
        // Arguments follow the constructor's order. The three flags are read as integers and are
        // true for any non-zero value, and sort narrows from Long to Int.
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      // The list is the block's value, which the tracker posts as the LiveData's new value.
      _result
    } finally {
      // Closing in finally frees the statement even when a lookup or the mapping throws.
      _stmt.close()
    }
  }

  /**
   * Reads on a read-only connection with no transaction. isScan = 1 keeps only rows whose isScan
   * flag is set, and without ORDER BY the row order is whatever SQLite returns.
   */
  public override fun getSourcesForSync(): List<VideoSource> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM VideoSource WHERE isScan = 1")
    try {
      // Lookups depend only on SELECT * returning these names, so the table's column order can
      // differ without breaking the mapping.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      // Each step() moves to the next row and returns false after the last one, which ends the
      // loop.
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      // The list becomes performBlocking's return value and so the method's result.
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Ascending sort puts the lowest sort value first. Rows with equal sort come back in no fixed
   * order.
   */
  public override fun getAllSourcesOrdered(): List<VideoSource> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM VideoSource ORDER BY sort ASC")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      // Rows arrive already sorted by the SQL, and add keeps that order in the list.
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Substring match on account, with the pattern built in SQL by '%' || ? || '%'. For example,
   * 'ann' finds 'ann' and 'joanna'. SQLite's LIKE ignores ASCII case by default, so 'ANN' finds
   * them too.
   */
  public override fun findSourcesByAccount(account: String): List<VideoSource> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement =
        _connection.prepare("SELECT * FROM VideoSource WHERE account LIKE '%' || ? || '%'")
    try {
      // The argument is bound, not pasted into the SQL. Even so, % and _ inside it still act as
      // wildcards, because the pattern has no ESCAPE.
      _stmt.bindText(1, account)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      // Each matching row becomes one VideoSource, in whatever order SQLite returns them.
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Exact equality on account, unlike findSourcesByAccount. An argument that is only part of an
   * account matches nothing.
   */
  public override fun findByAccount(account: String): List<VideoSource> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM VideoSource WHERE account = ?")
    try {
      // Index 1 is the statement's only placeholder.
      _stmt.bindText(1, account)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      // Several sources may share one account, so the result is a list, not a single row.
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      _result
    } finally {
      // The statement is closed even when no row matched.
      _stmt.close()
    }
  }

  /**
   * Runs the same SQL as findSourcesByAccount, so both return the same rows for the same argument.
   */
  public override fun findByAccountKey(account: String): List<VideoSource> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement =
        _connection.prepare("SELECT * FROM VideoSource WHERE account LIKE '%' || ? || '%'")
    try {
      // An empty account makes the pattern '%%', which matches every row whose account is not
      // NULL.
      _stmt.bindText(1, account)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the first row whose id equals the argument, or null when none does.
   */
  public override fun findById(id: String): VideoSource? =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM VideoSource WHERE id = ? LIMIT 1")
    try {
      // LIMIT 1 keeps at most one row even if several share the id.
      _stmt.bindText(1, id)
      // All fifteen columns are located even though at most one row is mapped.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      // A single step() is enough here. A false result means the id was not found.
      if (_stmt.step()) {
        VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword))
      } else {
        null
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same SQL as observeSources, but read once on the calling thread instead of through LiveData.
   */
  public override fun getAllSources(): List<VideoSource> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM VideoSource")
    try {
      // There is no filter and no ORDER BY, so every row comes back in an order SQLite does not
      // promise.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      // The loop reads all rows into memory at once, with no paging.
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the rows whose id does not contain withOutId. For example, with '12' the ids '12' and
   * 'a12' are left out and '13' is kept.
   */
  public override fun findAllExceptId(withOutId: String): List<VideoSource> =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement =
        _connection.prepare("SELECT * FROM VideoSource WHERE id NOT LIKE '%' || ? || '%'")
    try {
      // An empty withOutId gives '%%', which every non-NULL id matches, so NOT LIKE then returns
      // nothing.
      _stmt.bindText(1, withOutId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      // Rows with a NULL id drop out too, since NULL NOT LIKE anything is NULL, not true.
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      _result
    } finally {
      // Closed in finally whether the list was built or a lookup threw.
      _stmt.close()
    }
  }

  /**
   * Writes refresh on every row in one write transaction. There is no WHERE clause, so no row is
   * skipped.
   */
  public override fun setAllScanned(refresh: Boolean) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE VideoSource SET refresh = ?")
      try {
        // The Boolean is stored as 1 or 0, matching how the readers decode it with != 0.
        _stmt.bindLong(1, if (refresh) 1L else 0L)
        // An UPDATE yields no rows, so one step() runs it and its false result is not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same table and SQL as observeSources. Each call makes its own LiveData, so each one runs its
   * own queries on every change.
   */
  public override fun observeAllSources(): LiveData<List<VideoSource>> =
      __db.invalidationTracker.createLiveData(arrayOf("VideoSource"), false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM VideoSource")
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      // The mapping here is the same as in observeSources. A change to VideoSource's fields must
      // be made in every copy of this block, in VideoSourcePagingSource and in the three adapters.
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * getAllPage itself runs no SQL and returns at once. The rows are read only when Paging asks the
   * returned source to load a page.
   */
  public override fun getAllPage(): VideoSourcePagingSource {
    val _sql: String = "SELECT * FROM VideoSource ORDER BY sort ASC"
    // The paged query takes no arguments, so nothing is bound here.
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { _ -> }
    // The table name given here is what the paging source and its observer watch for changes.
    return VideoSourcePagingSource(_statement, this, __db, "VideoSource")
  }

  /**
   * The cast result is wrapped by listOfNotNull, so the list holds one source or, when the call
   * yields null, none.
   */
  public override fun getSourcesById(id: String): List<VideoSource> =
      listOfNotNull(performBlocking(__db, true, false, DatabaseQuery(id, 16)) as VideoSource?)

  /**
   * Watches the VideoSource table as the other LiveData queries do. The tracker's result is cast
   * to the declared LiveData type.
   */
  public override fun getLocalSources(): LiveData<List<VideoSource>> =
      __db.invalidationTracker.createLiveData(arrayOf("VideoSource"), false, kotlinx.serialization.NoArgumentQuery(27)) as LiveData<List<VideoSource>>

  /**
   * As in getLocalSources, the query object is handed to the tracker, so this LiveData also
   * re-runs on each VideoSource change.
   */
  public override fun getMediaServerSources(): LiveData<List<VideoSource>> =
      __db.invalidationTracker.createLiveData(arrayOf("VideoSource"), false, kotlinx.serialization.NoArgumentQuery(28)) as LiveData<List<VideoSource>>

  /**
   * A blocking read-only call whose result is cast to a list of sources.
   */
  public override fun getHomeSources(): List<VideoSource> =
      performBlocking(__db, true, false, kotlinx.serialization.NoArgumentQuery(29)) as List<VideoSource>

  /**
   * Rows come through MediaRowMapper's VideoSource mapping, which its other variants fall back to.
   */
  public override fun getSourcesByType(sourceType: String): List<VideoSource> =
      performBlocking(__db, true, false, MediaRowMapper(RoomRawQuery("SELECT * FROM VideoSource WHERE sourceType = ? ORDER BY sort ASC") {
        // sourceType is bound to the only placeholder, so it is matched as a value and never read
        // as SQL.
        it.bindText(1, sourceType)
      }, -1)) as List<VideoSource>

  public companion object
}
