package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Stand-in for the UI library's bottom-sheet dialog: Material's BottomSheetDialog whose content
 * sits in a panel with a drag handle.
 */
public class COUIBottomSheetDialog extends BottomSheetDialog {
    private final COUIPanelContentLayout panel;

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        panel = new COUIPanelContentLayout(getContext());
    }

    @Override
    public void setContentView(View view) {
        if (view.getParent() == null) {
            panel.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        super.setContentView(panel);
    }

    public COUIPanelContentLayout getDragableLinearLayout() {
        return panel;
    }
}
