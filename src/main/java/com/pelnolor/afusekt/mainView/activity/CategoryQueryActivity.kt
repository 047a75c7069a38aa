/*
 * Shows a poster grid of media for a category, a year or a media-server category, chosen by the
 * "queryType" intent extra. For "category" and "year", onInitData streams paged data from the view
 * model into a paging adapter. For "media", it loads the video source from the database off the
 * main thread and replaces that adapter with a list adapter and an endless-scroll listener. It
 * then shows the loading dialog and calls queryMediaByCategory. That call fetches one page,
 * appends it to loadedItems, records totalCount and submits a copy of the list.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.MediaSummaryDiff
import com.pelnolor.afusekt.databinding.ActivityCategoryQueryBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEj
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPagingDataAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.viewModle.VideoModel
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryQueryActivity : BaseActivity<ActivityCategoryQueryBinding>(
    ActivityCategoryQueryBinding::inflate
) {
    private val viewModel by viewModels<VideoModel>()
    /**
     * Holds every item fetched so far across pages; queryMediaByCategory only appends to it and
     * never clears it.
     */
    val loadedItems = ArrayList<EmbyMovieItem>()
    /**
     * Total reported by the server in the last response; 0 until the first page has been parsed.
     */
    var totalCount = 0

    companion object {
        /**
         * Offset of the first page requested when the "media" view opens.
         */
        private const val START_INDEX = 0

        /**
         * Requires allVideoAdapterEj to be initialised first, which only the "media" branch of
         * onInitData does. The network call runs on Dispatchers.IO, while parsing and adapter
         * updates run in the caller's context.
         */
        suspend fun queryMediaByCategory(
            activity: CategoryQueryActivity,
            videoSource: VideoSource,
            startIndex: Int,
            category: String
        ) {
            val list = activity.loadedItems

            try {
                // 从服务器请求数据
                val url = videoSource.path
                val id = videoSource.id
                // 获取 id
                val parentId = if (id.contains("*")) id.split("*")[0] else id
                val token = videoSource.token
                // The comma between the item types is already URL-encoded as "%2C".
                val includeItemTypes = "Movie%2CSeries%2CVideo"
                // Page size, so each call appends at most 50 items.
                val limit = "50"
                val sortBy = "SortName"
                val sortOrder = "Ascending"
                val type = videoSource.sourceType
                val categoryData = withContext(Dispatchers.IO) {
                    val response = OkHttpUtilMediaServer.sendRequest(
                        Api.getItemsUrl(
                            url,
                            parentId,
                            "",
                            token,
                            includeItemTypes,
                            true,
                            limit,
                            startIndex,
                            sortBy,
                            sortOrder,
                            type,
                            "",
                            "",
                            category
                        ), type, token
                    )
                    // A null response or body becomes an empty string. Gson then yields null, and
                    // reading totalRecordCount throws, which lands in the catch block below.
                    response?.body?.string() ?: ""
                }

                // 解析数据，如果服务器返回了数据，则添加到列表
                val gson = GsonBuilder()
                    .create()

                val emby = gson.fromJson(categoryData, EmbyMovie::class.java)
                activity.totalCount = emby.totalRecordCount
                // Items are appended rather than replaced, so later pages extend the list.
                // Submitting list.toList() hands the adapter a new list instance each time instead
                // of the shared mutable one.
                list.addAll(emby.items)

                // 更新适配器数据
                activity.allVideoAdapterEj.submitList(list.toList())

                // 关闭加载对话框
                if (!activity.isFinishing) {
                    // Only dismissed while the activity is not finishing, on both the success and
                    // failure paths.
                    activity.loadingDialog?.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (!activity.isFinishing) {
                    activity.loadingDialog?.dismiss()
                }
            }
        }
    }

    private lateinit var allVideoAdapterEj: AllVideoAdapterEj
    private var layoutManager: GridLayoutManager? = null
    override fun onInitData() {
        // 获取传递过来的数据
        val category = intent.getStringExtra("category").toString()
        val categoryId = intent.getStringExtra("categoryId").toString()

        // 设置 TopAppBar 的标题为分类名称
        binding.topAppBar.setTitle(category)

        // 设置点击“返回”图标退出界面
        binding.topAppBar.setNavigationOnClickListener(ActivityClickListener(this, 1))

        val queryType = intent.getStringExtra("queryType").toString()
        val diff = MediaSummaryDiff()
        val dif = SystemTool.createGenericDiffCallback(diff)
        val adapterPaging =
            AllVideoPagingDataAdapter(dif, 1)
        // This first grid and paging adapter stay in place unless the "media" branch replaces
        // them.
        layoutManager = PixelUtils.setupPosterGrid(this, binding.videoList)
        binding.videoList.layoutManager = layoutManager
        binding.videoList.adapter = adapterPaging
        if (queryType.equals("category")) {
            lifecycleScope.launch {
                viewModel.getPagingData(applicationContext, categoryId, type = 2)
                    .collectLatest {
                        adapterPaging.submitData(it)
                    }

            }
        }

        if (queryType.equals("year")) {
            val year = intent.getStringExtra("category").toString()
            lifecycleScope.launch {
                viewModel.getPagingData(applicationContext, year, type = 3)
                    .collectLatest {
                        adapterPaging.submitData(it)
                    }

            }
        }

        if (queryType.equals("media")) {
            val videoSourceId = intent.getStringExtra("videoSourceId")
            lifecycleScope.launch {
                // Without a source id, or with no matching row, the coroutine ends and the grid
                // keeps the empty paging adapter.
                if (videoSourceId == null) return@launch
                val videoSource = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(applicationContext)
                        .getVideoSourceDao()
                        .findById(videoSourceId)
                } ?: return@launch

                val url = videoSource.path
                val diff = EmbyMovieItemDiff()
                val dif = SystemTool.createGenericDiffCallback(diff)
                allVideoAdapterEj = AllVideoAdapterEj(
                    url, dif, videoSource.sourceType,
                    ItemActionLambda(this@CategoryQueryActivity, videoSource, 2)
                )

                binding.videoList.apply {
                    // Drops the first existing item decoration before the grid is set up again.
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    // The activity field is assigned first, so the !! below is non-null. Inside
                    // apply, a bare layoutManager means the RecyclerView's own property, hence the
                    // qualified this.
                    this@CategoryQueryActivity.layoutManager =
                        PixelUtils.setupPosterGrid(applicationContext, binding.videoList)
                    layoutManager = this@CategoryQueryActivity.layoutManager
                    adapter = this@CategoryQueryActivity.allVideoAdapterEj

                    addOnScrollListener(
                        EndlessRecyclerViewScrollListener(
                            layoutManager = this@CategoryQueryActivity.layoutManager!!,
                            ListActionFunction(
                                1,
                                this@CategoryQueryActivity,
                                videoSource,
                                categoryId
                            )
                        )
                    )
                }

                // 连接到服务器，加载数据
                this@CategoryQueryActivity.loadingDialog?.show()

                // 加载分页列表数据
                queryMediaByCategory(this@CategoryQueryActivity, videoSource, START_INDEX, categoryId)
            }
            // Ends onInitData for the "media" query, so the checks below it are skipped.
            return
        }
        if (queryType.equals("fnOS")) {
        }
    }


}
