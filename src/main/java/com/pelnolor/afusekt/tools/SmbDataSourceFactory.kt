/*
 * Gives Media3 a new SmbDataSource on each call, all with the factory's ip, username and password;
 * each source builds its own jcifs context when it is opened.
 */
package com.pelnolor.afusekt.tools

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource

/**
 * SmbDataSourceFactory作为SmbDataSource的工厂类，用以实例化SmbDataSource。
 */
@UnstableApi
class SmbDataSourceFactory(
    val ip: String, val username: String, val password: String
) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        return SmbDataSource(ip, username, password)
    }
}
