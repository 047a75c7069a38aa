/*
 * Loads every generated view-binding class by reflection and calls its static inflate, gathering
 * the class name and cause of each one that throws. The class list comes from target/classes, so
 * the bindings must be compiled there first, and inflation runs under AppTheme so theme attributes
 * in the layouts resolve.
 */
package com.pelnolor.afusekt.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelnolor.afusektv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class inflates its layout and finds each view it binds, with the app's theme. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyLayoutBindsThroughItsBindingClass() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dir = File("target/classes/com/pelnolor/afusekt/databinding")
        // A '$' in a class file name marks a nested class, so only the top-level binding classes
        // are kept.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") && '$' !in it }.map { it.removeSuffix(".class") }
        // A floor above 100 catches a wrong or empty directory, which would otherwise pass with
        // nothing checked.
        assertTrue(names.size > 100)
        val failures = names.mapNotNull { name ->
            val type = Class.forName("com.pelnolor.afusekt.databinding.$name")
            try {
                val parent = FrameLayout(context)
                // Bindings of ordinary layouts take (inflater, parent, attachToParent); a <merge>
                // layout's binding only has (inflater, parent), which the fallback calls.
                val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (inflate != null) inflate.invoke(null, inflater, parent, false)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
