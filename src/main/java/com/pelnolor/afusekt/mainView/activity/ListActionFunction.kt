/*
 * Zero-argument callback whose kind decides how data and source are used. Kind 0 loads more Emby
 * items into an AllVideoView. Kind 1 loads the next page of category results in a
 * CategoryQueryActivity. Any other kind posts the banner's centred item to the shared view model.
 * The MediaMainActivity constructor fixes kind 2, and the four-argument constructor takes the kind
 * directly. data is held as Any and cast inside invoke, so its real type must match the kind.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.EmbyMovieBannerData
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEj
import com.pelnolor.afusekt.tools.Event
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import kotlinx.coroutines.launch

class ListActionFunction : () -> Unit {
    private val kind: Int
    private val activity: BaseActivity<*>
    private val source: VideoSource
    private val data: Any

    constructor(activity: MediaMainActivity, items: List<EmbyMovieItem>, source: VideoSource) {
        kind = 2
        this.activity = activity
        data = items
        this.source = source
    }

    constructor(kind: Int, activity: BaseActivity<*>, source: VideoSource, data: Any) {
        this.kind = kind
        this.activity = activity
        this.source = source
        this.data = data
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val carouselItems = data
        val mediaCollection = source
        val baseActivity = activity
        when (kind) {
            // 列表未加载完时继续加载 Emby 条目
            0 -> {
                val allVideoView = baseActivity as AllVideoView
                val adapter = carouselItems as AllVideoAdapterEj
                // Loading stops once the loaded count reaches totalCount. The loaded size is the
                // next offset; for example, with 40 items loaded the next request starts at 40.
                if (allVideoView.embyItems.size < allVideoView.totalCount) {
                    allVideoView.lifecycleScope.launch { allVideoView.getEmbyContextList(mediaCollection, adapter, allVideoView.embyItems.size) }
                }
            }
            // 分类列表未加载完时继续加载下一页
            1 -> {
                val categoryActivity = baseActivity as CategoryQueryActivity
                val query = carouselItems as String
                if (categoryActivity.loadedItems.size < categoryActivity.totalCount) {
                    // The query string passed in as data is reused for every page.
                    categoryActivity.lifecycleScope.launch { CategoryQueryActivity.queryMediaByCategory(categoryActivity, mediaCollection, categoryActivity.loadedItems.size, query) }
                }
            }
            // 把当前 banner 条目发给共享 ViewModel
            else -> {
                val mainActivity = baseActivity as MediaMainActivity
                val list = carouselItems as List<EmbyMovieItem>
                val banner = mainActivity.binding.banner
                val position = MediaMainActivity.findCenteredPosition(banner, list.size)
                // Only a position within 0 until list.size is used, so any other value from
                // findCenteredPosition posts nothing.
                if (position >= 0 && position < list.size) {
                    val item = list[position]
                    val model = MediaAllDataShareViewModel.getInstance()
                    val event = Event(EmbyMovieBannerData(item, mediaCollection, position))
                    // postValue hands the value to the main thread, so this callback does not have
                    // to run there.
                    model.episodeLiveData.postValue(event)
                }
            }
        }
    }
}
