/*
 * Checks that Splash, only created, starts Rainbow from its own thread after its wait, then
 * finishes.
 */
package net.soltalix.prismaoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void opensRainbowAfterItsWaitAndFinishes() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        ShadowActivity shadow = shadowOf(splash);
        // After one second nothing may have started yet.
        Thread.sleep(1000);
        assertNull(shadow.peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        // Polls every 100 ms, at most 50 times (5 s), so a Splash that never finishes fails the
        // checks below instead of hanging the test.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        Intent next = shadow.getNextStartedActivity();
        assertEquals(Rainbow.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
