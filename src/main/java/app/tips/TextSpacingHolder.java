/*
 * Wraps a plain text row that gives the base class no title, subtitle or divider. The caller can
 * make the row span every column of a staggered grid and set its top and bottom margins from
 * dimension resources.
 */
package app.tips;

import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.binding.SimpleTextBinding;

public final class TextSpacingHolder extends BaseHomeViewHolder {

    public final SimpleTextBinding binding;

    public TextSpacingHolder(SimpleTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public Space getDivider() {
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    public final void applyFullSpan() {
        // If the params are null or belong to another layout manager, the instanceof check fails
        // and nothing changes.
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    /**
     * Takes dimension resource ids, not pixels; getDimensionPixelOffset converts each one to whole
     * pixels by truncation. The left and right margins are reset to 0, and nothing changes unless
     * the params are MarginLayoutParams.
     */
    public final void setVerticalMargins(int topDimen, int bottomDimen) {
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.setMargins(
                0,
                binding.getRoot().getResources().getDimensionPixelOffset(topDimen),
                0,
                binding.getRoot().getResources().getDimensionPixelOffset(bottomDimen)
            );
        }
    }
}
