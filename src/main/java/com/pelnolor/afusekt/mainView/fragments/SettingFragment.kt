/*
 * A settings fragment whose view BaseFragment inflates from FragmentSettingBinding. newInstance
 * stores the caller's activity name in the arguments, and onCreate reads it back into
 * activityName.
 */
package com.pelnolor.afusekt.mainView.fragments

import android.os.Bundle
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.databinding.FragmentSettingBinding

private const val ARG_PARAM1 = "param1"

class SettingFragment : BaseFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {

    /**
     * This default remains only when the fragment was created without arguments.
     */
    private var activityName: String? = "MainActivity"

    companion object {

        @JvmStatic
        fun newInstance(activityName: String) =
            SettingFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, activityName)
                }
            }
    }

    override fun initData() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            activityName = it.getString(ARG_PARAM1)
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
    }

}
