/*
 * Implements OnItemClickMultipleServerListener with no body, privately keeping a list of any
 * element type and the detail screen.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.interfacePack.OnItemClickMultipleServerListener

class MultipleServerClickListener(
    private val list: List<*>,
    private val detail: MediaActivityDetail,
) : OnItemClickMultipleServerListener
