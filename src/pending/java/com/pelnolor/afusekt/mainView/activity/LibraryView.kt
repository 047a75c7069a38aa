package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.databinding.ActivityLibraryViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusekt.tools.SmbConnection
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class LibraryView {
    private data object ViewInflater {
        val inflateFunction = ActivityLibraryViewBinding::inflate
    }

    class DeleteSourceWork(
        private val database: AppDatabase,
        private val source: VideoSource,
        private val view: Context,
    ) {
        /**
         * Deletes the source row first, then looks up dependent rows by source.id. This still
         * works because the id comes from the in-memory source, not the deleted row. Returns the
         * same database instance it was given.
         */
        suspend fun run(): AppDatabase {
            val sourceDao = database.getVideoSourceDao()
            sourceDao.deleteSource(source)
            database.getMovieDataDao().deleteAll(
                database.getMovieDataDao().findListBySourceId(source.id),
            )
            database.getTvDataDao().deleteAll(database.getTvDataDao().findListBySourceId(source.id))
            val pa = view.applicationContext
            PlayHistoryTools.deleteHistoryList(
                pa,
                database.getPlayHistoryDao().findListBySourceId(source.id),
                false,
            )
            return database
        }
    }

    class DeleteSourceJob(
        private val view: Context,
        private val source: VideoSource,
    ) {
        suspend fun run() {
            val database = AppDatabase.getDatabase(view)
            // All database work runs on the IO dispatcher. The refresh event is posted only after
            // it completes, so subscribers reload data with the source already removed.
            withContext(Dispatchers.IO) {
                DeleteSourceWork(database, source, view).run()
            }
            // Posted from the caller's dispatcher, not from IO, once the deletion work has
            // returned.
            EventBus.getDefault().post(MessageEvent("refresh", 10001))
        }
    }

    class Drive189FileRequest(
        private val client: Drive189Client,
        private val fileId: String,
    ) {
        /**
         * Issues the same request as Drive189ResultCall, with the same fixed "1" argument.
         */
        suspend fun run() = Drive189Tools.getInstance().getFileList2(client, "1", fileId)
    }

    class Drive189ResultCall(
        private val client: Drive189Client,
        private val fileId: String,
    ) {
        suspend fun run() = Drive189Tools.getInstance().getFileList2(client, "1", fileId)
    }

    class Drive123SourcesLoader(
        private val source: VideoSource,
        private val view: Context,
    ) {
        /**
         * Matches on account alone, so any other sources sharing this account are returned along
         * with this one.
         */
        suspend fun run() =
            AppDatabase.getDatabase(view).getVideoSourceDao().findByAccountKey(
                account = source.account,
            )
    }

    class ServiceResponseCall(
        private val baseUrl: String,
        private val path: String?,
        private val source: VideoSource,
    ) {
        suspend fun run(): String {
            OkHttpUtil.initClient()
            // path must be non-null. A null path throws NullPointerException before any request is
            // sent.
            return OkHttpUtil.request(
                Api.getServiceUrl(baseUrl),
                path!!,
                source.token,
            ).body.string()
        }
    }

    class Drive123ResponseCall(
        private val token: String,
        private val source: VideoSource,
    ) {
        suspend fun run(): Response<ResponseBody> {
            OkHttpUtil.initClient()
            return OkHttpUtil.login(
                token,
                source.account,
                source.pass,
            )
        }
    }

    class Drive123StatusCall(
        private val path: String,
        private val source: VideoSource,
    ) {
        suspend fun run() = Drive123Tools.getInstance().getDrive123Status(path, source.token)
    }

    class SmbStatusCall(
        private val host: String,
        private val path: String,
        private val source: VideoSource,
    ) {
        suspend fun run(): Boolean {
            val smbFile =
                SmbConnection.getInstance().createSmbFile(
                    host,
                    path,
                    source.account,
                    source.pass,
                )
            // True only if the listing has at least one entry. A reachable but empty directory
            // reports false, and listing errors propagate to the caller.
            return smbFile.list().isNotEmpty()
        }
    }

    class Drive115TokenCall(
        private val view: Context,
        private val source: VideoSource,
    ) {
        suspend fun run() = Drive115Tools.getInstance().getNewAccessToken(
            view,
            source.account,
            source.token,
            false,
        )
    }
}
