/*
 * Checks the status layout, which switches a page among its content, a loading view and an
 * abnormal view with title, description and action. It is driven first through updateStatus and
 * updateStatusWithRetry, then through UiUtils.loadDataWithStatus, which picks the status from the
 * network and its arguments. As asserted, 3 shows the loading view, 1 the no-network title with
 * description and retry action, 4 the empty title with neither, and 0 hides both views. Retry
 * handlers are Kotlin function values, so each Java lambda returns Unit.INSTANCE.
 */
package com.oplus.tips.libui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.oplus.tips.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.UiUtils;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PageStatusLayoutTest {
    private Context context;
    private PageStatusLayout layout;

    @Before
    public void inflate() {
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Inflated with no parent, so the layout gets no layout params; the second test relies on
        // them staying null.
        layout = (PageStatusLayout) LayoutInflater.from(context).inflate(R.layout.ui_bounce_page, null);
    }

    private View view(int id) {
        return layout.abnormalView.findViewById(id);
    }

    @Test
    public void showsEachStateAndRetries() {
        assertEquals(View.GONE, layout.abnormalView.getVisibility());
        layout.updateStatus(3);
        assertEquals(View.VISIBLE, layout.loadingView.getVisibility());
        assertEquals(View.GONE, layout.abnormalView.getVisibility());

        // A Java lambda can only capture effectively final locals, so the count lives in an
        // AtomicInteger.
        AtomicInteger retries = new AtomicInteger();
        layout.updateStatusWithRetry(1, () -> { retries.incrementAndGet(); return Unit.INSTANCE; });
        assertEquals(View.GONE, layout.loadingView.getVisibility());
        assertEquals(View.VISIBLE, layout.abnormalView.getVisibility());
        assertEquals(context.getString(R.string.ui_status_no_network_title), ((TextView) view(R.id.statusTitle)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.statusDescription).getVisibility());
        // Runs the handler given with status 1.
        view(R.id.statusAction).performClick();
        assertEquals(1, retries.get());

        // the same state again keeps the first handler
        layout.updateStatusWithRetry(1, () -> { throw new AssertionError("replaced"); });
        view(R.id.statusAction).performClick();
        assertEquals(2, retries.get());

        layout.updateStatus(4);
        assertEquals(context.getString(R.string.ui_status_empty), ((TextView) view(R.id.statusTitle)).getText().toString());
        assertEquals(View.GONE, view(R.id.statusDescription).getVisibility());
        assertEquals(View.GONE, view(R.id.statusAction).getVisibility());

        layout.updateStatus(0);
        assertEquals(View.GONE, layout.abnormalView.getVisibility());
        assertEquals(View.GONE, layout.loadingView.getVisibility());
    }

    @Test
    public void loadDataWithStatusChoosesTheState() {
        AtomicInteger loads = new AtomicInteger();
        // online: a failed load offers a retry, otherwise the page is empty
        UiUtils.loadDataWithStatus(layout, true, false, null, () -> { loads.incrementAndGet(); return Unit.INSTANCE; });
        assertEquals(2, layout.getStatus());
        UiUtils.loadDataWithStatus(layout, false, false, null, () -> Unit.INSTANCE);
        assertEquals(4, layout.getStatus());
        assertEquals(View.GONE, view(R.id.statusAction).getVisibility());

        // offline wins over the failure flag; smooth scrolling without a coordinator parent is fine
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        UiUtils.loadDataWithStatus(layout, false, true, null, () -> { loads.incrementAndGet(); return Unit.INSTANCE; });
        assertEquals(1, layout.getStatus());
        // The call leaves the parentless layout's params unset.
        assertNull(layout.getLayoutParams());
        view(R.id.statusAction).performClick();
        // The retry sets status 0 and runs this call's load once.
        assertEquals(0, layout.getStatus());
        // The first call's load, never retried, adds nothing: the one load is the offline retry.
        assertEquals(1, loads.get());
    }
}
