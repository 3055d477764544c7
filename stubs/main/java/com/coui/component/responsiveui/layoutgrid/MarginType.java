package com.coui.component.responsiveui.layoutgrid;

/** Stand-in for the UI library's grid margin kinds. */
public enum MarginType {
    MARGIN_SMALL
}
