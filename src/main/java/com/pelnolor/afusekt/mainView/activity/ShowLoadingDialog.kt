/*
 * Shows the loading dialog unless the detail activity is already finishing.
 */
package com.pelnolor.afusekt.mainView.activity

suspend fun showLoadingDialog(view: VideoDetailView) {
    if (!view.isFinishing) view.loadingDialog?.show()
}
