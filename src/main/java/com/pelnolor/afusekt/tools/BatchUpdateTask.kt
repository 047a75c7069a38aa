/*
 * Applies a scanned cloud-drive file to an existing TV or movie record, or hands the file off for
 * a full info fetch when no record matches. run picks the file type from kind and the table from
 * isTvShow, then looks up the record by checkData.id. On a miss it removes any row with the same
 * id from the other table and launches a background fetch. On a hit it rewrites the record's
 * source fields. The database calls in run execute on the calling thread, but the launched
 * coroutine keeps running after run returns, so the caller cannot wait for it.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * If fileData's type does not match kind, the cast in run throws ClassCastException before any
 * database call is made. title is both the stored sourceFiles value and the key used to detect
 * duplicates.
 */
class BatchUpdateTask(
    val isTvShow: Boolean,
    val database: AppDatabase,
    val checkData: VideoCheckData,
    val fileData: Any,          // casted inside run() based on kind
    val context: Context,
    val source: VideoSource,
    val mediaName: String,
    val mediaPath: String,
    val flag: Boolean,
    val extraInfo: String,
    val title: String,
    val kind: Int               // 0=115, 1=123New, otherwise 123Old
) : Runnable {

    override fun run() {
        // Each branch repeats the same TV/movie logic. The branches differ only in the cast, the
        // source type string, the fetch function, and how the pick code and parent id are read
        // from the file.
        when (kind) {
            0 -> {
                // 115
                val file = fileData as Drive115FileData
                if (isTvShow) {
                    var tvShow = database.getTvDataDao().findById(checkData.id)
                    // With no TV record for this id, a movie row with the same id is deleted first
                    // so the id lives in only one table. The full info update then runs on the IO
                    // dispatcher without being awaited.
                    if (tvShow == null) {
                        val movie = database.getMovieDataDao().findById(checkData.id)
                        movie?.let { database.getMovieDataDao().delete(it) }
                        // The scope is created here and not kept, so run has no handle to wait for
                        // or cancel the launched update.
                        CoroutineScope(Dispatchers.IO).launch {
                            updateVideoInfo(file, context, source, mediaName, mediaPath, flag, extraInfo)
                        }
                    }
                    tvShow?.let {
                        // The update goes ahead only if no record holds this title, or the record
                        // that holds it is this one. Otherwise the record is left unchanged, so
                        // this path does not give a second record the same source title.
                        val same = database.getTvDataDao().findBySourceFiles(title)
                        if (same == null || same.id == it.id) {
                            it.sourceFiles = title
                            // TV records store the search form of the title, while movies store
                            // the display form.
                            it.fileName = NameTools.extractSearchTitle(title)
                            it.sourceType = "drive115"
                            it.sourceId = source.id
                            // For the 115 drive, the pick code and parent id come straight from
                            // the file's pc and pid.
                            it.pickCode = file.pc
                            it.parentId = file.pid
                            database.getTvDataDao().update(it)
                        }
                    }
                } else {
                    // This mirrors the TV branch with the tables swapped: a missing movie causes
                    // any TV row with this id to be removed before the background update.
                    val movie = database.getMovieDataDao().findById(checkData.id)
                    if (movie == null) {
                        val oldTv = database.getTvDataDao().findById(checkData.id)
                        oldTv?.let { database.getTvDataDao().delete(it) }
                        CoroutineScope(Dispatchers.IO).launch {
                            updateVideoInfo(file, context, source, mediaName, mediaPath, flag, extraInfo)
                        }
                    }
                    movie?.let {
                        val same = database.getMovieDataDao().findBySourceFiles(title)
                        if (same == null || same.id == it.id) {
                            it.sourceFiles = title
                            it.fileName = NameTools.extractDisplayTitle(title)
                            it.sourceType = "drive115"
                            it.sourceId = source.id
                            it.pickCode = file.pc
                            it.parentId = file.pid
                            database.getMovieDataDao().update(it)
                        }
                    }
                }
            }

            1 -> {
                // 123 New
                val file = fileData as Drive123FileData
                if (isTvShow) {
                    var tvShow = database.getTvDataDao().findById(checkData.id)
                    if (tvShow == null) {
                        val movie = database.getMovieDataDao().findById(checkData.id)
                        movie?.let { database.getMovieDataDao().delete(it) }
                        CoroutineScope(Dispatchers.IO).launch {
                            updateVideoInfo(file, context, source, mediaName, mediaPath, flag, extraInfo)
                        }
                    }
                    tvShow?.let {
                        val same = database.getTvDataDao().findBySourceFiles(title)
                        if (same == null || same.id == it.id) {
                            it.sourceFiles = title
                            it.fileName = NameTools.extractSearchTitle(title)
                            it.sourceType = "drive123"
                            it.sourceId = source.id
                            // The 123 format has no single pick code, so etag and s3KeyFlag are
                            // joined with a double ampersand in one field. For example, etag abc
                            // and flag k1 give abc&&k1.
                            it.pickCode = file.etag + "&&" + file.s3KeyFlag
                            it.parentId = file.parentFileId
                            database.getTvDataDao().update(it)
                        }
                    }
                } else {
                    val movie = database.getMovieDataDao().findById(checkData.id)
                    if (movie == null) {
                        val oldTv = database.getTvDataDao().findById(checkData.id)
                        oldTv?.let { database.getTvDataDao().delete(it) }
                        CoroutineScope(Dispatchers.IO).launch {
                            updateVideoInfo(file, context, source, mediaName, mediaPath, flag, extraInfo)
                        }
                    }
                    movie?.let {
                        val same = database.getMovieDataDao().findBySourceFiles(title)
                        if (same == null || same.id == it.id) {
                            it.sourceFiles = title
                            it.fileName = NameTools.extractDisplayTitle(title)
                            it.sourceType = "drive123"
                            it.sourceId = source.id
                            it.pickCode = file.etag + "&&" + file.s3KeyFlag
                            it.parentId = file.parentFileId
                            database.getMovieDataDao().update(it)
                        }
                    }
                }
            }

            else -> {
                // 123 Old
                val file = fileData as Drive123OldFileListDataFile
                if (isTvShow) {
                    var tvShow = database.getTvDataDao().findById(checkData.id)
                    if (tvShow == null) {
                        val movie = database.getMovieDataDao().findById(checkData.id)
                        movie?.let { database.getMovieDataDao().delete(it) }
                        CoroutineScope(Dispatchers.IO).launch {
                            // Old-format 123 list entries are fetched through
                            // saveOldFileVideoInfoBatch rather than updateVideoInfo. The update
                            // path below still stores the same etag&&s3KeyFlag pick code as the
                            // new format.
                            saveOldFileVideoInfoBatch(file, context, source, mediaName, mediaPath, flag, extraInfo)
                        }
                    }
                    tvShow?.let {
                        val same = database.getTvDataDao().findBySourceFiles(title)
                        if (same == null || same.id == it.id) {
                            it.sourceFiles = title
                            it.fileName = NameTools.extractSearchTitle(title)
                            it.sourceType = "drive123"
                            it.sourceId = source.id
                            it.pickCode = file.etag + "&&" + file.s3KeyFlag
                            it.parentId = file.parentFileId
                            database.getTvDataDao().update(it)
                        }
                    }
                } else {
                    val movie = database.getMovieDataDao().findById(checkData.id)
                    if (movie == null) {
                        val oldTv = database.getTvDataDao().findById(checkData.id)
                        oldTv?.let { database.getTvDataDao().delete(it) }
                        CoroutineScope(Dispatchers.IO).launch {
                            saveOldFileVideoInfoBatch(file, context, source, mediaName, mediaPath, flag, extraInfo)
                        }
                    }
                    movie?.let {
                        val same = database.getMovieDataDao().findBySourceFiles(title)
                        if (same == null || same.id == it.id) {
                            it.sourceFiles = title
                            it.fileName = NameTools.extractDisplayTitle(title)
                            it.sourceType = "drive123"
                            it.sourceId = source.id
                            it.pickCode = file.etag + "&&" + file.s3KeyFlag
                            it.parentId = file.parentFileId
                            database.getMovieDataDao().update(it)
                        }
                    }
                }
            }
        }
    }
}
