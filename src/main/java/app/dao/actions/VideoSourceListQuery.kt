/*
 * Reads every VideoSource row, ordered by sort ascending, into a list of VideoSource objects.
 * invoke casts its argument to SQLiteConnection and prepares a SELECT *. It resolves each column's
 * index by name once before the loop, then steps through the rows building one object per row, and
 * closes the statement in a finally block.
 */
package app.dao.actions

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.pelnolor.afusekt.liveData.VideoSource

import kotlin.text.MatchResult

internal class VideoSourceListQuery : (Any?) -> Any? {
    val mode: Int = 0

    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val _connection = p1 as SQLiteConnection
            val _sql: String = "SELECT * FROM VideoSource ORDER BY sort ASC"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are looked up by column name, so the table's physical column order does
                // not matter; a column missing from the table makes the lookup throw before any
                // row is read.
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
                // An empty table yields an empty list; rows with equal sort values come back in no
                // guaranteed order.
                val _result: MutableList<VideoSource> = mutableListOf<VideoSource>()
                while (_stmt.step()) {
                    val _item: VideoSource
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpAccount: String
                    _tmpAccount = _stmt.getText(_columnIndexOfAccount)
                    val _tmpPass: String
                    _tmpPass = _stmt.getText(_columnIndexOfPass)
                    val _tmpSourceType: String
                    _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                    val _tmpToken: String
                    _tmpToken = _stmt.getText(_columnIndexOfToken)
                    val _tmpPath: String
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                    val _tmpOtpCode: String
                    _tmpOtpCode = _stmt.getText(_columnIndexOfOtpCode)
                    val _tmpRefresh: Boolean
                    val _tmp: Int
                    // refresh, isScan and show are stored as integers, and any non-zero value
                    // reads as true.
                    _tmp = _stmt.getLong(_columnIndexOfRefresh).toInt()
                    _tmpRefresh = _tmp != 0
                    val _tmpIsScan: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsScan).toInt()
                    _tmpIsScan = _tmp_1 != 0
                    val _tmpShow: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfShow).toInt()
                    _tmpShow = _tmp_2 != 0
                    val _tmpBackup: String
                    _tmpBackup = _stmt.getText(_columnIndexOfBackup)
                    val _tmpSort: Int
                    // sort is read as a Long and narrowed with toInt, which keeps only the low 32
                    // bits.
                    _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                    val _tmpIcon: String
                    _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                    val _tmpLockPassword: String
                    _tmpLockPassword = _stmt.getText(_columnIndexOfLockPassword)
                    // Arguments are positional, so this order must match the VideoSource
                    // constructor's parameter order.
                    _item = VideoSource(_tmpId,_tmpName,_tmpAccount,_tmpPass,_tmpSourceType,_tmpToken,_tmpPath,_tmpOtpCode,_tmpRefresh,_tmpIsScan,_tmpShow,_tmpBackup,_tmpSort,_tmpIcon,_tmpLockPassword)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a lookup or read throws.
                _stmt.close()
            }
        }
        else -> {
            val it = p1 as MatchResult
            it.groupValues[1] + "." + it.groupValues[2]
        }
    }
    
}
