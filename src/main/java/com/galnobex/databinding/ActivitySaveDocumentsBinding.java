/*
 * Inflates the save-documents layout and wraps its FrameLayout root. No child views are bound, so
 * bind only casts the root. Both inflate overloads finish in bind.
 */
package com.galnobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galnobex.R;

import android.widget.FrameLayout;

/** View binding of layout/activity_save_documents: its root and the views the screen looks up by id. */
public final class ActivitySaveDocumentsBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivitySaveDocumentsBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySaveDocumentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching and then added to parent by hand when attachToParent
     * is true. parent may be null only when attachToParent is false.
     */
    public static ActivitySaveDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_save_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySaveDocumentsBinding bind(View rootView) {
        // The cast throws ClassCastException if rootView is not a FrameLayout.
        return new ActivitySaveDocumentsBinding((FrameLayout) rootView);
    }
}
