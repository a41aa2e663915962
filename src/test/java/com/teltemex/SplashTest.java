/*
 * Starts the app's launcher activity as the package manager resolves it, confirms that it is
 * Splash, presses its go button and waits for MainActivity to be started. waitForNextStarted is
 * also used by QuestionsActivityTest to wait for the result screen.
 */
package com.teltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Idles the main looper until activity has started another one, as its threads post to it. */
    static Intent waitForNextStarted(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // peek leaves the intent queued so the final get returns it; on timeout get returns null,
        // which callers assert against.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to post before the next idle.
            Thread.sleep(10);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStartsSplashWhichOpensMainActivity() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.teltemex");
        // Loads the class named by the launch intent instead of naming Splash, so the manifest's
        // launcher entry is checked too.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(start, launch).setup().get();
        assertTrue(splash instanceof Splash);

        View go = splash.findViewById(R.id.btn_splash_go);
        go.performClick();
        // Pressing go hides the button and shows the progress bar; once MainActivity starts, the
        // bar must read 100 and the splash must be finishing.
        assertEquals(View.GONE, go.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bar_splash_progress).getVisibility());

        Intent next = waitForNextStarted(splash, 10000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100, ((android.widget.ProgressBar) splash.findViewById(R.id.bar_splash_progress)).getProgress());
        assertTrue(splash.isFinishing());
    }
}
