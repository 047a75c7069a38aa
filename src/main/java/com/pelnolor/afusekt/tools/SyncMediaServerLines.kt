/*
 * Reconciles stored media server lines with a new list, keyed by sourceId plus serverLine. Stored
 * rows whose key is absent from the new list are deleted first. Every new line is then inserted,
 * keeping the isNow flag of any stored row with the same key.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaServerLineTableMin
import com.pelnolor.afusekt.liveData.MediaServerLineTable

fun syncMediaServerLines(
    context: Context,
    newLines: List<MediaServerLineTableMin>
) {
    val dao = AppDatabase.getDatabase(context)
        .getMediaServerLineDao()
    val allServerLines = dao.getAll()

    // Builds the composite key, so sourceId 3 with serverLine "a" becomes "3_a".
    val newKeys = newLines.map { "${it.sourceId}_${it.serverLine}" }.toSet()

    val idsToDelete = allServerLines
        .filter { "${it.sourceId}_${it.serverLine}" !in newKeys }

    if (idsToDelete.isNotEmpty()) {
        dao.deleteAll(ArrayList(idsToDelete))
    }

    val needUpdateLines = newLines.map { newLine ->
        val existingLine = allServerLines.firstOrNull {
            it.sourceId == newLine.sourceId && it.serverLine == newLine.serverLine
        }
        MediaServerLineTable(
            id = newLine.id,
            serverName = newLine.serverName,
            sourceId = newLine.sourceId,
            serverLine = newLine.serverLine,
            isNow = existingLine?.isNow ?: false
        )
    }

    dao.insertAll(needUpdateLines)
}
