/*
 * Drags a BounceLayout upward past its load-more threshold with synthetic touch events. It then
 * checks that the footer refreshes, the callback runs once and the scroll springs back to 0 after
 * refreshing ends. Time moves by idling the paused main looper and calling computeScroll by hand,
 * which otherwise runs while drawing. The layout is inflated from BouncePageBinding into a plain
 * Activity given the app theme.
 */
package com.oplus.tips.libui.view.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.oplus.tips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.binding.BouncePageBinding;
import bounce.BounceDragHandler;
import bounce.BounceLoadingView;

@RunWith(RobolectricTestRunner.class)
public class BounceLayoutTest {

    private static void touch(BounceLayout layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x stays at 500, so every drag is purely vertical.
        MotionEvent event = MotionEvent.obtain(now, now, action, 500f, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void settle(BounceLayout layout, int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        layout.computeScroll();
    }

    @Test
    public void pullPastThresholdLoadsMoreOnceThenSpringsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        BouncePageBinding binding = BouncePageBinding.inflate(activity.getLayoutInflater(), null, false);
        activity.setContentView(binding.getRoot());
        shadowOf(Looper.getMainLooper()).idle();

        BounceLayout bounce = binding.bounceLayout;
        BounceLoadingView footer = new BounceLoadingView(activity);
        AtomicInteger loads = new AtomicInteger();
        bounce.setScrollTarget(new BounceDragHandler(), bounce.getChildAt(0));
        bounce.setFooterView(footer, binding.container);
        // Answers true for any coordinates.
        bounce.setEventForwardingHelper((downX, downY, x, y) -> true);
        bounce.setBounceCallBack(loads::incrementAndGet);
        bounce.setMaxDragDistance(600);
        bounce.setDragDistanceThreshold(150);

        touch(bounce, MotionEvent.ACTION_DOWN, 1000f);
        // Ten moves, y 900 to 0 in steps exact in float, pull the finger 1000 px up from the down
        // at 1000.
        for (float y = 900f; y >= 0f; y -= 100f) {
            touch(bounce, MotionEvent.ACTION_MOVE, y);
        }
        assertTrue(bounce.getScrollY() > 150);
        assertTrue(footer.isOverThreshold());
        touch(bounce, MotionEvent.ACTION_UP, 0f);
        assertTrue(footer.isRefreshing());

        // By 500 ms the scroll rests at the 150 threshold with one callback; another 500 ms adds
        // no second call.
        settle(bounce, 500);
        assertEquals(150, bounce.getScrollY());
        assertEquals(1, loads.get());
        settle(bounce, 500);
        assertEquals(1, loads.get());

        bounce.finishRefreshing();
        assertFalse(footer.isRefreshing());
        // Two passes, 10 ms then 600 ms, bring the scroll back to 0.
        settle(bounce, 10);
        settle(bounce, 600);
        assertEquals(0, bounce.getScrollY());
    }
}
