package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the UI library's grid list (placed in the RecyclerView package): a RecyclerView. */
public class COUIGridRecyclerView extends COUIRecyclerView {
    public COUIGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
