/*
 * Declares the media API's endpoints as Retrofit suspend functions, which ApiClientAfusekt turns
 * into an implementation bound to its base URL and client. Authenticated calls send the session
 * token in a custom "token" header, not Authorization. Each call returns Response<T>, so a non-2xx
 * status does not throw, and callers must check isSuccessful before reading body().
 */
package com.pelnolor.afusekt.networkOffical

import com.pelnolor.afusekt.bean.AfuseKtPlayHistory
import com.pelnolor.afusekt.bean.AfusektHistory
import com.pelnolor.afusekt.bean.AliYunTokenBean
import com.pelnolor.afusekt.bean.LoginBean
import com.pelnolor.afusekt.bean.LoginBeanScanCode
import com.pelnolor.afusekt.bean.RoleResponse
import com.pelnolor.afusekt.bean.StatusBean
import com.pelnolor.afusekt.bean.StatusBeanDeviceCodeData
import com.pelnolor.afusekt.bean.UserConfigDTO
import com.pelnolor.afusekt.bean.UserConfigs
import com.pelnolor.afusekt.bean.VideoSourceSyncBean
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. Paths
     * starting with "/" keep only the host, which gives the same URL while the base has no path.
     */
    @POST("afuse/loginTv")
    suspend fun loginTv(@Body loginBean: LoginBean): Response<StatusBean>

    @POST("/afuse/deviceCheck")
    suspend fun checkDevice(@Body body: Map<String, String>,@Header("token") token: String): Response<StatusBean>

    @POST("/source/query")
    suspend fun querySource(
        @Body body: Map<String, String>,
        @Header("token") token: String
    ): Response<VideoSourceSyncBean>

    @POST("/source/add")
    suspend fun addSource(
        @Body body: Map<String, String>,
        @Header("token") token: String
    ): Response<StatusBean>

    @GET("/afuseHistory/list")
    suspend fun listHistory(@Header("token") token: String): Response<AfusektHistory>

    /**
     * The account is sent as a URL-encoded query parameter, e.g. account=abc yields
     * /mediaServerMultipleLine/get?account=abc.
     */
    @GET("/mediaServerMultipleLine/get")
    suspend fun getMediaServerLines(
        @retrofit2.http.Query("account") account: String,
        @Header("token") token: String
    ): Response<StatusBean>

    // Save one history record
    @POST("/afuseHistory/save")
    suspend fun saveHistory(
        @Body data: AfuseKtPlayHistory,
        @Header("token") token: String
    ): Response<AfusektHistory>

    // Batch sync
    @POST("/afuseHistory/batchSave")
    suspend fun batchSaveHistory(
        @Body data: List<AfuseKtPlayHistory>,
        @Header("token") token: String
    ): Response<StatusBean>

    // Delete by fileId
    @DELETE("/afuseHistory/delete")
    suspend fun deleteHistory(
        @retrofit2.http.Query("fileId") fileId: String,
        @Header("token") token: String
    ): Response<StatusBean>

    // Clear all
    @DELETE("/afuseHistory/clearAll")
    suspend fun clearHistory(@Header("token") token: String): Response<StatusBean>

    /**
     * Both ids go in the query string beside the token header, but the reply is
     * StatusBeanDeviceCodeData, whereas getDrive115AccessToken returns a plain StatusBean.
     */
    @GET("/afuse/getDrive115Token")
    suspend fun getDrive115Token(
        @retrofit2.http.Query("account") account: String,
        @retrofit2.http.Query("useridFor115") useridFor115: String,
        @Header("token") token: String
    ): Response<StatusBeanDeviceCodeData>

    @GET("/afuse/getDrive115AccessToken")
    suspend fun getDrive115AccessToken(
        @retrofit2.http.Query("account") account: String,
        @retrofit2.http.Query("useridFor115") useridFor115: String,
        @Header("token") token: String
    ): Response<StatusBean>

    /**
     * Unlike most calls here, it sends no token header, so any credentials travel only in the map
     * body.
     */
    @POST("/afuse/refreshAliToken")
    suspend fun refreshAliToken(@Body body: Map<String, String>): Response<AliYunTokenBean>

    @GET("/version/checkTv")
    suspend fun checkTvVersion(): Response<StatusBean>

    /**
     * This call and getUserConfig both send a platform header beside the token.
     */
    @POST("/afuse/userConfig")
    suspend fun saveUserConfig(
        @Body data: UserConfigDTO,
        @Header("token") token: String,
        @Header("platform") platform: String
    ): Response<StatusBean>

    @GET("/afuse/getUserConfig")
    suspend fun getUserConfig(
        @Header("token") token: String,
        @Header("platform") platform: String
    ): Response<UserConfigs>

    @GET("afuse/afusektRoleTv")
    suspend fun getRoleTv(@Header("token") token: String): Response<RoleResponse>

    /**
     * Like loginTv and checkTvVersion, it takes no token header.
     */
    @POST("/afuse/getLoginToken")
    suspend fun getLoginToken(@Body loginBean: LoginBeanScanCode): Response<StatusBean>
}
