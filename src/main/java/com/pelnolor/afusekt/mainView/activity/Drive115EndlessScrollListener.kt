/*
 * When invoked, asks the activity to fetch more items for one folder, passing the count already
 * held, but only while more remain and no load is running.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.drive115.Drive115File
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import kotlinx.coroutines.launch

class Drive115EndlessScrollListener(
    private val activity: VideoBrowser,
    private val drive115File: Drive115File,
    private val token: String,
    private val fid: String,
    private val adapter: FileSelectAdapter,
    private val userId: String,
    private val refreshToken: String
) : () -> Unit {
    override fun invoke() {
        // With 40 of 100 items held and isLoading false, this fetches again; at 100 of 100 it does
        // nothing.
        if (activity.drive115Items.size < drive115File.count && !activity.isLoading) {
            // The launch is tied to the activity's lifecycle, so it is cancelled when the activity
            // is destroyed.
            activity.lifecycleScope.launch {
                // 加载更多数据
                activity.getFile(token, fid, activity.drive115Items.size, adapter, userId, refreshToken)
            }
        }
    }
}
