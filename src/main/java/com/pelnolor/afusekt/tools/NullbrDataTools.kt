/*
 * Shows a bottom sheet listing matching versions of a title found across the stored non-Plex video
 * sources, and fills it in as each batch of results arrives. A job tied to the sheet's lifetime
 * owns the search: the dismiss listener cancels it, and the view-created callback starts it. Both
 * listeners are therefore set before the sheet is shown. Two private helpers fetch raw response
 * bodies on the IO dispatcher.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.recyclerviewAdapter.MultipleServerVersionAdapter
import com.pelnolor.afusektv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NullbrDataTools {

fun setNullbrShowInfo(
    context: Context,
    data: NowPlayingData,
    list: ArrayList<*>,
    x: FragmentManager,
    dialog: AlertDialog?
) {

    dialog?.show()

    // 手动解析视图
    val view = LayoutInflater.from(context)
        .inflate(R.layout.bottom_sheet_nullbr_info, null)

    val bottomSheetDialog = CustomBottomSheetDialogFragment(view, 3)

    // 3. 【关键】先创建 Job 和 Scope
    val job = kotlinx.coroutines.SupervisorJob()
    // Launches run on the main dispatcher, so the RecyclerView setup needs no thread switch.
    val scope = kotlinx.coroutines.CoroutineScope(Dispatchers.Main + job)

    // 4. 【关键】先设置监听器（在 show 之前！）
    // 关闭时取消任务
    val unit = { _: CustomBottomSheetDialogFragment ->
        job.cancel()
    }
    // Cancelling here stops the database read or flow collection when the user closes the sheet,
    // and the catch below absorbs the cancellation.
    bottomSheetDialog.setOnDismissListener(unit)

    bottomSheetDialog.setOnViewCreatedListener { viewFromCallback ->

        val recyclerView = viewFromCallback.findViewById<RecyclerView>(
            R.id.bottom_sheet_nullbr_info_recycle_view
        )

        scope.launch {
            try {

                val appContext = context.applicationContext

                // Collects every batch so far, so each submit carries the full list: batches of 3
                // and then 2 submit 3 items, then 5.
                val tempList = ArrayList<SearchDetail>()

                // 数据库查询放到 IO 线程
                val allSource = withContext(Dispatchers.IO) {
                    val dataBase = AppDatabase.getDatabase(appContext)
                    val dao = dataBase.getVideoSourceDao()

                    dao.getAllSources().filter { it.sourceType != "Plex"}
                }

                val adapter = MultipleServerVersionAdapter()

                PixelUtils.setPosterLayoutManager(context.resources.getDimensionPixelSize(R.dimen.library_item_with),context,recyclerView)

                recyclerView.adapter = adapter

                MediaServiceRequestTool.findMediaServiceFlow(appContext,allSource,data.isTv,data.videoId,"tmdb").collect{pageList ->

                    tempList.addAll(pageList)

                    // 【关键】切主线程更新 UI
                    withContext(Dispatchers.Main) {
                        // Skips the update once the sheet's view has left the window.
                        if (recyclerView.isAttachedToWindow) {
                            // The adapter gets a copy, so later addAll calls cannot change the
                            // list it already holds.
                            val batch = tempList.toList()
                            adapter.submitList(batch) // ← batch 中的对象地址已冻结！
                        }
                    }
                }

            } catch (e: CancellationException) {
                // 协程已取消，正常退出，不打扰
                Log.d("NullbrDataTools", "BottomSheet 已关闭，搜索任务已安全取消")
            } finally {
                // Runs on completion, cancellation or any other error, so the progress dialog
                // never stays open. Errors other than cancellation still propagate afterwards.
                dialog?.dismiss()
            }
        }
    }

    // 5. 所有监听器设置完了，再 show
    bottomSheetDialog.show(x, "CustomBottomSheetDialogFragment")
}

    private suspend fun getVideoData(): String {
        val response = withContext(Dispatchers.IO) {
            val apiUrl = Api.getNullbrOriginUrl()

            // The whole body is read into memory as a string.
            OkHttpUtilNullbr.requestNullbr(apiUrl).body.string()
        }

        return response
    }

    private suspend fun getVideoDriveShareList(): String {
        val response = withContext(Dispatchers.IO) {
            val apiUrl = Api.getNullbrOriginUrl() + "/null"

            OkHttpUtilNullbr.requestNullbr(apiUrl).body.string()
        }

        return response
    }
}
