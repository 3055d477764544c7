package com.oplus.view;

import android.graphics.RenderEffect;
import android.view.View;

/**
 * Stand-in for the vendor platform's background render effect (a blur of what lies behind a
 * view). The platform has no public backdrop effect, so the effect is applied to the view itself.
 */
public final class OplusViewBackgroundRenderEffect {
    private OplusViewBackgroundRenderEffect() {
    }

    public static void setBackgroundRenderEffect(RenderEffect effect, View view) {
        view.setRenderEffect(effect);
    }
}
