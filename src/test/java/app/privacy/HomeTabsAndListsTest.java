/*
 * Runs the home screen and the topic list on a simulated tablet against a local TipsServer. Two
 * tests pull at the end of a list and expect more items; a third turns the tablet and expects the
 * chosen tab to stay selected. setUp marks the device as a tablet and readies native bitmaps
 * before any activity starts. waitFor polls with real sleeps and main-looper time so that both
 * background loads and UI tasks can move forward.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.tips.R;
import com.oplus.tips.Start;
import com.oplus.tips.activity.MainActivity;
import com.oplus.tips.activity.TipsTopicListActivity;
import com.oplus.tips.libui.view.refresh.BounceLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.res.IdRes;
import server.TipsServer;

/** On a tablet: the featured tab and the topic list load their next page by a pull at the end; the home tabs keep the chosen one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsAndListsTest {
    private TipsServer server;

    @Before
    public void setUp() throws Exception {
        // the tablet flag is read once per sandbox: this class's graphics mode gives it its own
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("oplus.hardware.type.tablet", true);
        // the native graphics' JNI tables are filled on this thread before images decode on others
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsFromBuffer(ByteBuffer.allocate(4));
        // A new server for each test, stopped again in tearDown.
        server = TipsServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void featuredTabLoadsTheNextPageOnAPullAtTheEnd() throws Exception {
        // The next line presses the positive button of the latest dialog; the cast throws if that
        // dialog is not an AlertDialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // waitFor gives up quietly after 100 tries, so a home screen that never shows the list
        // fails later, in assertNextPageOnPull, rather than here.
        waitFor(() -> activity.findViewById(R.id.bounceLayout) != null);
        assertNextPageOnPull(activity);
    }

    @Test
    public void topicListLoadsTheNextPageOnAPullAtTheEnd() throws Exception {
        assertNextPageOnPull(Robolectric.buildActivity(TipsTopicListActivity.class).setup().get());
    }

    /** A tablet turned from portrait (bottom bar) to landscape (side rail, more grid columns) keeps the All tab. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void tabletKeepsTheChosenTabWhenTurned() throws Exception {
        // w800dp-h1280dp is taller than it is wide, so the activity starts in portrait with the
        // bottom bar showing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // home is read again after the turn, so the later checks pass only if this fragment
        // instance is still the one shown, as happens when the activity handles the change itself
        // instead of being recreated.
        MainFragment home = (MainFragment) controller.get().getSupportFragmentManager().findFragmentById(IdRes.fragment_host);
        assertEquals(View.VISIBLE, home.binding.bottomBar.getVisibility());
        home.binding.bottomNavigation.findViewById(IdRes.TAB_ALL_CATEGORY).performClick();
        Start.settle();

        // frames come one a frame delay apart, so a layout that asks for itself again shows
        ShadowChoreographer.setPaused(true);
        // The + applies land on top of the current qualifiers instead of replacing them.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        Start.settle();
        assertFalse("the page settles", controller.get().getWindow().getDecorView().isLayoutRequested());
        assertEquals(View.VISIBLE, home.binding.navigationRail.getVisibility());
        assertEquals(IdRes.TAB_ALL_CATEGORY, home.binding.navigationRail.getSelectedItemId());
        // The featured fragment must still be present but hidden, not removed. findFragmentByTag
        // gives null for a missing tag, which makes these lines throw rather than fail an
        // assertion.
        assertTrue(home.getChildFragmentManager().findFragmentByTag("all_category_tag").isVisible());
        assertTrue(home.getChildFragmentManager().findFragmentByTag("featured_tag").isHidden());

        // Pressing the rail item must bring the featured tab back, which shows that the rail works
        // after the turn.
        home.binding.navigationRail.findViewById(IdRes.TAB_FEATURED).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getChildFragmentManager().findFragmentByTag("featured_tag").isVisible());
    }

    private static void assertNextPageOnPull(Activity activity) throws Exception {
        BounceLayout bounce = activity.findViewById(R.id.bounceLayout);
        // Expects the list to be the BounceLayout's first child; the cast throws otherwise.
        RecyclerView list = (RecyclerView) bounce.getChildAt(0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Start.settle();
        // The count before the pull is the baseline that the count after Start.pull must exceed.
        // The assertTrue is needed because waitFor never fails on its own.
        int firstPage = list.getAdapter().getItemCount();
        Start.pull(bounce);
        waitFor(() -> list.getAdapter().getItemCount() > firstPage);
        assertTrue(list.getAdapter().getItemCount() > firstPage);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each a 20 ms real sleep that lets background threads work, then 16 ms
        // of main-looper time for posted and delayed tasks. That is about 2 s of wall time and 1.6
        // s of looper time before it gives up without an error.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
