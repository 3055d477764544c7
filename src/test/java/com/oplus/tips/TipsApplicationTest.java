/*
 * Checks that Robolectric builds TipsApplication from the manifest, and that AppContext returns
 * that same instance. It also checks that start-up logs the stats init message under the
 * reporter's tag, and that the debug flags are off.
 */
package com.oplus.tips;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.common.AppContext;
import app.common.DebugFlags;

@RunWith(RobolectricTestRunner.class)
public class TipsApplicationTest {

    @Test
    public void startsFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TipsApplication);
        assertSame(app, AppContext.getApplication());
        assertTrue(ShadowLog.getLogsForTag("StatsReporter").stream()
                .anyMatch(log -> log.msg.equals("init com.oplus.tips")));
        assertFalse(DebugFlags.INSTANCE.isEnabled());
    }
}
