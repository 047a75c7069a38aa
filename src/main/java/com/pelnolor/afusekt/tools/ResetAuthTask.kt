/*
 * Logs in again for a video source while a dialog is shown, and reports the result with a toast.
 * After showing the dialog, run calls login with the source's otpCode. On Success it reads the
 * account's stored sources and writes them back with updateAll. On Error it toasts the error's
 * message, and any other state shows nothing. Exceptions are printed and not rethrown, and finally
 * dismisses the dialog on every path.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.drive189Tools.CloudClient
import com.pelnolor.afusekt.tools.drive189Tools.ConfigurationOptions
import com.pelnolor.afusekt.tools.drive189Tools.LoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetAuthTask(
    private val source: VideoSource,
    private val context: Context,
    private val dialog: AlertDialog?
) {
    suspend fun run() {
        // Dialog and toast calls switch to the main thread, which Android UI requires.
        withContext(Dispatchers.Main) {
            ShowDialogAction(dialog).show()
        }
        try {
            val state = CloudClient(ConfigurationOptions())
                .login("", "", source.otpCode)
            if (state is LoginState.Success) {
                val sources = AppDatabase.getDatabase(context).getVideoSourceDao()
                    .findByAccount(source.account)
                // no stored source for this account ends the update with a NullPointerException
                if (sources.isEmpty()) throw NullPointerException()
                AppDatabase.getDatabase(context).getVideoSourceDao().updateAll(sources)
                withContext(Dispatchers.Main) {
                    ShowSuccessToast(context).show()
                }
            } else if (state is LoginState.Error) {
                withContext(Dispatchers.Main) {
                    ShowErrorToast(context, state).show()
                }
            }
        } catch (e: Exception) {
            // This also catches the empty-list exception above, so that case shows no toast.
            e.printStackTrace()
        } finally {
            withContext(Dispatchers.Main) {
                DismissDialogAction(dialog).dismiss()
            }
        }
    }
}
