/*
 * Null-tolerant view visibility setters under many alias names, a long toast, a single-choice
 * popup list anchored to a view, and coroutine helpers. Every visibility alias funnels into one
 * setVisibility, so a null view is skipped. The coroutine helpers poll for foreground importance,
 * retry a boolean block with pauses, stream clicks only while attached, and run a block at most
 * once per interval.
 */
package com.pelnolor.afusekt.tools

import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.ListView
import android.widget.Toast
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

var cachedTimestamp: Long = 0

// view extensions
fun View?.setGone() {
    setVisibility(View.GONE)
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

/**
 * The safe call makes a null receiver a no-op, and every setter and alias below ends here.
 */
fun View?.setVisibility(visibility: Int) {
    this?.let { it.visibility = visibility }
}

// The plain-function forms other callers use: setGone(view), setVisibility(view, visibility).
@JvmName("setGoneOf")
fun setGone(view: View?) = view.setGone()
@JvmName("setVisibilityOf")
fun setVisibility(view: View?, visibility: Int) = view.setVisibility(visibility)

// The names other callers use for the same: a visibility value (View.VISIBLE, INVISIBLE, GONE),
// or none for VISIBLE.
fun View?.setVisible(visibility: Int = View.VISIBLE) = setVisibility(visibility)
@JvmName("setVisibleOf")
fun setVisible(view: View?, visibility: Int) = view.setVisibility(visibility)
fun View?.applyVisibility(visibility: Int) = setVisibility(visibility)
fun View?.changeVisibility(visibility: Int) = setVisibility(visibility)
fun View?.setViewVisibility(visibility: Int) = setVisibility(visibility)
fun View?.updateVisibility(visibility: Int) = setVisibility(visibility)
fun View?.visibility(visibility: Int) = setVisibility(visibility)
fun View?.visible(visibility: Int) = setVisibility(visibility)
fun View?.show(visibility: Int = View.VISIBLE) = setVisibility(visibility)
fun View?.showView(visibility: Int) = setVisibility(visibility)
@JvmName("showViewOf")
fun showView(view: View?, visibility: Int) = view.setVisibility(visibility)
fun View?.gone() = setGone()
fun View?.hide() = setGone()
fun hideView(view: View?) = view.setGone()

fun Context.toastError(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

/**
 * A focusable list under the view; the row at selectedIndex is checked, and a pick reports its
 * position and closes the list.
 */
fun View.showFocusableList(items: List<String>, selectedIndex: Int, focusable: Boolean, onSelect: (Int) -> Unit) {
    val popup = ListPopupWindow(context)
    popup.anchorView = this
    popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items))
    // When true, the popup receives all touch and key input while shown.
    popup.isModal = focusable
    popup.setOnItemClickListener { _, _, position, _ ->
        onSelect(position)
        popup.dismiss()
    }
    popup.show()
    // The list view exists only after show() has run, so choice mode and the checked row are set
    // afterwards, and setSelection then scrolls to that row.
    popup.listView?.choiceMode = ListView.CHOICE_MODE_SINGLE
    popup.listView?.setItemChecked(selectedIndex, true)
    popup.setSelection(selectedIndex)
}
@JvmName("showFocusableListOf")
fun showFocusableList(view: View, items: List<String>, selectedIndex: Int, focusable: Boolean, onSelect: (Int) -> Unit) =
    view.showFocusableList(items, selectedIndex, focusable, onSelect)

// Coroutine
suspend fun ActivityManager.awaitAppIsForegroung(maxTries: Int): Boolean {
    // Each try reads the first running process entry, and an importance at or below
    // IMPORTANCE_FOREGROUND counts as foreground. Any exception counts as a miss. Tries are
    // separated by yield, not a timed wait, so maxTries 3 gives up to three looped checks plus the
    // final one.
    var max = maxTries
    while (max > 0) {
        try {
            this@awaitAppIsForegroung.runningAppProcesses[0]?.importance?.let {
                if (it <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
        } catch (_: Exception) {
        }

        max--
        yield()
    }

    // A final check runs once the tries are spent, and a null importance or an exception gives
    // false.
    return try {
        this@awaitAppIsForegroung.runningAppProcesses[0]?.importance?.let {
            it <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    } catch (_: Exception) {
        false
    }
}

suspend fun retry(times: Int, delay: Long, block: suspend () -> Boolean) : Boolean {
    // For times 3 the block runs up to twice here, with a wait after each false, and the third
    // call's result is returned. Times 1 or less gives a single call.
    var count = 0
    while (count < times - 1) {
        val response = block.invoke()
        if (response) return true
        if (delay > 0) delay(delay)
        count++
    }

    return block.invoke()
}

/**
 * The channel uses the default rendezvous buffer, so trySend drops a click when no receiver is
 * waiting.
 */
fun View.clicks() = CoroutineScope(Dispatchers.Main.immediate).produce<Unit> {
    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            setOnClickListener {
                trySend(Unit)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            setOnClickListener(null)
        }
    }
    addOnAttachStateChangeListener(attachListener)
    // The click handler is set only on attach, so a view that is already attached needs this call
    // made by hand.
    if (isAttachedToWindow) attachListener.onViewAttachedToWindow(this@clicks)

    // The producer stays open until the channel is cancelled, then it unregisters the attach
    // listener.
    awaitClose {
        removeOnAttachStateChangeListener(attachListener)
    }
}

@OptIn(ObsoleteCoroutinesApi::class)
fun CoroutineScope.conflatedActor(
    secondsMillis: Long,
    block: suspend () -> Unit
) = actor<Unit>(Dispatchers.Main.immediate, capacity = Channel.CONFLATED) {
    // The conflated mailbox keeps only the latest signal. Five sends made during block or the
    // following delay therefore give exactly one more run.
    for (signal in channel) {
        block.invoke()
        delay(secondsMillis)
    }
}

fun RecyclerView.smoothScrollToTop() {
    // Snaps the target item to the top of the list
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    smoothScroller.targetPosition = 0
    // Nothing happens if no layout manager is set.
    layoutManager?.startSmoothScroll(smoothScroller)
}
