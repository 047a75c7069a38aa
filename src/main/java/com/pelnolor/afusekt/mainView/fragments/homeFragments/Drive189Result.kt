/*
 * Requests a Drive189Bean listing from Drive189Tools for fid, always sending "1", and sends an
 * empty string when fid is null.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.bean.drive189.Drive189Bean
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client

internal suspend fun LibraryFragment.drive189Result(client: Drive189Client, fid: String?): Drive189Bean? =
    Drive189Tools.instance().getFileList(client, "1", fid.orEmpty())
