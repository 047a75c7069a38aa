/*
 * Builds a scrollable BottomSheetDialog around a view handed in at construction, then applies the
 * sheet settings that the chained setters stored. The edge-to-edge choice and the decor-view
 * insets listener both depend on the "edge_to_edge_enabled" preference, which defaults to true on
 * Android 10 and above. The view's bottom_drawer_2 child gets bottom padding for the system inset.
 * The view-created listener runs once setup is done, and the dismiss listener runs when the dialog
 * closes. All fields are read only in onCreateDialog, so set them before the dialog is shown.
 */
package com.pelnolor.afusekt.components

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.pelnolor.afusekt.tools.WindowPreferencesManager
import com.pelnolor.afusektv.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.internal.EdgeToEdgeUtils
import com.google.android.material.internal.ViewUtils

@SuppressLint("RestrictedApi")
class CustomBottomSheetDialogFragment(private val view: View? = null,private val state:Int = BottomSheetBehavior.STATE_HALF_EXPANDED) : BottomSheetDialogFragment() {

    private var onDismissListener: ((CustomBottomSheetDialogFragment) -> Unit)? = null
    private var onViewCreatedListener: ((View) -> Unit)? = null

    private var expandedOffset: Int = 0
    private var isHideable: Boolean = true
    private var peekHeightRatio: Float = 0.5f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.ThemeOverlay_Catalog_BottomSheetDialog_Scrollable)
        val context = requireContext()
        val windowPreferencesManager = WindowPreferencesManager(context)

        bottomSheetDialog.apply {
            val isEdgeToEdgeEnabled = context.getSharedPreferences("window_preferences", Context.MODE_PRIVATE)
                .getBoolean("edge_to_edge_enabled", Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)
            EdgeToEdgeUtils.applyEdgeToEdge(window!!, isEdgeToEdgeEnabled)
            // When the preference is true, the decor view gets windowPreferencesManager.cache as
            // its insets listener. When it is false, passing null leaves the decor view with no
            // insets listener.
            ViewCompat.setOnApplyWindowInsetsListener(window!!.decorView, if(context.getSharedPreferences("window_preferences", Context.MODE_PRIVATE)
                    .getBoolean("edge_to_edge_enabled", Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q))windowPreferencesManager.cache else null)

        }

        // With a null view the dialog has no content, and onViewCreatedListener is never called.
        view?.let {
            // A view may have only one parent, so it is detached from any earlier parent before
            // setContentView adds it to the dialog.
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            bottomSheetDialog.setContentView(it)
            bottomSheetDialog.behavior.apply {
                // With skipCollapsed true, hiding the sheet goes straight to hidden and skips the
                // collapsed state.
                skipCollapsed = true
                state = this@CustomBottomSheetDialogFragment.state
                isHideable = this@CustomBottomSheetDialogFragment.isHideable
                expandedOffset = this@CustomBottomSheetDialogFragment.expandedOffset
                // This is the fraction of the parent's height used for STATE_HALF_EXPANDED. With
                // the default 0.5, a 1000px parent gives a 500px half-expanded sheet.
                halfExpandedRatio = peekHeightRatio
            }

            // The content view must contain a view with this id.
            val bottomDrawer2 = it.findViewById<View>(R.id.bottom_drawer_2)
            // Apply bottom padding so content scrolls up past the nav bar.
            ViewUtils.doOnApplyWindowInsets(bottomDrawer2) { _, insets, initialPadding ->
                val bottomInset =
                    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.R) (insets.getInsets(519).bottom) else (insets.systemWindowInsetBottom)
                // The padding is rebuilt from the initial padding on every dispatch, so it does
                // not grow. For example, 16 initial plus a 48 inset stays at 64.
                bottomDrawer2.setPaddingRelative(
                    initialPadding.start,
                    initialPadding.top,
                    initialPadding.end,
                    initialPadding.bottom + bottomInset)
                // The insets are returned unconsumed, so later listeners and child views still
                // receive them.
                insets
            }


            onViewCreatedListener?.invoke(it)
        }


        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the base dismissal and receives this fragment.
        onDismissListener?.invoke(this)
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    fun setExpandedOffset(offset: Int): CustomBottomSheetDialogFragment {
        this.expandedOffset = offset
        return this
    }

    fun setHideable(hideable: Boolean): CustomBottomSheetDialogFragment {
        this.isHideable = hideable
        return this
    }

    // Set a custom dismiss listener
    fun setOnDismissListener(listener: (CustomBottomSheetDialogFragment) -> Unit): CustomBottomSheetDialogFragment {
        this.onDismissListener = listener
        return this
    }

    // Set a listener for when the view is created
    fun setOnViewCreatedListener(listener: (View) -> Unit): CustomBottomSheetDialogFragment {
        this.onViewCreatedListener = listener
        return this
    }


    fun setPeekHeightRatio(ratio: Float): CustomBottomSheetDialogFragment {
        this.peekHeightRatio = ratio

        return this
    }

    companion object {
        const val TAG = "CustomBottomSheetDialogFragment"
    }
}
