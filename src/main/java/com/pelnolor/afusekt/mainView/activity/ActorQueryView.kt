/*
 * Shows one person's page: name, header image, description text and rows of videos. It fills the
 * page from one of three backends, chosen by the "from" intent extra. "local" reads a TMDB person
 * record and pages videos through VideoModel. "mediaService" loads a stored VideoSource, reads the
 * Emby person item with a favorite toggle, and queries Movie and Series items for actorId. "fnOs"
 * reads the person detail and then lists for the roles Actor, Director and Screenplay. For the
 * last two modes, each non-empty list becomes a VideoType row appended to videoTypeList, and
 * typeAdapter receives a fresh copy after every append, so rows appear in the order the sequential
 * requests finish.
 */
package com.pelnolor.afusekt.mainView.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.EmbyActorInfoBean
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.KeyValue
import com.pelnolor.afusekt.bean.MediaSummaryWithActorDiff
import com.pelnolor.afusekt.bean.TmdbPersonBean
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.VideoTypeItemDiff
import com.pelnolor.afusekt.bean.fn.FnVideoItemItemDiff
import com.pelnolor.afusekt.bean.fn.PersonVideoQuery
import com.pelnolor.afusekt.databinding.ActivityActorQueryViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPagingDataAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.applyVisibility
import com.pelnolor.afusekt.viewModle.VideoModel
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActorQueryView : BaseActivity<ActivityActorQueryViewBinding>(ActivityActorQueryViewBinding::inflate) {
    /**
     * Nullable because it comes straight from getStringExtra; it is only loaded into the header
     * when non-empty.
     */
    private var actorImage: String? = null
    /**
     * Outer adapter of the mediaService and fnOs modes: each VideoType row it shows carries its
     * own inner VideoListAdapterDiff with that row's items.
     */
    private val typeAdapter = VideoTypeRecyclerAdapterDiff(SystemTool.createGenericDiffCallback(VideoTypeItemDiff()))
    private var actorName: String = ""
    /**
     * Set in onCreate via toString(), so a missing extra becomes the literal text "null" rather
     * than a Kotlin null.
     */
    private var actorId = ""
    /**
     * Compared against "local", "mediaService" and "fnOs" in onCreate; any other value loads no
     * video list at all.
     */
    private var sourceMode = ""
    /**
     * Only ever appended to in this class, so rows accumulate across the Movie/Series or the three
     * role requests.
     */
    private val videoTypeList = ArrayList<VideoType>()
    private val videoModel: VideoModel by viewModels()

    /**
     * Reads the Emby item for actorId under the user segment taken from the source id, shows its
     * overview, and wires favoriteBtn to flip the favorite flag.
     */
    suspend fun actorInfoGet(nowVideoSource: VideoSource) {
        var id = nowVideoSource.id
        // Only the part before the first "*" is used as the user segment; for example the id
        // "u1*2" becomes "u1".
        if (id.contains("*")) {
            id = id.split("*")[0]
        }
        val thisId = id
        try {
            val jsonStr = withContext(Dispatchers.IO) {
                val manageName = thisId
                var personId = actorId
                var personInfoStr = ""
                OkHttpUtilMediaServer.getInstance()
                val path =
                    "${nowVideoSource.path}/emby/Users/${manageName}/Items/${personId}?X-Emby-Token=${nowVideoSource.token}" +
                            "&X-Emby-Client=${Api.clientName}&X-Emby-Device-Name=${SystemTool.getDeviceName()}" +
                            "&X-Emby-Device-Id=${MyAppConfig.getInstance().deviceId}" +
                            "&X-Emby-Client-Version=${MyAppConfig.getInstance().clientVersion}" +
                            "&X-Emby-Language=zh-cn"
                val response = OkHttpUtilMediaServer.sendRequest(
                    path,
                    nowVideoSource.sourceType,
                    nowVideoSource.token
                )
                // A null response or body becomes "", for which Gson returns null; the first field
                // access below then throws, and the catch block toasts the message.
                personInfoStr = response?.body?.string() ?: ""
                personInfoStr
            }
            val embyActorInfoBean = GsonBuilder().create().fromJson(jsonStr, EmbyActorInfoBean::class.java)
            binding.overview.setText(embyActorInfoBean.overview)
            // A null isFavorite counts as not favorite for the icon, the text and favoriteState
            // alike.
            binding.favoriteIcon.setImageResource(if (embyActorInfoBean.userData.isFavorite == true) R.drawable.favorite_icon else R.drawable.favorite_no_icon)
            binding.favoriteText.setText(if (embyActorInfoBean.userData.isFavorite == true) getString(R.string.cancel_collection) else getString(R.string.collection_text))
            // Captured by the click listener and rewritten after each toggle, so repeated clicks
            // alternate between adding and removing the favorite.
            var favoriteState = embyActorInfoBean.userData.isFavorite ?: false
            binding.favoriteBtn.setOnClickListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The value is snapshotted before the request, which then sends its inverse;
                    // for example false sends true, after which the UI shows favorite_icon and the
                    // cancel_collection text.
                    val isFavorite = favoriteState
                    // toggles the favorite state on the server, then mirrors it in the UI
                    MediaServiceRequestTool.setEmbyFavorite(
                        nowVideoSource.path,
                        thisId,
                        actorId,
                        nowVideoSource.sourceType,
                        nowVideoSource.token,
                        !isFavorite
                    )
                    // The state and views change on the main thread once the request call returns;
                    // its result is not inspected here.
                    withContext(Dispatchers.Main) {
                        favoriteState = !isFavorite
                        binding.favoriteIcon.setImageResource(if (isFavorite) R.drawable.favorite_no_icon else R.drawable.favorite_icon)
                        binding.favoriteText.setText(if (isFavorite) getString(R.string.collection_text) else getString(R.string.cancel_collection))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(applicationContext, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The fetched person is used only as a gate: the header is reloaded from actorImage when the
     * detail is non-null and actorImage is non-empty. None of the person's fields are read.
     */
    private suspend fun getActorDetail(videoSource: VideoSource?) {
        videoSource?.let {
            val person = FnServerTools.getInstance()
                .getPersonDetail(
                    it.path,
                    it.token,
                    actorId,
                    this
                )
            person?.let {
                if (!actorImage.isNullOrEmpty()) {
                    GlideUtils.getInstance().load(applicationContext, actorImage ?: "", binding.header)
                }
            }
        }
    }

    private suspend fun getActorVideoListMediaService() {
        // The id is looked up on the IO dispatcher; when findById returns null, no dialog, adapter
        // or request follows.
        val videoSourceId = intent.getStringExtra("videoSourceId").toString()
        val videoSource = withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
                .findById(videoSourceId)
        }
        // The dialog is shown here and again after actorInfoGet, as long as the activity is not
        // finishing.
        if (videoSource != null) loadingDialog?.show()
        videoSource?.let { source ->
            val linearLayoutManager = LinearLayoutManager(this)
            binding.videoList.layoutManager = linearLayoutManager
            binding.videoList.adapter = typeAdapter
            val list = arrayListOf<KeyValue>()
            list.add(KeyValue(getString(R.string.movie), "Movie"))
            list.add(KeyValue(getString(R.string.tv), "Series"))
            // The work runs in a new coroutine, so this function returns before any row is loaded.
            lifecycleScope.launch {
                binding.favoriteBtn.applyVisibility(0)
                actorInfoGet(source)
                if (!isFinishing) {
                    loadingDialog?.show()
                }
                // Movie and then Series are queried one after the other, each with its own
                // adapter. Only types that return items add a row, so the row order stays Movie
                // before Series.
                list.forEach {
                    val videoAdapter = VideoListAdapterDiff(
                        SystemTool.createGenericDiffCallback(EmbyMovieItemDiff()),
                        source.sourceType
                    )
                    videoAdapter.videoSource = source
                    getEmbyContextList(it, source, videoAdapter, it.value ?: "")
                }
                // The isFinishing check skips dismissing when the activity is already closing.
                if (!isFinishing) {
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Fetches one Emby item type filtered by actorId, sorted by "SortName", in a single request
     * with no paging. It appends a row only when items come back.
     */
    private suspend fun getEmbyContextList(
        keyValue: KeyValue,
        videoSource: VideoSource,
        adapter: VideoListAdapterDiff<*>,
        type: String
    ) {
        try {
            var id = videoSource.id
            // Uses the same "*" split as actorInfoGet, so both requests use the same user segment.
            if (id.contains("*")) {
                id = id.split("*")[0]
            }
            val thisId = id
            val jsonStr = withContext(Dispatchers.IO) {
                OkHttpUtilMediaServer.getInstance()

                val jsonStr = OkHttpUtilMediaServer.sendRequest(
                    Api.buildItemsUrl(
                        videoSource.path,
                        thisId,
                        "",
                        videoSource.token,
                        type,
                        true,
                        "20",
                        0,
                        "SortName",
                        "",
                        videoSource.sourceType,
                        "",
                        actorId
                    ),
                    videoSource.sourceType,
                    videoSource.token
                )?.body?.string() ?: ""
                jsonStr
            }
            val embyMovie = GsonBuilder().create().fromJson(jsonStr, EmbyMovie::class.java)
            // An empty result adds no row; an empty or failed response reaches the catch block
            // instead.
            if (embyMovie.items.isNotEmpty()) {
                // The cast is needed because the adapter arrives star-projected and could not
                // otherwise accept the list.
                @Suppress("UNCHECKED_CAST")
                (adapter as VideoListAdapterDiff<Any>).submitList(embyMovie.items)
                videoTypeList.add(
                    VideoType(
                        keyValue.name,
                        adapter,
                        "ActorVideo",
                        videoSource.show,
                        videoSource,
                        actorId,
                        keyValue.value ?: ""
                    )
                )
                // A copy is submitted so the diffing adapter gets a new list instance each time;
                // resubmitting the same mutable list would be ignored.
                typeAdapter.submitList(videoTypeList.toList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(applicationContext, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The personId parameter carries a role string ("Actor", "Director" or "Screenplay"); the
     * person itself is identified by actorId.
     */
    private suspend fun getPersonVideoList(personId: String, videoSource: VideoSource) {
        val personVideoQuery = PersonVideoQuery(
            personId,
            1,
            10,
            actorId,
            "update_time",
            "desc"
        )
        val videoDataBean = FnServerTools.getInstance().getPersonVideoList(
            videoSource.path,
            videoSource.token,
            personVideoQuery,
            this
        )
        videoDataBean?.list?.let {
            if (it.isNotEmpty()) {
                // Every item is stamped with the server path, source id and token of its source
                // before it is shown.
                it.forEach { fnVideoItemItem ->
                    fnVideoItemItem.domain = videoSource.path;
                    fnVideoItemItem.sourceId = videoSource.id;
                    fnVideoItemItem.token = videoSource.token
                }
                val adapter = VideoListAdapterDiff(
                    SystemTool.createGenericDiffCallback(FnVideoItemItemDiff()),
                    "fnOs"
                )
                // The role decides the row title; a role outside the three known ones gets an
                // empty title.
                val type = when (personId) {
                    "Actor" -> getString(R.string.as_actor)
                    "Director" -> getString(R.string.as_director)
                    "Screenplay" -> getString(R.string.as_screenplay)
                    else -> ""
                }
                adapter.videoSource = videoSource
                adapter.submitList(it)
                videoTypeList.add(
                    VideoType(
                        type,
                        adapter,
                        "FnActorVideo",
                        videoSource.show,
                        videoSource,
                        actorId,
                        personId
                    )
                )
                typeAdapter.submitList(videoTypeList.toList())
            }
        }
    }

    /**
     * Loads the person detail first, then the three roles in a fixed order, each awaited before
     * the next starts.
     */
    private suspend fun loadFnActorVideos() {
        val videoSourceId = intent.getStringExtra("videoSourceId").toString()
        val videoSource = withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
                .findById(videoSourceId)
        }
        getActorDetail(videoSource)
        // Padding is cleared before the rows are attached.
        binding.videoList.setPadding(0, 0, 0, 0)
        binding.videoList.layoutManager = LinearLayoutManager(this)
        binding.videoList.adapter = typeAdapter
        videoSource?.let { source ->
            listOf("Actor", "Director", "Screenplay").forEach { actorRole ->
                getPersonVideoList(actorRole, source)
            }
        }
    }

    /**
     * Local mode. The TMDB biography and the paged video flow sit in one try block, so a failed
     * person request also skips the video list. collectLatest keeps collecting for as long as
     * lifecycleScope lives.
     */
    private fun getActorVideoList() {
        lifecycleScope.launch {
            try {
                val jsonStr = withContext(Dispatchers.IO) {
                    getPersonJson()
                }
                val embyActorInfoBean = GsonBuilder().create().fromJson(jsonStr, TmdbPersonBean::class.java)
                binding.overview.text = embyActorInfoBean.biography
                // The paging adapter replaces the grid's adapter, while the layout manager set in
                // onCreate stays.
                val adapter = AllVideoPagingDataAdapter(
                    SystemTool.createGenericDiffCallback(MediaSummaryWithActorDiff()),
                    1
                )
                binding.videoList.adapter = adapter
                videoModel.getActorVideos(this@ActorQueryView, actorId)
                    .collectLatest {
                        adapter.submitData(it)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Blocking call that the caller runs on Dispatchers.IO. The response language follows the
     * current locale tag, and a null body throws, which is caught by getActorVideoList.
     */
    private fun getPersonJson(): String {
        val httpRequest = "${Api.tmdbBaseUrl}/3/person/${actorId}" +
                "?api_key=${MyAppConfig.getInstance().tmdbApiKey}" +
                "&language=${Language.currentLocaleTag()}"
        val response = OkHttpUtilForVideoDetail.getInstance().get(
            httpRequest
        )
        return response.body!!.string()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four extras are read before any loading starts, because the loaders read actorId and
        // actorImage from fields.
        sourceMode = intent.getStringExtra("from").toString()
        actorName = intent.getStringExtra("actorName").toString()
        actorImage = intent.getStringExtra("actorImage")
        actorId = intent.getStringExtra("actorId").toString()
        binding.name.text = actorName
        // The header is shown at once from the intent; fnOs mode may load it again after the
        // person detail arrives.
        if (actorImage?.isNotEmpty() == true) {
            GlideUtils.getInstance().load(this, actorImage ?: "", binding.header)
        }
        // The mode checks are separate ifs, but the values are distinct strings, so at most one
        // branch runs.
        if (sourceMode == "local") {
            // Only local mode uses the poster grid; the other modes set a LinearLayoutManager
            // later.
            binding.videoList.layoutManager =
                PixelUtils.setupPosterGrid(this, binding.videoList)
            getActorVideoList()
        }
        if (sourceMode == "mediaService") {
            lifecycleScope.launch {
                getActorVideoListMediaService()
            }
        }
        if (sourceMode == "fnOs") {
            lifecycleScope.launch {
                loadFnActorVideos()
            }
        }
    }

    /**
     * This pairs with the registration in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Receives backdrop URLs on the main thread. An empty URL is ignored, and the blur_home
     * preference, which defaults to true, chooses a blurred (radius 25) or plain cross-fade load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BackGroundUrl) {
        if (event.url.length > 0) {
            if (SpUtil.getInstance().getBoolean2(
                    applicationContext,
                    getString(R.string.blur_home), true
                )
            )
                Glide.with(applicationContext).load(event.url)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(binding.backdropPath)
            else
                Glide.with(applicationContext).load(event.url)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(binding.backdropPath)
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, because onStart runs again after the activity
        // returns to the foreground while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
