/*
 * Asks Drive189Tools for the file list under fileId, passing the fixed argument "1", and returns
 * its nullable Drive189Bean.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.bean.drive189.Drive189Bean
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client

internal suspend fun checkDrive189Client(client: Drive189Client, fileId: String): Drive189Bean? {
    return Drive189Tools.getInstance().getFileList(client, "1", fileId)
}
