package com.pelnolor.afusekt.tools

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.pelnolor.afusekt.bean.LocalResourceBean
import java.io.File

/**
 * Local files behind a folder path or a content URI.
 */
object ContentUriUtil {
    /** Every file and folder below dirPath, each with its name and path. */
    fun getLocalResources(dirPath: String): List<LocalResourceBean> {
        val root = File(dirPath)
        return root.walkTopDown().filter { it != root }.map { LocalResourceBean(it.name, it.path) }.toList()
    }

    /** The file path the provider keeps for the URI, or null when it keeps none. */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        uri ?: return null
        val column = MediaStore.MediaColumns.DATA
        context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(column))
        }
        return null
    }
}
