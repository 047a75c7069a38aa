/*
 * Shows the app title and installed version, wires click and focus listeners, and holds the state
 * for downloading an update APK. startDownload launches a main-thread coroutine that shows a
 * progress dialog, prepares a file under an "update" folder in the app's external files directory,
 * and hands off to startOkHttpDownload on the IO dispatcher. That function reads and writes
 * downloading and downloadedFile on this activity, so both are shared state. onDestroy calls
 * cancelDownload, so leaving the screen also stops any download.
 */
package com.pelnolor.afusekt.mainView.activity

import android.net.Uri
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityAboutViewBinding
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AboutView : BaseActivity<ActivityAboutViewBinding>(ActivityAboutViewBinding::inflate) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    var downloadJob: Job? = null
    /**
     * Exposed as a plain field rather than through a getter and setter.
     */
    @JvmField
    var progressDialog: AlertDialog? = null
    var downloading = false
    var downloadedFile: File? = null

    override fun onInitData() {}

    override fun onInitViews() {
        val title = intent.getStringExtra("msg").toString()
        binding.toolBar.title = title
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        binding.version.text = packageInfo.versionName
        binding.userPrivacyAgreement.setOnClickListener(ActivityClickListener(this, DEFAULT_INDEX))
        binding.newVersion.setOnFocusChangeListener(ScaleFocusListener(this, DEFAULT_INDEX))
        binding.userPrivacyAgreement.setOnFocusChangeListener(ScaleFocusListener(this, 1))
        // A newer version reported by the version check shows the new-version entry.
        MediaAllDataShareViewModel.getInstance().errorLiveData.observe(this, Observer(VersionObserveCallback(this, 2)))
    }

    private fun startDownload(url: String) {
        downloading = true
        downloadJob = lifecycleScope.launch(Dispatchers.Main) {
            // The dialog is up before any network work begins, so progress posts have a dialog to
            // update.
            showDownloadProgressDialog()

            // mkdirs runs only when the folder does not exist yet.
            val targetDir = File(getExternalFilesDir(null), "update").apply {
                if (!exists()) mkdirs()
            }

            // The millisecond timestamp gives each download its own file name.
            val targetFile = File(targetDir, "afuse_${System.currentTimeMillis()}.apk")

            // 异步下载
            startOkHttpDownload(url, this@AboutView, targetFile)
        }
    }


    private fun showDownloadProgressDialog() {
        val progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20)
        }

        // Back presses and outside touches cannot dismiss this dialog, so the Cancel button is the
        // only way out, and it goes through cancelDownload.
        progressDialog = MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.download_new_soft))
            .setView(progressBar)
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                cancelDownload()
            }
            .create()

        progressDialog?.show()
    }

    fun cancelDownload() {
        // The flag is cleared before the job is cancelled, so the cancellation exception raised
        // inside startOkHttpDownload is not reported there as a failure.
        downloading = false
        downloadJob?.cancel()
        progressDialog?.dismiss()
        // Deletes the file recorded as downloaded, if it still exists.
        downloadedFile?.takeIf { it.exists() }?.delete()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDownload()
    }
}
