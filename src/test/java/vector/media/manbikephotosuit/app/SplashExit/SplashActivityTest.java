/*
 * Launches SplashActivity against the served app list, then checks the rows it draws, the globals
 * the fetch sets and the raw JSON it caches.
 */
package vector.media.manbikephotosuit.app.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vector.media.manbikephotosuit.app.SplashExit.Global.Globals;

/** The app-list server's stand-in (stubs/serve) must be running on port 8080. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void startShowsTheServedApps() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls up to 500 times at 10 ms intervals, about five seconds in all, idling the main
        // looper each round so that the response callback is delivered; it stops as soon as any
        // row appears.
        for (int i = 0; i < 500 && activity.appListLayout.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly two served entries are expected, shown in the order they were served.
        assertEquals(2, activity.appListLayout.getChildCount());
        String[] served = {"Bike Racer", "Photo Frames"};
        for (int i = 0; i < served.length; i++) {
            CharSequence shown = ((TextView) activity.appListLayout.getChildAt(i)).getText();
            System.out.println("SplashActivity shows: " + shown);
            assertEquals(served[i], shown.toString());
        }
        assertEquals("http://localhost:8080/privacy", Globals.privacyPolicy);
        assertEquals("http://localhost:8080/account", Globals.accountLink);
        // The package name is what the parser appends to the URL, so this pins which served list
        // was fetched.
        assertEquals("vector.media.manbikephotosuit.app", activity.getPackageName());
        // A splash fetch, with isExit false, stores the raw response under splash_json.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString("splash_json", "").contains("Bike Racer"));
    }
}
