/*
 * Makes the same Drive189Tools call as drive189Result, with "1" and a null fid turned into an
 * empty string, but is visible only inside this file.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.bean.drive189.Drive189Bean
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client

private suspend fun LibraryFragment.drive189Status(client: Drive189Client, fid: String?): Drive189Bean? =
    Drive189Tools.instance().getFileList(client, "1", fid.orEmpty())
