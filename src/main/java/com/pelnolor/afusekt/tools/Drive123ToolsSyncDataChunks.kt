package com.pelnolor.afusekt.tools

import android.util.Log
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.drive123.Drive123Files
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

// Checks the stored items against the drive's file infos and removes deleted or renamed ones
private suspend fun syncDataChunks(temporaryData: List<Any>, database: AppDatabase, upToken: String) {
    val videoIds = ArrayList<String>()
    val tvIds = ArrayList<String>()
    // Keyed by file ID. A duplicate ID keeps the last item, but it still appears twice in allIds.
    val videoMap = LinkedHashMap<String, Any>()
    val fileNameMap = LinkedHashMap<String, Any>() // Items indexed by file name

    // Index items by file ID and by file name
    for (item in temporaryData) {
        when (item) {
            is MovieData -> {
                // Items with an empty file ID are never requested, so they are never flagged or
                // deleted.
                if (item.path.isNotEmpty()) {
                    videoIds.add(item.path)
                    videoMap[item.path] = item
                    fileNameMap[item.fileName] = item
                }
            }
            is TvData -> {
                if (item.path.isNotEmpty()) {
                    tvIds.add(item.path)
                    videoMap[item.path] = item
                    fileNameMap[item.fileName] = item
                }
            }
        }
    }

    // Movie IDs come first, so early batches are filled with movies before any TV IDs.
    val allIds = videoIds + tvIds
    val batchSize = 50 // Maximum ID number per batch

    // IDs of deleted files, kept as a set to avoid duplicates
    val deleteIds = LinkedHashSet<String>()

    // File IDs whose file name no longer matches
    val incorrectFiles = LinkedHashSet<String>()

    // Process all IDS by batch
    for ((index, batch) in allIds.chunked(batchSize).withIndex()) {
        // Runs outside the try, so cancellation ends the function before any deletion runs.
        currentCoroutineContext().ensureActive()
        // Add delay except for the first batch
        if (index > 0) {
            // For example, 120 IDs make 3 batches (50, 50, 20), with 2 seconds of delay in total.
            delay(1000L) // batch delay of 1s
        }

        // If a batch fails, it is logged and skipped, and none of its IDs are deleted or flagged.
        try {
            OkHttpUtil.getClient()
            // Request the file infos of this batch
            val json = Api.drive123BaseUrl + "/api/v1/file/infos"
            val responseBody = mapOf(
                "fileIds" to batch
            )
            // Use Gson to convert the request body to a JSON string
            val data =Gson().toJson(responseBody)
            val jsonString = OkHttpUtil.postJson(json, data, upToken).body.string()
            val files = withContext(Dispatchers.Default) { Gson().fromJson(jsonString, Drive123Files::class.java) }

            // Check each returned file
            files.data.fileList.forEach {
                // Converted to a string so it matches the string keys of videoMap and batch.
                val fileId = it.fileId.toString()
                val item = videoMap[fileId]

                // 1. Check if filename matches for a specific fileId
                if (item != null) {
                    val expectedFileName = when (item) {
                        is MovieData -> item.sourceFiles
                        is TvData -> item.sourceFiles
                        else -> null
                    }

                    // If fileName does not match, the name of the file is not correct
                    if (expectedFileName != null && expectedFileName != it.filename) {
                        incorrectFiles.add(fileId) // Tracked Illegal Files
                    }
                }

                // 2. Check if file is trashed
                if (it.trashed == 1) { deleteIds.add(fileId) }
            }

            // 3. Check for missing files
            // Requested file IDs that are not in the returned file list count as deleted
            val returnedIds = files.data.fileList.map { i -> i.fileId.toString() }.toSet()
            // For example, batch {a, b, c} with returned {a, c} gives {b}.
            val missingIds = batch.toSet() - returnedIds
            deleteIds.addAll(missingIds)

        } catch (e: Exception) {
            Log.e("syncData", "Error processing chunk ${index}: ${e.message}")
        }
    }
    // The union means an ID that is both trashed and renamed is deleted once.
    val dataDelete = (deleteIds + incorrectFiles)
    // Convert IDS to MovieData and TvData objects
    val movie = dataDelete.mapNotNull { videoMap[it] as? MovieData }
    val tv = dataDelete.mapNotNull { videoMap[it] as? TvData }

    // Delete them from the database in one transaction
    database.runInTransaction {
        database.getMovieDataDao().deleteAll(movie)
        database.getTvDataDao().deleteAll(tv)
    }

    // Additional logging to track file names that do not match
    if (incorrectFiles.isNotEmpty()) {Log.i("syncData", "Found ${incorrectFiles.size} items with name mismatches")}
}
