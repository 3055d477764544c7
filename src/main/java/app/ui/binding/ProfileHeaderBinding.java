package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.oplus.tips.libui.view.CircleImageView;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for the profile header: a round avatar plus title and subtitle texts, all required.
 */
public final class ProfileHeaderBinding {
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final CircleImageView avatar;

    @NonNull public final AppCompatTextView subtitleText;

    public ProfileHeaderBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView titleText, @NonNull CircleImageView avatar, @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
    }

    /**
     * Looks up title, avatar and subtitle in that order. The first missing view throws with its
     * resource name. The root is then cast to LinearLayout.
     */
    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View view) {
        // The title comes from profileTitle, not the cardTitle ID used by the card bindings.
        int id = IdRes.profileTitle;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = IdRes.avatar;
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (avatar != null) {
                id = IdRes.profileSubtitle;
                AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    return new ProfileHeaderBinding((LinearLayout) view, titleText, avatar, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Detached inflate, optional addView, then bind. bind runs whether or not the view was
     * attached.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.profileHeader, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public final LinearLayout root;

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
