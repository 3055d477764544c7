/*
 * Launches the home and settings screens directly through Robolectric, with a server started for
 * each test. On home, the notice must be showing and the card list absent until the positive
 * button is pressed. After that, the test polls until the list exists and has items.
 */
package com.oplus.tips.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.tips.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.TipsServer;

/** The user notice comes before the home screen; the settings pages open without it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyCheckTest {
    private TipsServer server;

    @Before
    public void setUp() throws Exception {
        server = TipsServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeAsksForTheUserNoticeThenShowsTheFeaturedCards() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The card list is absent while the notice is up.
        assertNull(activity.findViewById(R.id.recyclerView));

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView cards = null;
        // Up to 100 rounds of a 50 ms real sleep and a main-looper idle, about 5 s in all, ending
        // once the list has an adapter with items. The sleep gives background work time, and the
        // idle runs what it posted.
        for (int i = 0; i < 100 && (cards == null || cards.getAdapter() == null || cards.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            cards = activity.findViewById(R.id.recyclerView);
        }
        assertNotNull(cards);
        assertTrue(cards.getAdapter().getItemCount() > 0);
    }

    @Test
    public void settingsOpenWithoutTheNotice() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // No dialog has been shown in this test's environment, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_host));
        assertEquals(activity.getString(R.string.about_title), activity.getToolbar().getTitle().toString());
    }
}
