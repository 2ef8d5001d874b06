/*
 * On launch, shows a vertical column of text rows, one per app name that the app-list parser
 * returns for this package, and slides each row in from the left.
 */
package vector.media.manbikephotosuit.app.SplashExit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vector.media.manbikephotosuit.app.SplashExit.modal.AppList;
import vector.media.manbikephotosuit.app.SplashExit.parser.AppListJSONParser;
import vector.media.manbikephotosuit.app.Utils.AppAnimation;

public class SplashActivity extends Activity implements AppListJSONParser.AppListListener {
    LinearLayout appListLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appListLayout = new LinearLayout(this);
        appListLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(appListLayout);
        // Passing false asks for the splash list rather than the exit one; the fetch is
        // asynchronous, so rows are added later, when OnAppListReceived runs.
        new AppListJSONParser().SelectAllApps(this, getPackageName(), false);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
        // The parser passes null for unknown packages and incomplete responses, which leaves the
        // screen empty; isExit is ignored here.
        if (appList == null) {
            return;
        }
        for (AppList app : appList) {
            TextView appName = new TextView(this);
            appName.setText(app.getAppName());
            appListLayout.addView(appName);
            // Each row starts one view width to the left of its place and slides into it over
            // AppAnimation.SHORT.
            appName.startAnimation(AppAnimation.inFromLeft(AppAnimation.SHORT));
        }
    }
}
