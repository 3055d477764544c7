/*
 * Binds an already existing card view that holds a content container and a scanning image view.
 * There is no inflate method, so the root has to come from a layout inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.cardview.COUICardView;
import com.oplus.tips.libui.view.COUIScanningImageView;

import res.IdRes;

/**
 * 扫描卡片布局绑定，包含内容容器与扫描视图。
 */
public final class ScanCardBinding {
    public final COUICardView rootView;

    public final LinearLayout content;

    public final COUIScanningImageView scanImage;

    public ScanCardBinding(
            COUICardView rootView,
            LinearLayout content,
            COUIScanningImageView scanImage) {
        this.rootView = rootView;
        this.content = content;
        this.scanImage = scanImage;
    }

    public COUICardView getRoot() {
        return rootView;
    }

    /**
     * The content container is looked up first, then the scan image. The COUICardView cast happens
     * only after both are found, so a missing child is reported ahead of a wrong root type.
     */
    public static ScanCardBinding bind(View rootView) {
        int id;
        id = IdRes.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = IdRes.scanImage;
            COUIScanningImageView scanImage = ViewBindings.findChildViewById(rootView, id);
            if (scanImage != null) {
                return new ScanCardBinding((COUICardView) rootView, content, scanImage);
            }
        }
        // id still names the lookup that returned null, either IdRes.content or IdRes.scanImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
