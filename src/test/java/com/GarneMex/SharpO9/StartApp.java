package com.GarneMex.SharpO9;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The app's start: Robolectric does the Android system's part. It starts the wallpaper service, opens
 * the splash as the wallpaper's Settings button does, lets its wait run out, follows the intent it
 * started and prints the settings screen's preferences. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupService(LiveWallpaperService.class);
        Activity splash = Robolectric.buildActivity(LoadTela.class).setup().get();
        Intent next = waitForFinish(splash, 10000);
        Class<? extends Activity> settings = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        PreferenceScreen screen = ((PreferenceActivity) Robolectric.buildActivity(settings, next).setup().get()).getPreferenceScreen();
        Map<String, ?> values = PreferenceManager.getDefaultSharedPreferences(splash).getAll();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            String key = screen.getPreference(i).getKey();
            System.out.println(key + "\t" + screen.getPreference(i).getTitle() + "\t" + values.get(key));
        }
    }

    /** Idles the main looper until the activity finishes, at most timeoutMs; returns what it started. */
    static Intent waitForFinish(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }
}
