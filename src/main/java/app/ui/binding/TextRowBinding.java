/*
 * Binds a LinearLayout row of three text views: title, text and count. It has no inflate method;
 * CardUpvoteBinding binds it from its included info row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.textview.COUITextView;

import res.IdRes;

/**
 * 文本行布局绑定，包含标题、副标题与计数文本。
 */
public final class TextRowBinding {
    public final LinearLayout rootView;

    public final COUITextView title;

    public final COUITextView subtitle;

    public final COUITextView description;

    /**
     * text is stored as subtitle and count as description; title keeps its name.
     */
    public TextRowBinding(
            LinearLayout rootView,
            COUITextView title,
            COUITextView text,
            COUITextView count) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = text;
        this.description = count;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order info title, info text, info count. For example, a row with a title
     * but no text throws naming IdRes.infoText. The LinearLayout cast happens only once all three
     * are found.
     */
    public static TextRowBinding bind(View rootView) {
        int id;
        id = IdRes.infoTitle;
        COUITextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = IdRes.infoText;
            COUITextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                id = IdRes.infoCount;
                COUITextView count = ViewBindings.findChildViewById(rootView, id);
                if (count != null) {
                    return new TextRowBinding((LinearLayout) rootView, title, text, count);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
