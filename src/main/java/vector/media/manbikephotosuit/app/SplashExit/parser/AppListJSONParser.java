/*
 * Fetches an app list for a package from a remote JSON endpoint with Volley and hands it to the
 * calling Context, which must implement AppListListener. On reply the raw JSON is cached in
 * preferences and two link fields are copied into Globals. The "data" array is then turned into
 * AppList objects, while the failure paths report null instead, with the isExit flag passed back
 * unchanged.
 */
package vector.media.manbikephotosuit.app.SplashExit.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import vector.media.manbikephotosuit.app.SplashExit.Global.Globals;
import vector.media.manbikephotosuit.app.SplashExit.modal.AppList;

public class AppListJSONParser {
    AppListListener objAppListListener;
    /**
     * Static, so one Volley queue is shared by every parser instance; it is created lazily on the
     * first request.
     */
    private static RequestQueue queue;

    /**
     * Maps each array element to an AppList from its "application_name", "application_link" and
     * "icon_link" strings; an empty array yields an empty list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray objAppArray) {
        ArrayList<AppList> appList = new ArrayList<>();

        try {
            for (int i = 0; i < objAppArray.length(); ++i) {
                AppList objlist = new AppList();
                objlist.setAppName(objAppArray.getJSONObject(i).getString("application_name"));
                objlist.setAppUrl(objAppArray.getJSONObject(i).getString("application_link"));
                objlist.setAppImage(objAppArray.getJSONObject(i).getString("icon_link"));
                appList.add(objlist);
            }

            return appList;
        } catch (Exception e) {
            // A missing key or non-object element discards the whole list and returns null, never
            // a partial list.
            return null;
        }
    }

    public void SelectAllApps(final Context context, String PackageName, final boolean isExit) {
        try {
            if (queue == null) {
                // Built from the application context so the shared static queue does not keep an
                // Activity alive.
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            // Endpoint is the base URL, then the package name, a slash and the app id.
            String url = Globals.strURL + PackageName + "/" + Globals.APP_ID;
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("reponse v splash", response.toString());
                        if (response != null) {
                            if (isExit) {
                                // The raw reply is stored before any field is read, so it stays
                                // cached even if the parsing below throws.
                                Globals.setPrefString(context, "exit_json", response.toString());
                            } else {
                                Globals.setPrefString(context, "splash_json", response.toString());
                            }

                            Globals.privacyPolicy = response.getString("privacy_link");
                            Globals.accountLink = response.getString("ac_link");
                            JSONArray objAppArray = response.getJSONArray("data");
                            if (objAppArray != null) {
                                // The context must implement AppListListener, otherwise this cast
                                // throws ClassCastException.
                                objAppListListener = (AppListListener) context;
                                objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(objAppArray), isExit);
                            }
                        } else {
                            objAppListListener = (AppListListener) context;
                            objAppListListener.OnAppListReceived(null, isExit);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        objAppListListener = (AppListListener) context;
                        objAppListListener.OnAppListReceived(null, isExit);
                    }

                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error", "Error: " + error.getMessage());
                    objAppListListener = (AppListListener) context;
                    objAppListListener.OnAppListReceived(null, isExit);
                }
            });
            queue.add(jsObjRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached if building or queuing the request throws; the listener is then told
            // synchronously, inside this call.
            this.objAppListListener = (AppListListener) context;
            this.objAppListListener.OnAppListReceived(null, isExit);
        }

    }

    public interface AppListListener {
        /**
         * appList is null on failure, and isExit echoes the flag given to SelectAllApps.
         */
        void OnAppListReceived(ArrayList<AppList> appList, boolean isExit);
    }
}
