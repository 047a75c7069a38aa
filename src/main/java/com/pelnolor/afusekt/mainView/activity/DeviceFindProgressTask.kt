/*
 * Sets the progress dialog's circular indicator and its text label to the given percentage. For
 * example, progress 42 sets the bar to 42 and the text to "42%".
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusektv.R

class DeviceFindProgressTask(private val deviceFindView: DeviceFindView, private val progress: Int, private val kind: Int) :
    Runnable {
    override fun run() {
        when(kind){
            0->{
                // The safe calls skip any view the dialog layout lacks, so a missing view is left
                // unchanged and causes no error.
                deviceFindView.progressDialog.findViewById<com.google.android.material.progressindicator.CircularProgressIndicator>(
                    R.id.progressBar
                )?.progress = progress
                deviceFindView.progressDialog.findViewById<android.widget.TextView>(
                    R.id.progressText
                )?.text = "$progress%"
            }
            else->{
                deviceFindView.progressDialog.findViewById<com.google.android.material.progressindicator.CircularProgressIndicator>(
                    R.id.progressBar
                )?.progress = progress
                deviceFindView.progressDialog.findViewById<android.widget.TextView>(
                    R.id.progressText
                )?.text = "$progress%"
            }
        }

    }
}
