package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.navigationrail.COUINavigationRailView;

import res.IdRes;
import res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Typed holder for the navigation rail layout, which carries both a side rail and a bottom
 * navigation bar. All four children are required.
 */
public final class NavigationRailBinding {
    @NonNull public final FrameLayout container;
    @NonNull public final COUINavigationRailView navigationRail;
    @NonNull public final LinearLayout bottomBar;

    @NonNull public final COUINavigationView bottomNavigation;

    public NavigationRailBinding(@NonNull RelativeLayout root, @NonNull FrameLayout container, @NonNull COUINavigationRailView navigationRail, @NonNull LinearLayout bottomBar, @NonNull COUINavigationView bottomNavigation) {
        this.root = root;
        this.container = container;
        this.navigationRail = navigationRail;
        this.bottomBar = bottomBar;
        this.bottomNavigation = bottomNavigation;
    }

    /**
     * Checks container, rail, bottom bar and bottom navigation in that order. The first null
     * result throws with the name of the ID held in `id`. The root is cast to RelativeLayout only
     * after every child has been found.
     */
    @NonNull
    public static NavigationRailBinding bind(@NonNull View view) {
        int id = IdRes.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = IdRes.navigationRail;
            COUINavigationRailView navigationRail = (COUINavigationRailView) ViewBindings.findChildViewById(view, id);
            if (navigationRail != null) {
                id = IdRes.bottomBar;
                LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (bottomBar != null) {
                    id = IdRes.bottomNavigation;
                    COUINavigationView bottomNavigation = (COUINavigationView) ViewBindings.findChildViewById(view, id);
                    if (bottomNavigation != null) {
                        return new NavigationRailBinding((RelativeLayout) view, container, navigationRail, bottomBar, bottomNavigation);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflates detached with parent's layout params and attaches only when asked. bind always runs
     * afterwards, even if the view was already added.
     */
    @NonNull
    public static NavigationRailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        View view = inflater.inflate(LayoutIds.navigationRail, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
