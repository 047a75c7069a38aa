/*
 * A generic fragment base that builds its view through a supplied binding factory and offers
 * shared helpers for toasts, logging, focus and launching activities. onCreateView inflates the
 * binding once and reuses it whenever the view is created again. onViewCreated then caches the
 * host activity, builds a loading dialog from it, runs the initData hook and makes the window
 * edge-to-edge with insets consumed at the root. The loading dialog is dismissed whenever the
 * fragment pauses. Subclasses pass their binding's inflate function and override initData for
 * their own setup.
 */
package com.pelnolor.afusekt.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pelnolor.afusekt.MyApplication
import com.pelnolor.afusektv.R

/**
 * bindingBlock is called with attachToParent set to false, so the view is only returned here and
 * the fragment manager adds it to the container.
 */
open class BaseFragment<VB : ViewBinding>(val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB) : Fragment() {
    private lateinit var _binding: VB
    val binding : VB get() = _binding
    /**
     * Assigned only in onViewCreated, so toasts, navigation and fragmentContext see null before
     * the view exists.
     */
    private var  activity:Activity? = null
    private var mContext: Context? = null
    /**
     * Built in onViewCreated and stays null if no activity was available then; subclasses can show
     * it, and onPause dismisses it.
     */
    var alertDialog: AlertDialog? = null
    open fun focusGet( view: View){
        view.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    open val fragmentContext: Context
        get() {
            // Falls back to the application-wide context until onViewCreated has cached the
            // activity.
            return activity?.applicationContext ?: MyApplication.appContext.applicationContext
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }
    open fun showToast(msg: String){
        // Messages containing "Job" are not shown
        if (!msg.contains("Job")){
            Toast.makeText(activity,
                msg,
                Toast.LENGTH_SHORT)
                .show()
        }
    }

    open fun go(clazz:Class<*>?){
        startActivity(Intent(activity,clazz))
    }

    open fun go(clazz:Class<*>?,str:String?) {
        Intent(activity,clazz).apply {
            putExtra("msg",str)
        }.also {
            startActivity(it)
        }
    }

    open fun log(msg: String){
        Log.i("lyou", msg)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so a fragment that comes back from the back stack gets
        // the same root view instead of a newly inflated one.
        if (!::_binding.isInitialized)
            _binding = bindingBlock(layoutInflater, container, false)
        return binding.root
    }
    override fun onDestroy() {
        super.onDestroy()
    }



    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the loading dialog from staying on screen while the fragment
        // is not in the foreground.
        alertDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = getActivity()

        val builder = activity?.let { AlertDialog.Builder(it, R.style.DialogBackgroundNull) }
        val loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
        alertDialog = builder?.setView(loadingView)?.create()

        // Runs after activity and alertDialog are set, so subclass setup can use both.
        initData()
        activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }
        // Returning CONSUMED passes no insets to the root's children, so content draws under the
        // system bars with no padding added.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> WindowInsetsCompat.CONSUMED }
    }
    open fun initData(){

    }

}
