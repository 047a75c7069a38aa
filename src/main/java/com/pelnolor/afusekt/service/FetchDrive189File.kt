/*
 * Fetches the file list under fileId from Drive189Tools with the fixed argument "1", returning the
 * nullable Drive189Bean as given.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.bean.drive189.Drive189Bean
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client

internal suspend fun fetchDrive189File(client: Drive189Client, fileId: String): Drive189Bean? {
    return Drive189Tools.getInstance().getFileList(client, "1", fileId)
}
