/*
 * Shows a Success result's data in the other count label; any other result leaves the label
 * unchanged.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.viewModle.Result

fun LibraryView.showOtherCount(it: Result<Int>) {
    when (it) {
        is Result.Success<*> -> {
            binding.otherNumber.text = it.data.toString()
        }

        else -> {}
    }
}
