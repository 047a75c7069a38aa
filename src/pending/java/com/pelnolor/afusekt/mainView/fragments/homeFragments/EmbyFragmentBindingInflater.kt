package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnolor.afusekt.databinding.FragmentEmbyBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function object standing for FragmentEmbyBinding::inflate; the arity 3 and the signature string
 * must match inflate(LayoutInflater, ViewGroup?, Boolean).
 */
private object EmbyFragmentBindingInflater :
    FunctionReferenceImpl(
        3,
        FragmentEmbyBinding::class.java,
        "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/pelnolor/afusekt/databinding/FragmentEmbyBinding;",
        0
    ),
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentEmbyBinding> {
    override operator fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentEmbyBinding = FragmentEmbyBinding.inflate(p1, p2, p3)
}
