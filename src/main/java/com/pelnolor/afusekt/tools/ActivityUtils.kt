package com.pelnolor.afusekt.tools

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import com.google.gson.Gson

/**
 * The small app helpers the screens share: toasts, the one Gson, a property animation, and
 * reading or saving a setting in SpUtil.
 */
object ActivityUtils {
    private val gson = Gson()

    @JvmStatic
    fun getGson() = gson

    /** Shows the text of resId for length (Toast.LENGTH_SHORT or LONG). */
    @JvmStatic
    fun showToast(activity: Activity, resId: Int, context: Context, length: Int) =
        Toast.makeText(context, activity.getString(resId), length).show()
    @JvmStatic
    fun showToast(activity: Activity, message: String, context: Context, length: Int) =
        Toast.makeText(context, message, length).show()

    /** Animates one float property of the view through values in duration ms. */
    @JvmStatic
    fun animate(view: View?, property: String, values: FloatArray, duration: Long) =
        ObjectAnimator.ofFloat(view, property, *values).setDuration(duration).start()

    /** Saves the switch's checked state under key. */
    @JvmStatic
    fun saveChecked(button: CompoundButton, spUtil: SpUtil, context: Context, key: String) =
        spUtil.putBoolean2(context, key, button.isChecked)

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String) = SpUtil.getStringOrDefault(context, key, defaultValue)

    /** The boolean setting whose key is the text of keyRes. */
    @JvmStatic
    fun getBoolean(context: Context, keyRes: Int, spUtil: SpUtil, keyContext: Context, defaultValue: Boolean) =
        spUtil.getBoolean2(context, keyContext.getString(keyRes), defaultValue)

    /** The key prefix + key; context must not be null (name says where it came from). */
    @JvmStatic
    fun prefKey(context: Context?, name: String, prefix: String, key: String, spUtil: SpUtil): String {
        requireNotNull(context) { name }
        return prefix + key
    }
}
