/*
 * Tests AppListJSONParser offline on hand-built JSON arrays and through real fetches, reading the
 * results back from a recording listener and from the default shared preferences.
 */
package vector.media.manbikephotosuit.app.SplashExit.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.NetworkDispatcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vector.media.manbikephotosuit.app.SplashExit.modal.AppList;

/** The app-list server's stand-in (stubs/serve) must be running on port 8080. */
@RunWith(RobolectricTestRunner.class)
public class AppListJSONParserTest {
    /**
     * Serves as the Context the parser needs by wrapping the Robolectric application, and records
     * the last callback; isExit is a boxed Boolean, so null means the callback has not run yet.
     */
    static class Listener extends ContextWrapper implements AppListJSONParser.AppListListener {
        ArrayList<AppList> appList;
        Boolean isExit;

        Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
            this.appList = appList;
            this.isExit = isExit;
        }
    }

    /**
     * Starts a fetch and waits for the callback for up to 500 rounds of 10 ms, idling the main
     * looper each round; if the callback never comes, the assert fails rather than passing on a
     * null list.
     */
    private static Listener select(String packageName, boolean isExit) throws InterruptedException {
        Listener listener = new Listener();
        new AppListJSONParser().SelectAllApps(listener, packageName, isExit);
        for (int i = 0; i < 500 && listener.isExit == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the listener was not called", listener.isExit);
        return listener;
    }

    private static String cached(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }

    @Test
    public void entriesBecomeAppListsOnlyWhenEveryKeyIsThere() throws Exception {
        AppListJSONParser parser = new AppListJSONParser();
        // Keys and values are unquoted, which org.json's lenient tokener accepts as strings.
        ArrayList<AppList> apps = parser.SetAppListPropertiesFromJSONArray(new JSONArray(
                "[{application_name: A, application_link: a.link, icon_link: a.png},"
                        + "{application_name: B, application_link: b.link, icon_link: b.png}]"));
        assertEquals(2, apps.size());
        assertEquals("A", apps.get(0).getAppName());
        assertEquals("a.link", apps.get(0).getAppUrl());
        assertEquals("a.png", apps.get(0).getAppImage());
        assertEquals("B", apps.get(1).getAppName());
        // An empty array gives an empty list, not null.
        assertTrue(parser.SetAppListPropertiesFromJSONArray(new JSONArray()).isEmpty());
        // One entry lacking application_link makes the whole result null, not a shorter list.
        assertNull(parser.SetAppListPropertiesFromJSONArray(new JSONArray(
                "[{application_name: A, application_link: a.link, icon_link: a.png},"
                        + "{application_name: B, icon_link: b.png}]")));
        assertNull(parser.SetAppListPropertiesFromJSONArray(null));
    }

    @Test
    public void exitResultsAreCachedUnderExitJsonAndFlaggedAsExit() throws Exception {
        Listener listener = select("vector.media.manbikephotosuit.app", true);
        assertTrue(listener.isExit);
        assertEquals(2, listener.appList.size());
        assertTrue(cached("exit_json").contains("Photo Frames"));
        // Exit fetches write only exit_json; splash_json stays unset because Robolectric gives
        // each test fresh preferences.
        assertNull(cached("splash_json"));
    }

    @Test
    public void incompleteResponsesAreCachedButGiveNull() throws Exception {
        // A response without app entries is still cached, since it holds privacy_link, yet the
        // listener gets null; the second fetch, with an entry missing a key, then overwrites that
        // cache.
        assertNull(select("no.data", false).appList);
        assertTrue(cached("splash_json").contains("privacy_link"));
        assertNull(select("missing.key", false).appList);
        assertTrue(cached("splash_json").contains("Bike Racer"));
    }

    private static long networkDispatchers() {
        // Counts live Volley NetworkDispatcher threads; starting another RequestQueue would start
        // more of them.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void fetchesShareOneRequestQueue() throws Exception {
        // If each fetch built its own queue, the second call would add dispatcher threads and the
        // counts would differ.
        select("vector.media.manbikephotosuit.app", false);
        long dispatchers = networkDispatchers();
        select("vector.media.manbikephotosuit.app", true);
        assertEquals(dispatchers, networkDispatchers());
    }

    @Test
    public void anUnknownPackageGivesNull() throws Exception {
        // Even with no list for the package, the callback still runs and passes the isExit flag
        // back unchanged.
        Listener listener = select("unknown.package", true);
        assertNull(listener.appList);
        assertTrue(listener.isExit);
    }
}
