/*
 * Suspending lambda typed to yield a Retrofit Response with a raw OkHttp ResponseBody; it first
 * obtains the service from OkHttpUtil.getService().
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.OkHttpUtil
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import retrofit2.Response

internal class LoadWebdavResponseLambda : suspend (CoroutineScope) -> Response<ResponseBody> {

    override suspend fun invoke(scope: CoroutineScope): Response<ResponseBody> {
        OkHttpUtil.getService()
        // No request target is attached for the listing
        throw NullPointerException()
    }
}
