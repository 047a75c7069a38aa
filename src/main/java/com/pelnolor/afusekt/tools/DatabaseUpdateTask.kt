/*
 * Brings the stored record of one video, keyed by checkData.id, in line with the source it was
 * found on. run picks a branch by mode and by isTv. If a row of the wanted kind (TV or movie)
 * already exists, that row is pointed at this source and updated in place. Otherwise any row of
 * the other kind with the same id is deleted, and the matching Api update call for that source is
 * launched on an IO coroutine. The DAO calls run on the caller's thread; only the Api calls move
 * to Dispatchers.IO. The two public constructors set the payload type that run later casts back.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// mode: 0 = SMB, 1 = WebDAV, anything else = AList
class DatabaseUpdateTask private constructor(
    private val mode: Int,
    private val isTv: Boolean,
    private val database: AppDatabase,
    private val checkData: VideoCheckData,
    private val payload: Any,
    private val context: Context,
    private val source: VideoSource?,
    private val name: String,
    private val thumbnail: String,
    private val replaceExisting: Boolean,
) : Runnable {

    /**
     * Content payload: mode is fixed at 2, so run takes the AList branch, which casts payload back
     * to Content. Note that the argument order differs from the primary constructor.
     */
    constructor(
        isTv: Boolean,
        database: AppDatabase,
        checkData: VideoCheckData,
        payload: Content,
        context: Context,
        source: VideoSource?,
        name: String,
        thumbnail: String,
        replaceExisting: Boolean,
    ) : this(
        2,
        isTv,
        database,
        checkData,
        payload,
        context,
        source,
        name,
        thumbnail,
        replaceExisting
    )

    /**
     * String payload with a caller-chosen mode. Branches 0 and 1 cast payload back to String. Here
     * name comes before context, and payload comes after thumbnail.
     */
    constructor(
        isTv: Boolean,
        database: AppDatabase,
        checkData: VideoCheckData,
        name: String,
        context: Context,
        source: VideoSource?,
        thumbnail: String,
        payload: String,
        replaceExisting: Boolean,
        mode: Int,
    ) : this(
        mode,
        isTv,
        database,
        checkData,
        payload,
        context,
        source,
        name,
        thumbnail,
        replaceExisting
    )

    /**
     * Each branch has the same shape. Look up the wanted kind by id. If it is missing, delete the
     * other kind and create the row through Api. If it is present, re-point the row's path and
     * source fields.
     */
    override fun run() {
        when (mode) {
            0 -> {
                if (isTv) {
                    // findById returns null when no TV row has this id, and that null decides
                    // between the create path and the update path below.
                    val existingTv = database.getTvDataDao().findById(checkData.id)
                    if (existingTv == null) {
                        val existingMovie = database.getMovieDataDao().findById(checkData.id)
                        // A movie row with the same id is removed first, so the id is not left
                        // stored as both a movie and a TV entry once the TV row is created.
                        if (existingMovie != null) {
                            database.getMovieDataDao().delete(existingMovie)
                        }
                        // This is a fresh scope tied to no lifecycle and no Job is kept, so run
                        // returns before smbUpdateTv finishes and nothing here can cancel or await
                        // it.
                        CoroutineScope(Dispatchers.IO).launch {
                            Api.smbUpdateTv(
                                name,
                                context,
                                source,
                                thumbnail,
                                payload as String,
                                replaceExisting,
                            )
                        }
                    }
                    // This runs only when the TV row already existed. In that case no Api call is
                    // made, and the existing row is edited and written back with update.
                    existingTv?.let {
                        it.path = thumbnail
                        it.sourceType = "SMB"
                        // `source!!` throws when source is null, so updating an existing row needs
                        // a non-null source. The create path passes source on as nullable.
                        it.sourceId = source!!.id
                        database.getTvDataDao().update(it)
                    }
                } else {
                    val existingMovie = database.getMovieDataDao().findById(checkData.id)
                    if (existingMovie == null) {
                        val existingTv = database.getTvDataDao().findById(checkData.id)
                        if (existingTv != null) {
                            database.getTvDataDao().delete(existingTv)
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            Api.smbUpdateMovie(
                                name,
                                context,
                                source,
                                thumbnail,
                                payload as String,
                                replaceExisting,
                            )
                        }
                    }
                    existingMovie?.let {
                        it.path = thumbnail
                        it.sourceType = "SMB"
                        it.sourceId = source!!.id
                        database.getMovieDataDao().update(it)
                    }
                }
            }
            // This is the WebDAV branch. It mirrors the SMB one, but calls the webdav Api
            // functions and stores sourceType "webdav" in lower case, unlike "SMB".
            1 -> {
                if (isTv) {
                    val existingTv = database.getTvDataDao().findById(checkData.id)
                    if (existingTv == null) {
                        val existingMovie = database.getMovieDataDao().findById(checkData.id)
                        if (existingMovie != null) {
                            database.getMovieDataDao().delete(existingMovie)
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            Api.webdavUpdateTv(
                                name,
                                context,
                                source,
                                thumbnail,
                                payload as String,
                                replaceExisting,
                            )
                        }
                    }
                    existingTv?.let {
                        it.path = thumbnail
                        it.sourceType = "webdav"
                        it.sourceId = source!!.id
                        database.getTvDataDao().update(it)
                    }
                } else {
                    val existingMovie = database.getMovieDataDao().findById(checkData.id)
                    if (existingMovie == null) {
                        val existingTv = database.getTvDataDao().findById(checkData.id)
                        if (existingTv != null) {
                            database.getTvDataDao().delete(existingTv)
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            Api.webdavUpdateMovie(
                                name,
                                context,
                                source,
                                thumbnail,
                                payload as String,
                                replaceExisting,
                            )
                        }
                    }
                    existingMovie?.let {
                        it.path = thumbnail
                        it.sourceType = "webdav"
                        it.sourceId = source!!.id
                        database.getMovieDataDao().update(it)
                    }
                }
            }
            else -> {
                // This is the AList branch, used for any mode other than 0 and 1. Its Api calls
                // take the Content payload first, with name and thumbnail after source.
                if (isTv) {
                    val existingTv = database.getTvDataDao().findById(checkData.id)
                    if (existingTv == null) {
                        val existingMovie = database.getMovieDataDao().findById(checkData.id)
                        if (existingMovie != null) {
                            database.getMovieDataDao().delete(existingMovie)
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            Api.alistUpdateTv(
                                payload as Content,
                                context,
                                source,
                                name,
                                thumbnail,
                                replaceExisting,
                            )
                        }
                    }
                    // Unlike the SMB and WebDAV branches, which store thumbnail in path, AList
                    // stores name in path.
                    existingTv?.let {
                        it.path = name
                        it.sourceType = "alist"
                        it.sourceId = source!!.id
                        database.getTvDataDao().update(it)
                    }
                } else {
                    val existingMovie = database.getMovieDataDao().findById(checkData.id)
                    if (existingMovie == null) {
                        val existingTv = database.getTvDataDao().findById(checkData.id)
                        if (existingTv != null) {
                            database.getTvDataDao().delete(existingTv)
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            Api.alistUpdateMovie(
                                payload as Content,
                                context,
                                source,
                                name,
                                thumbnail,
                                replaceExisting,
                            )
                        }
                    }
                    existingMovie?.let {
                        it.path = name
                        it.sourceType = "alist"
                        it.sourceId = source!!.id
                        database.getMovieDataDao().update(it)
                    }
                }
            }
        }
    }
}
