package com.us.wouldyourather.trivia.quiz;

import android.app.Application;
import android.content.pm.PackageManager;

import com.parse.Parse;

/**
 * Starts Parse with the application id, client key and server URL from the manifest's meta-data.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // metaData is null when the manifest declares no meta-data at all, and this line then
            // throws.
            String server = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.parse.SERVER_URL");
            Parse.initialize(new Parse.Configuration.Builder(this).server(server).build());
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up our own package is not expected to fail; if it does, Parse cannot start,
            // so startup stops here.
            throw new IllegalStateException(e);
        }
    }
}
