/*
 * Runs the real H5UpdateManager singleton against a local TipsServer. The first test follows one
 * update from the check through to prepare and records what the listener hears. The second test
 * pins FileUtils.isOutsideDirectory on a sibling folder whose path text starts with the same
 * characters.
 */
package app.h5update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oplus.tips.Start;
import com.sdk.retrofitdownload.bean.UpdateFeedbackResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import h5version.H5Config;
import server.TipsServer;

/** The H5 package update as the home screen's manager joins it: check, download, feedback, copy and unzip. */
@RunWith(RobolectricTestRunner.class)
public class H5UpdateManagerTest {

    @Test
    public void aPackageWhoseFirstNestedZipFailsIsNotPreparedAfterItsDownloadIsReported() throws Exception {
        TipsServer server = TipsServer.startForApp();
        try {
            H5UpdateManager updater = H5UpdateManager.getInstance();
            updater.init(RuntimeEnvironment.getApplication(), server.url());
            // H5Config reports tips_3 as the local version, and the duid set next goes into every
            // check and feedback header.
            H5Config config = new H5Config("tips_3");
            config.setDuid("duid");
            updater.setConfig(config);
            // A CopyOnWriteArrayList, so listener calls on other threads can add while the test
            // thread reads. It holds Booleans from onPrepared next to message strings from
            // onFeedbackResult.
            List<Object> results = new CopyOnWriteArrayList<>();
            updater.checkUpdate(new SimpleUpdateListener() {
                @Override
                public void onPrepared(boolean success, UpdateCallback callback) {
                    results.add(success);
                }

                @Override
                public void onFeedbackResult(boolean success, UpdateFeedbackResponse response) {
                    results.add(response.msg);
                }

                // Overridden empty, so a failed check adds nothing, and the assertion then fails
                // with the list's contents as its message.
                @Override
                public void onCheckFailed(String message, int code) {
                }
            });
            // After settling, the list must hold both the feedback message and a false from
            // prepare; their order is not checked.
            Start.settle();
            // tips_4's first nested zip fails its md5 list; the second one's success does not hide it
            assertTrue(results.toString(), results.contains("received tips_4 success") && results.contains(false));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSiblingFolderWithTheSameNameStartIsOutside() throws Exception {
        // folder + "2" names a sibling whose path text begins with folder's, as files2 does with
        // files. It must count as outside, while www/page.html under folder must not.
        String folder = RuntimeEnvironment.getApplication().getFilesDir().getCanonicalPath();
        assertTrue(FileUtils.isOutsideDirectory(folder, new File(folder + "2", "page.html")));
        assertFalse(FileUtils.isOutsideDirectory(folder, new File(folder, "www/page.html")));
    }
}
