/*
 * Shows the message of a Drive123File as a short Toast, switching to the main dispatcher because
 * Toasts are created on the UI thread.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.bean.drive123.Drive123File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FileListToast(
    private val context: Context,
    private val file: Drive123File
) {
    suspend fun invokeSuspend() {
        // Because of the dispatcher switch, callers may start this from any coroutine context.
        return withContext(Dispatchers.Main) {
            val message = file.message
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
