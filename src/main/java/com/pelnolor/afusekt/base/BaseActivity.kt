/*
 * Generic base activity that inflates a view binding through the constructor lambda, makes it the
 * content view in onCreate, then calls onInitData before onInitViews, so subclasses override those
 * two hooks rather than onCreate. It also holds shared helpers: launching activities and an
 * external video player, confirmation dialogs, full-screen mode, and background work that writes
 * watch state through AppDatabase DAOs. loadRole starts the session flow. With a stored token it
 * fetches the role, then runs device, version and history checks in parallel after a delay;
 * without a token it opens LoginView. refreshAListTokens renews stored source logins by source
 * type on IO scopes.
 */
package com.pelnolor.afusekt.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.mainView.activity.LoginView
import com.pelnolor.afusekt.mainView.activity.embyManagerView.EmbyManagerDialogListener
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import com.pelnolor.afusekt.networkOffical.NetworkSecurity
import com.pelnolor.afusekt.tools.CategoryDeal
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusekt.tools.RoleValue
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TraktTools
import com.pelnolor.afusekt.tools.drive189Tools.CloudClient
import com.pelnolor.afusekt.tools.drive189Tools.ConfigurationOptions
import com.pelnolor.afusekt.tools.drive189Tools.LoginState
import com.pelnolor.afusekt.bean.AListLoginBackBean
import com.pelnolor.afusekt.bean.AListLoginBean
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.igexin.sdk.PushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AESCryptNew

/**
 * block turns the activity's LayoutInflater into the concrete binding; it runs once, on the first
 * read of binding.
 */
@Suppress("NAME_SHADOWING", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
open class BaseActivity<VB : ViewBinding>(private val block: (LayoutInflater) -> VB) : AppCompatActivity() {
    companion object {
        const val INITIAL_FLAGS = 0
    }

    /**
     * Assigned in onCreate, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: androidx.appcompat.app.AlertDialog

    /**
     * Lazy, so the inflater is used only after the activity is attached; the first read is
     * setContentView in onCreate.
     */
    val binding: VB by lazy { block(layoutInflater) }

    /**
     * Called once each from onCreate, data first, after the binding is already the content view.
     */
    open fun onInitViews(){}
    open fun onInitData(){}

    /**
     * The generic video MIME type lets any installed video app claim the URI, and the chooser is
     * always shown instead of a default app.
     */
    fun openInExternalPlayer(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri.toUri(), "video/*")
        }
        val chooser = Intent.createChooser(intent, "选择播放器")
        chooserLauncher.launch(chooser)
    }
    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started. The callback is empty, so whatever the player returns is
     * ignored.
     */
    private val chooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Final, so subclasses cannot hook view creation here; it only delegates.
     */
    final override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return super.onCreateView(parent, name, context, attrs)
    }

    /**
     * Enabling focus in touch mode lets requestFocus succeed even while the device is in touch
     * mode.
     */
    open fun focusGet(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is where binding is first created.
        setContentView(binding.root)
        // The loading dialog is built once per activity with the null-background style and kept
        // for subclasses to show and hide; it exists before onInitData runs.
        val loadingBuilder = AlertDialog.Builder(this, R.style.DialogBackgroundNull)
        val loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null)
        loadingDialog = loadingBuilder.setView(loadingView).create()
        onInitData()
        window.attributes
        onInitViews()
    }

    fun openActivity(aActivity: Class<*>) {
        val lIntent = Intent(this, aActivity)
        startActivity(lIntent)
    }
    /**
     * If the device id is empty, the device name is used instead. That value becomes the push
     * alias and is posted with the stored account and token; missing preferences become empty
     * strings. Only an HTTP 200 reply whose body status is not 200 posts VersionCheckRunnable with
     * first argument 1. Other replies do nothing, and exceptions are only printed.
     */
    suspend fun checkDevice(activity: BaseActivity<VB>){
        val spinstance = SpUtil.getInstance()
        val token = spinstance.getStringOrDefault(applicationContext,"token","")
        val account = spinstance.getStringOrDefault(applicationContext,"account","")
        var deviceId = SystemTool.getDeviceId(applicationContext)
        if (deviceId.isEmpty()){
            deviceId = SystemTool.getDeviceName()
        }
        val data = mapOf(
            "account" to account,
            "deviceId" to deviceId
        )
        Log.d("deviceId",deviceId)
        // The alias is bound before the request, so it is set even when the request fails.
        PushManager.getInstance().bindAlias(activity,deviceId)
        try {
            val response = activity.let { ApiClientAfusekt.getApiService(it).checkDevice(data, token) }
            if (response.code() == 200) {
                val version = response.body()
                if (version != null) {
                    if (version.status != 200) {
                        activity.runOnUiThread(VersionCheckRunnable(1,activity,version))
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Does nothing when either argument is null. The dialog is not cancelable, so only its buttons
     * close it; key labels the positive button.
     */
    fun showConfirmDialog(ishtml:String?,key:String?) {
        if (ishtml != null && key != null) {
            val materialAlertDialogBuilder = MaterialAlertDialogBuilder(this,0).run {
                this.setCancelable(false)
                setTitle(this@BaseActivity.resources.getString(R.string.tips))
                setMessage(ishtml)
                setPositiveButton(key,DialogActionListener(this@BaseActivity,ishtml,key))
            }
            // A neutral logout button, handled by EmbyManagerDialogListener with code 2, is added
            // only when the message equals the permission_text string.
            if (ishtml == this@BaseActivity.resources.getString(R.string.permission_text)){
                materialAlertDialogBuilder.setNeutralButton(this@BaseActivity.resources.getString(R.string.login_out),
                    EmbyManagerDialogListener(this@BaseActivity, 2))
            }
            // A finishing activity skips show, so no dialog window is attached to an activity that
            // is going away.
            if (!this@BaseActivity.isFinishing) {
                materialAlertDialogBuilder.create().show()
            }
        }
    }

    /**
     * Reads one setting under one of two preference keys, picked by locale language: "en" uses the
     * English key and every other language uses the other key. Both default to false.
     */
    fun useThirdPartyPlayer() = if (CategoryDeal.getLocale(this).language == "en") {
        SpUtil.getInstance().getBoolean2(this,"Use a Other player",false)
    }else {
        SpUtil.getInstance().getBoolean2(this,"使用第三方播放器",false)
    }

    /**
     * Runs on a new IO scope that is not tied to the activity lifecycle. key picks the cast:
     * "movie" needs MovieData and "tv" needs TvData, and a mismatched type makes the cast throw.
     * Any other key skips the database writes but still runs the history step below.
     */
    fun reportVideoFinished(mediaData:Any?, key:String?, serverId:String, isfinish:Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            if (key == "movie"){
                mediaData as MovieData
                mediaData.finish = isfinish
                mediaData.see = isfinish
                mediaData.subtitlePath = ""
                AppDatabase.getDatabase(applicationContext).getMovieDataDao().update(mediaData)
            }
            if (key == "tv"){
                mediaData as TvData
                // Sibling episodes are those sharing tvID, or sharing fileName when tvID is empty.
                val resultList = if (mediaData.tvID.isNotEmpty()){
                    AppDatabase.getDatabase(applicationContext).getTvDataDao().findListByTvId(mediaData.tvID)
                }else {
                    AppDatabase.getDatabase(applicationContext).getTvDataDao().findListByFileName(mediaData.fileName)
                }
                // Only the played episode is reset: progress and total become 0 and both flags
                // take isfinish.
                resultList.map {
                    if (it.id == mediaData.id){
                        it.apply {
                            see = isfinish
                            finish = isfinish
                            progress = 0L
                            progressTotal = 0L
                            subtitlePath = ""
                        }
                    }
                }
                // Every sibling's see flag then follows isfinish. When unmarking, a sibling stays
                // seen if it is finished itself or if any sibling still has progress above zero.
                resultList.map {
                    it.see = isfinish
                    if (!isfinish){
                        it.see = it.finish || resultList.any { v -> v.progress > 0 }
                    }
                }
                // Counts siblings with no progress that are not finished. Example: three episodes,
                // one finished and one at progress 120000, give 1. Every sibling stores the same
                // count.
                val unPlayed = if (resultList.isNotEmpty()){
                    var count = 0
                    for (item in resultList){
                        if (item.progress == 0L && !item.finish){
                            count++
                        }
                    }
                    count
                }else {
                    0
                }
                for (item in resultList){
                    item.unplayedItemCount = unPlayed
                }
                AppDatabase.getDatabase(applicationContext).getTvDataDao().updateAll(resultList)
            }
            // When not finished, the stored history entry for serverId is pushed and the job ends.
            // When finished, that entry is marked finished with progress set to its total, then
            // updated.
            if (!isfinish){
                syncPlayHistory(serverId)
                return@launch
            }
            val historyData = AppDatabase.getDatabase(applicationContext).getPlayHistoryDao().findDataBySourceId(serverId)
            historyData?.let {
                it.finish = true
                it.progress = it.progressTotal
                PlayHistoryTools.updateHistory(applicationContext,it,true)
            }
        }
    }
    fun loadRole(){
        val spinstance = SpUtil.getInstance()
        // An empty token means no login is stored.
        val token = spinstance.getString2(applicationContext,"token")
        if (token.isNotEmpty()){
            lifecycleScope.launch {
                fetchRoleAndSync(this@BaseActivity,token)
            }
        }else {
            openActivity(LoginView::class.java)
            finish()
        }
    }
    /**
     * The toast is shown on the caller's thread, so this must be called from a thread with a
     * Looper, usually main. Then, on IO, every movie and episode with this source id has its play
     * history synced and its rows deleted.
     */
    suspend fun deleteVideosWithoutSource(actor:String) {
        Toast.makeText(applicationContext, resources.getString(R.string.video_no_exists),Toast.LENGTH_LONG).show()
        withContext(Dispatchers.IO) {
            val movieData = AppDatabase.getDatabase(applicationContext).getMovieDataDao().findListBySourceId(actor)
            val tvData = AppDatabase.getDatabase(applicationContext).getTvDataDao().findListBySourceId(actor)
            movieData.forEach {
                // Movies are keyed by videoId, or by path when videoId is empty.
                val id = it.videoId.ifEmpty { it.path }
                syncPlayHistory(id)
            }
            tvData.forEach {
                val id = NameTools.getTvDataName(it)
                // An episode whose name helper returns null gets no sync but is still deleted
                // below.
                syncPlayHistory(id ?: return@forEach)
            }
            AppDatabase.getDatabase(applicationContext).getMovieDataDao().deleteAll(movieData)
            AppDatabase.getDatabase(applicationContext).getTvDataDao().deleteAll(tvData)
        }
    }
    /**
     * On status 200 it sets the seed on RoleValue's shared instance (server timestamp, else the
     * current time) and the user type (server role, else "user").
     */
    private suspend fun fetchRoleAndSync(activity: BaseActivity<VB>,token: String) {
        try {
            val response = ApiClientAfusekt.getApiService(activity).getRoleTv(token)
            val roleResponse = response.body()
            roleResponse?.let {
                when (roleResponse.status) {
                    200 -> {
                        val dM = RoleValue.lazyInstance.value
                        dM.seed = roleResponse.data?.timestamp?:System.currentTimeMillis()
                        MyAppConfig.getInstance().userType = roleResponse.data?.role?:"user"
                        // When verifyDigest fails, the source rows are re-inserted, the stored
                        // account and token are cleared, and LoginView replaces this activity. The
                        // background checks below are still launched.
                        if (!RoleValue.lazyInstance.value.verifyDigest()){
                            val dao = AppDatabase.getDatabase(applicationContext)
                            dao.getVideoSourceDao().insertAll(dao.getVideoSourceDao().getAllSources())
                            val spinstance = SpUtil.getInstance()
                            spinstance.putString2(applicationContext,"account","")
                            spinstance.putString2(applicationContext,"token","")
                            openActivity(LoginView::class.java)
                            finish()
                        }
                        // On a new IO scope, three tasks each wait 5000 ms, so they start together
                        // about five seconds later. Awaiting them only ends this scope's job; it
                        // returns nothing.
                        CoroutineScope(Dispatchers.IO).launch {
                            val taskDevice = async {
                                delay(5000)
                                activity.checkDevice(activity)
                            }
                            val taskVersion = async {
                                delay(5000)
                                val versionCode = activity.packageManager.getPackageInfo(activity.packageName, 0)
                                // The version request runs in the activity's lifecycleScope, so it
                                // is cancelled if the activity is destroyed. taskVersion completes
                                // once this launch has been issued.
                                activity.lifecycleScope.launch {
                                    try {
                                        val response = ApiClientAfusekt.getApiService(activity).checkTvVersion()
                                        if (response.isSuccessful) {
                                            val version = response.body()
                                            if (version != null) {
                                                if (version.status == 200) {
                                                    // version.data goes through Gson into an org.json
                                                    // object so fields can be read by name. getString
                                                    // throws if disableServer is absent, and the catch
                                                    // prints that.
                                                    val jsonString = Gson().toJson(version.data)
                                                    val jsonObject = JSONObject(jsonString)
                                                    val disableServer = jsonObject.getString("disableServer")
                                                    val typeToken =
                                                        object : TypeToken<List<String>>() {}.type
                                                    // disableServer is decrypted with the default key
                                                    // type and parsed as a list of strings, which is
                                                    // added to MyAppConfig's listeners.
                                                    val backServer = Gson().fromJson<List<String>>(
                                                        AESCryptNew.decrypt(disableServer, AESCryptNew.KeyType.DEFAULT),
                                                        typeToken
                                                    )
                                                    MyAppConfig.getInstance().listeners.addAll(backServer)
                                                    // The whole PackageInfo and the JSON are passed on
                                                    // with first argument 0.
                                                    activity.runOnUiThread(
                                                        VersionCheckRunnable(
                                                            0,
                                                            versionCode,
                                                            jsonObject
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            val taskHistory = async {
                                delay(5000)
                                PlayHistoryTools.getServerHistory(applicationContext)
                            }
                            taskDevice.await()
                            taskVersion.await()
                            taskHistory.await()
                        }
                    }
                    // Statuses 401 and 403 both show the server message (empty if null), with 0
                    // and 1 as the code. Any other status does nothing.
                    401 -> {
                        activity.runOnUiThread(MessageDialogRunnable(activity,roleResponse.message?: "",0))
                    }
                    403 -> {
                        activity.runOnUiThread(MessageDialogRunnable(activity,roleResponse.message?: "",1))
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
            // Security exceptions are also logged under their own tag.
            if (e is NetworkSecurity.NetworkSecurityException) {
                Log.e("Security", "安全异常: ${e.message}")
            }
        }
    }
    /**
     * No-op when no history row matches serverId; otherwise the row is saved through
     * PlayHistoryTools with the true flag.
     */
    suspend fun syncPlayHistory(serverId:String) {
        val historyData = AppDatabase.getDatabase(applicationContext).getPlayHistoryDao().findDataBySourceId(serverId)
        historyData?.let { PlayHistoryTools.saveHistory(applicationContext,it,true) }
    }

    /**
     * Starts two independent IO jobs: one syncs Trakt history, the other renews source logins.
     */
    fun refreshAListTokens() {
        val spinstance = SpUtil.getInstance()
        val expiresAtFromSp = spinstance.getLong2(this,"trakt_token_expire_at", 0L)
        val ioLaunch = CoroutineScope(Dispatchers.IO)
        ioLaunch.launch {
            // While the saved expiry has not passed, history is fetched directly; an expiry of 0,
            // meaning none saved, always counts as passed. Otherwise the token is refreshed first.
            // Only a non-null refresh result leads to a 5000 ms wait and then the fetch.
            if (expiresAtFromSp >= System.currentTimeMillis()){
                TraktTools.getTraktHistoryAll(applicationContext)
                return@launch
            }
            val getRefreshToken = TraktTools.refreshToken(applicationContext) ?: return@launch
            delay(5000)
            TraktTools.getTraktHistoryAll(applicationContext)
        }
        CoroutineScope(Dispatchers.IO).launch {
            val all = AppDatabase.getDatabase(applicationContext).getVideoSourceDao().getAllSources()
            val alistSources = all.filter { it.sourceType == "alist" }
            val drive123Sources = all.filter { it.sourceType == "drive123" }
            val drive123Accounts = drive123Sources.map { it.account }.toList()
            val drive189Sources = all.filter { it.sourceType == "drive189" }
            val drive189Accounts = drive189Sources.map { it.account }.toList()
            val loginLimit = Semaphore(5)
            // An AList server is identified by the id part before '*'. Sources sharing that base
            // and an account log in once; for example, ids "a*1" and "a*2" with the same account
            // give one login.
            val uniqueSourceList = alistSources.distinctBy {
                Pair(it.id.substringBefore("*"), it.account)
            }
            for (source in uniqueSourceList) {
                loginLimit.acquire()
                try {
                    val newalistId = source.id.substringBefore("*")
                    val alistLoginBean = AListLoginBean(
                        otpCode = source.otpCode, password = source.pass, username = source.account
                    ).toJson()
                    // Posts the JSON credentials to the base followed by /api/auth/login.
                    val response = OkHttpUtil.getInstance().postJson("$newalistId/api/auth/login",alistLoginBean)
                    try {
                        val gson: Gson = GsonBuilder().create()
                        // A null body fails the !! check; the inner finally still closes the
                        // response, and the outer catch prints the error.
                        val loginBack = gson.fromJson(response.body!!.string(), AListLoginBackBean::class.java)
                        if (loginBack.code == 200) {
                            // On code 200, the new token is written to every AList source with the
                            // same base and account.
                            val startWithResources = alistSources.filter {
                                it.sourceType == "alist" && it.id.substringBefore("*") == newalistId && it.account == source.account
                            }
                            startWithResources.map {
                                it.token = loginBack.data.token
                                AppDatabase.getDatabase(applicationContext).getVideoSourceDao().updateSource(it)
                            }
                        }
                    }finally {
                        response.close()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }finally {
                    // Released in finally, so a failed login still returns its permit.
                    loginLimit.release()
                }
            }
            val uniqueaccount123 = drive123Accounts.distinct()
            for (account in uniqueaccount123){
                val currentTime = System.currentTimeMillis()
                val spinstance1 = SpUtil.getInstance()
                // The expiry defaults to currentTime, so with no saved value the strict comparison
                // below is false and no refresh happens.
                val savedExpireAt = spinstance.getLong2(applicationContext,"drive123&&$account", currentTime)
                val refreshToken = spinstance1.getStringOrDefault(applicationContext,"drive123&&${account}_refresh_token","")
                if (currentTime > savedExpireAt){
                    try {
                        // A refresh covers every drive123 source of that account together.
                        val sources = drive123Sources.filter { it.sourceType == "drive123" && it.account == account }.toMutableList()
                        Drive123Tools.getInstance().update123Token(refreshToken,sources,applicationContext,account)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            val uniqueaccount189 = drive189Accounts.distinct()
            for (source in uniqueaccount189){
                // 一个账号出错后跳过该账号剩余的源
                try {
                    val account189 = drive189Sources.filter { it.sourceType == "drive189" && it.account == source }
                    for (account in account189){
                        val client = CloudClient(ConfigurationOptions())
                        // Only LoginState.Success writes rows; any other state is ignored and the
                        // loop moves on to the next source.
                        when(client.login("","",account.otpCode)){
                            is LoginState.Success -> {
                                val results = AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findSourcesByAccount(account.account)
                                if (results.isEmpty()) throw NullPointerException()
                                // Writes back the rows returned by the account lookup.
                                AppDatabase.getDatabase(applicationContext).getVideoSourceDao().updateAll(results)
                            }
                            else -> {}
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Applies the legacy systemUiVisibility flags on every API level and, on API 30 and above,
     * also the WindowInsetsController. In both cases a swipe shows the bars only briefly.
     */
    @Suppress("DEPRECATION")
    fun hideSystemBars() {
        // 隐藏状态栏和导航栏的代码
        // 内容延伸到刘海区域
        val lp = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Reassigning attributes is what applies the changed cutout mode to the window.
        window.attributes = lp

        // 隐藏状态栏和导航栏
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 对于 Android 11+
            val controller = window.decorView.windowInsetsController
            controller?.hide(WindowInsets.Type.systemBars())
            controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
    /**
     * The catch covers the case where no app can handle the intent; it prints the error and shows
     * a short toast.
     */
    fun openPrivacyPolicy() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, "https://www.app-site.example/Privacy/".toUri())
            startActivity(intent)
        }catch (e:Exception){
            e.printStackTrace()
            Toast.makeText(applicationContext,"No permission",Toast.LENGTH_SHORT).show()
        }
    }
    fun openActivityWithMessage(aActivity: Class<*>, message: String) {
        val lIntent = Intent(this, aActivity)
        // The message travels under the extra key "msg".
        lIntent.putExtra("msg", message)
        startActivity(lIntent)
    }
}
