/*
 * Turns the dialog_secret layout into typed references: inflate builds the view tree, then bind
 * finds the cancel button, secret text input and submit button by id under the root and holds them
 * with the root in final fields. Callers use getRoot as the dialog content and the public fields
 * for input and click handling. Binding fails at once if any of the three views is absent.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSecretBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelAction;

    @NonNull
    public final TextInputLayout secret;

    @NonNull
    public final MaterialButton submitAction;

    private DialogSecretBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelAction,
            @NonNull TextInputLayout secret, @NonNull MaterialButton submitAction) {
        this.rootView = rootView;
        this.cancelAction = cancelAction;
        this.secret = secret;
        this.submitAction = submitAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the call returns the inflated root rather than the parent, which
        // bind needs; attaching is then done by hand.
        View root = inflater.inflate(R.layout.dialog_secret, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSecretBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break the error names exactly the first
        // missing view.
        int id;
        missingId: {
            id = R.id.cancel_action;
            MaterialButton cancelAction = ViewBindings.findChildViewById(rootView, id);
            if (cancelAction == null) {
                break missingId;
            }
            id = R.id.secret;
            TextInputLayout secret = ViewBindings.findChildViewById(rootView, id);
            if (secret == null) {
                break missingId;
            }
            id = R.id.submit_action;
            MaterialButton submitAction = ViewBindings.findChildViewById(rootView, id);
            if (submitAction == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new DialogSecretBinding((ConstraintLayout) rootView, cancelAction, secret, submitAction);
        }
        // Converts the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
