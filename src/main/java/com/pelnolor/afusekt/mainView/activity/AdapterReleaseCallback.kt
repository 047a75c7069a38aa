/*
 * Detaches the adapter from the given RecyclerView when invoked with a bottom sheet; the sheet
 * argument itself is not used.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment

class AdapterReleaseCallback(
    val rightCatalogue: RecyclerView,
    val mode: Int
) : (CustomBottomSheetDialogFragment) -> Unit {
    override fun invoke(sheetView: CustomBottomSheetDialogFragment) {
        // Every mode value ends in the same detach.
        when (mode) {
            0 -> {
                rightCatalogue.adapter = null
            }
            else -> {
                rightCatalogue.adapter = null
            }
        }
    }
}
