/*
 * Starts the home screen twice against one TipsServer and expects each start to install the next
 * H5 package, tips_2 then tips_3, with the update check carrying this device's DUID. The updater
 * singleton and the static ServerConfig.region are process-wide, so both are set for this server
 * first, and region is cleared in finally for later tests.
 */
package h5version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.oplus.tips.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.common.ServerConfig;
import app.h5update.H5UpdateManager;
import app.tips.utils.DeviceUtils;
import app.tips.utils.H5Utils;
import server.TipsServer;

/** Each start of the home screen checks for the next H5 package, then downloads, verifies and unzips it. */
@RunWith(RobolectricTestRunner.class)
public class H5VersionManagerTest {

    @Test
    public void eachHomeStartAppliesTheNextPackage() throws Exception {
        TipsServer server = TipsServer.startForApp();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class);
        try {
            // a region set beside the server's settings is no device id
            ServerConfig.region = "EU";
            // the updater is a process-wide singleton: point it at this test's server
            H5UpdateManager.getInstance().init(RuntimeEnvironment.getApplication(), server.url());
            first.setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertPageOf("tips_2");
            assertEquals(DeviceUtils.getDUID(), server.h5CheckDuid);

            // No dialog is pressed this time; the second start still reaches tips_3.
            second.setup();
            assertPageOf("tips_3");
        } finally {
            ServerConfig.region = null;
            // ends the screens' loading before their server goes
            first.pause().stop().destroy();
            second.pause().stop().destroy();
            server.stop();
        }
    }

    private static void assertPageOf(String version) throws Exception {
        // Up to 200 rounds of 20 ms, about 4 s: the sleep gives real time to other threads and
        // idleFor runs what the paused main looper has due in that span.
        for (int i = 0; i < 200 && !version.equals(H5Utils.getH5Version()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(version, H5Utils.getH5Version());
        // The base URL is a file URI whose path is the unpacked page, read as text in the default
        // charset.
        String page = new String(Files.readAllBytes(new File(Uri.parse(H5Manager.getBaseUrl()).getPath()).toPath()));
        assertTrue(page, page.contains("H5 package " + version));
    }
}
