/*
 * Follows the same record-update flow as the batch task, specialized to the 189 drive. run looks
 * up the TV or movie record by checkData.id. On a miss it deletes any same-id row from the other
 * table and launches drive189VideoInfoUpdate on the IO dispatcher without awaiting it. On a hit it
 * rewrites the source fields unless another record already owns the title.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * parentFileId is passed in rather than read from fileData. It is used both for the background
 * fetch and as the stored parent id.
 */
class Drive189UpdateTask(
    val isTvShow: Boolean,
    val database: AppDatabase,
    val checkData: VideoCheckData,
    val fileData: FileListAOFile,
    val context: Context,
    val source: VideoSource,
    val mediaName: String,
    val parentFileId: String,
    val mediaPath: String,
    val flag: Boolean,
    val extraInfo: String,
    val title: String,
) : Runnable {

    override fun run() {
        if (isTvShow) {
            var tvShow = database.getTvDataDao().findById(checkData.id)
            if (tvShow == null) {
                val movie = database.getMovieDataDao().findById(checkData.id)
                movie?.let { database.getMovieDataDao().delete(it) }
                CoroutineScope(Dispatchers.IO).launch {
                    drive189VideoInfoUpdate(
                        fileData, context, source, mediaName, parentFileId, mediaPath, flag, extraInfo
                    )
                }
            }
            tvShow?.let {
                // The record is updated only when the title is unclaimed or is claimed by this
                // same record, so this path does not give a second record the same source title.
                val same = database.getTvDataDao().findBySourceFiles(title)
                if (same == null || same.id == it.id) {
                    it.sourceFiles = title
                    it.fileName = NameTools.extractSearchTitle(title)
                    it.sourceType = "drive189"
                    it.sourceId = source.id
                    // No pick code is stored for the 189 drive. The empty string replaces whatever
                    // the record held before, including a pick code left by another drive.
                    it.pickCode = ""
                    it.parentId = parentFileId
                    database.getTvDataDao().update(it)
                }
            }
        } else {
            val movie = database.getMovieDataDao().findById(checkData.id)
            if (movie == null) {
                val oldTv = database.getTvDataDao().findById(checkData.id)
                oldTv?.let { database.getTvDataDao().delete(it) }
                CoroutineScope(Dispatchers.IO).launch {
                    drive189VideoInfoUpdate(
                        fileData, context, source, mediaName, parentFileId, mediaPath, flag, extraInfo
                    )
                }
            }
            movie?.let {
                val same = database.getMovieDataDao().findBySourceFiles(title)
                if (same == null || same.id == it.id) {
                    it.sourceFiles = title
                    // Movies store the display form of the title, while TV shows store the search
                    // form.
                    it.fileName = NameTools.extractDisplayTitle(title)
                    it.sourceType = "drive189"
                    it.sourceId = source.id
                    it.pickCode = ""
                    it.parentId = parentFileId
                    database.getMovieDataDao().update(it)
                }
            }
        }
    }
}
