/*
 * Holds app-wide settings as static fields, with a helper that writes a string into the default
 * shared preferences through apply(), which saves to disk asynchronously.
 */
package vector.media.manbikephotosuit.app.SplashExit.Global;

import android.content.Context;
import android.preference.PreferenceManager;

public class Globals {
    /**
     * The app-list server's base URL; the parser appends "<package name>/<APP_ID>" to it.
     */
    public static String strURL = "http://localhost:8080/";
    public static String APP_ID = "1";

    /**
     * Both start null and stay so until a fetch sets them; the splash test expects them filled
     * from the served response.
     */
    public static String privacyPolicy;
    public static String accountLink;

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
