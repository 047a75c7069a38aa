/*
 * Sets up the category grid on videoList, then loads the saved video source by id from the
 * database and asks its media server for the genres under the given parent. The JSON reply is
 * parsed into a MediaCategoryBean, and each item is stamped with the source's connection details
 * and a random background before it goes to the adapter. The total count from the reply is shown
 * in the subtitle. The database read and the network call run on the IO dispatcher, while view
 * updates stay on the caller's context, and any exception is only printed.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.MediaCategoryBean
import com.pelnolor.afusekt.bean.MediaCategoryDiff
import com.pelnolor.afusekt.recyclerviewAdapter.MediaCategoryAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AllVideoView.getMediaSeverCategory(embyViewId: String, backgroundList: List<Int>, source: String){
    val adapter =
        MediaCategoryAdapter(SystemTool.createGenericDiffCallback(MediaCategoryDiff()))
    // Only the decoration at index 0 is removed, so calling this again replaces the earlier
    // spacing instead of stacking a second one.
    if (binding.videoList.itemDecorationCount > 0) {
        binding.videoList.removeItemDecorationAt(0)
    }
    val gridHeight =
        resources.getDimensionPixelSize(R.dimen.video_source_item_width)
    // The same span count goes to the layout and to the spacing decoration below, so the gaps
    // match the columns.
    val spanCount = PixelUtils.computeColumnWidth(gridHeight, this)
    binding.videoList.setSpanCount(spanCount)
    binding.videoList.addItemDecoration(
        GridSpacingItemDecoration(
            20f,
            20f,
            spanCount
        )
    )
    binding.videoList.adapter = adapter
    // 获取数据源id和域名
    try {
        val videoSource = withContext(Dispatchers.IO) {
            return@withContext AppDatabase.getDatabase(this@getMediaSeverCategory.applicationContext)
                .getVideoSourceDao().findById(
                    embyViewId
                )
        }
        // With no matching source the function returns quietly, leaving the new adapter empty.
        if(videoSource==null)return

        val sourceId = videoSource.id
        val domain = videoSource.path
        val token = videoSource.token
        val type = videoSource.sourceType
        // 构造连接以获得类型列表
        val sourceInfoList = sourceId.split("*")
        // The user id is the part of the stored id before the first "*", so "abc*xyz" gives "abc",
        // and an id without "*" is used whole.
        val userId = sourceInfoList[0]
        val req = withContext(Dispatchers.IO) {
            val client = Api.clientName
            val deviceName = SystemTool.getDeviceName()
            val id = MyAppConfig.getInstance().refreshToken
            val version = MyAppConfig.getInstance().accessToken
            val url = StringBuilder().apply {
                append("$domain/emby/Genres?ParentId=")
                append(source)
                append("&SortBy=SortName&SortOrder=Ascending&Recursive=true&Fields=BasicSyncInfo%2CCanDelete%2CContainer%2CPrimaryImageAspectRatio%2CPrefix&StartIndex=0&EnableImageTypes=Primary%2CBackdrop%2CThumb&ImageTypeLimit=1&Limit=50&userId=")
                append(userId)
                append("&&X-Emby-Client=")
                append(client)
                append("&X-Emby-Device-Name=")
                append(deviceName)
                append("&X-Emby-Device-Id=")
                append(id)
                append("&X-Emby-Client-Version=")
                append(version)
                append("&X-Emby-Token=")
                append(token)
                append("&X-Emby-Language=zh-cn")
            }.toString()
            return@withContext OkHttpUtilMediaServer.getInstance().sendRequest(
                url,
                type,
                token
            )?.body?.string()?:""
        }
        // An empty body makes Gson return null, so the next line throws and the catch below
        // handles it.
        val temp = Gson().fromJson(
            req,
            MediaCategoryBean::class.java
        )
        // The items are copied into a mutable list so that one entry can be dropped before it is
        // submitted.
        val items = temp.items.toMutableList()
        // 遍历设置数据
        items.forEach { mediaCategoryItem ->
            val background = backgroundList.random()
            mediaCategoryItem.apply {
                this.setDomain(domain)
                this.setUserId(userId)
                this.setToken(token)
                this.setSourceType(type)
                this.setSourceId(sourceId)
                this.setBackground(background)
            }
        }
        // 移除第一个名称超过20个字符的条目
        items.remove(items.firstOrNull { it.name.length > 20 })
        adapter.submitList(items)
        // This is the server's total, which can exceed the rows shown because the request asks for
        // at most 50 and one may be dropped.
        binding.subtitle.text =
            getString(R.string.current_number) + temp.totalRecordCount
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
