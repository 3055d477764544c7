package cardlist;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for the UI library's card-list background helper: the row's background is the list
 * card's white with its corners rounded by the row's place in its group (1 head: top corners,
 * 2 middle: none, 3 tail: bottom corners, 4 single: all four).
 */
public final class CardListBackground {
    private CardListBackground() {
    }

    public static void setItemBackground(View view, int position) {
        float r = 16 * view.getResources().getDisplayMetrics().density;
        float top = position == 1 || position == 4 ? r : 0;
        float bottom = position == 3 || position == 4 ? r : 0;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadii(new float[] {top, top, top, top, bottom, bottom, bottom, bottom});
        view.setBackground(background);
    }
}
