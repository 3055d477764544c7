/*
 * Binds a layout that consists of a single text view, so the root itself is both rootView and
 * textTitle. No child lookup is done.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.coui.appcompat.textview.COUITextView;

import res.LayoutIds;

/**
 * 简单文本布局绑定，仅包含一个文本控件。
 */
public final class SimpleTextBinding {
    public final COUITextView rootView;

    public final COUITextView textTitle;

    public SimpleTextBinding(
            COUITextView rootView,
            COUITextView title) {
        this.rootView = rootView;
        this.textTitle = title;
    }

    public COUITextView getRoot() {
        return rootView;
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.simpleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleTextBinding bind(View rootView) {
        // Casting null succeeds in Java, so without this check a null root would produce a binding
        // whose two fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a COUITextView throws ClassCastException here.
        return new SimpleTextBinding((COUITextView) rootView, (COUITextView) rootView);
    }
}
