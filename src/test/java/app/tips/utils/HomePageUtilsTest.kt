/*
 * Loads an image served by TipsServer into a 48 by 48 ImageView through HomePageUtils.loadImage,
 * using native graphics, and checks the width of the bitmap it ends up with.
 */
package app.tips.utils

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.TipsServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomePageUtilsTest {

    @Test
    fun loadImagePutsTheServedImageIntoTheView() {
        val server = TipsServer.startForApp()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ImageView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(48, 48))
        HomePageUtils.loadImage(activity, view, server.url() + "img/icon-3.png")
        // Polls for up to 5 s of wall time, idling the main looper and sleeping 20 ms each round,
        // so that both the background load and its delivery on the main thread can run.
        val end = System.currentTimeMillis() + 5000
        while (view.drawable !is BitmapDrawable && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Stopped before the assertion, so a failing check does not leave the server running; the
        // cast throws if no BitmapDrawable arrived in time.
        server.stop()
        assertEquals(48, (view.drawable as BitmapDrawable).bitmap.width)
    }
}
