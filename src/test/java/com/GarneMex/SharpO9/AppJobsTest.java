/*
 * Robolectric tests that drive the splash (LoadTela), the settings screen and the wallpaper
 * service through their real lifecycles and check what each one starts, finishes or writes. setUp
 * resets the shared static flags and sets ads to fail before every test. started() and
 * StartApp.waitForFinish both run queued main-looper work before they read the next started
 * activity. Preference changes are checked through the log lines written under the
 * UnityEventsProxy tag.
 */
package com.GarneMex.SharpO9;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;

import com.google.android.gms.ads.InterstitialAd;
import com.lostpolygon.unity.livewallpaper.LiveWallpaperUnityFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/** One test a job of ../shared/JOBS.md, through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The default shared preferences of the Robolectric application. The service's defaults are
     * read from this store, and settings are changed by committing to it.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The statics keep their values from one test to the next: start each as the app starts.
        SettingsActivity.estaNoApp = true;
        SettingsActivity.estaNoConfig = false;
        SettingsActivity.funcionaStart = false;
        SettingsActivity.bloqueiaDuploLoadTela = false;
        // Loads answer with no fill unless a test turns fill on, so the splash has to wait out its
        // own timer.
        InterstitialAd.setFillForTest(false);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Idles the main looper first, so that posted ad answers and delayed starts run. It then takes
     * the next started activity from the shadow's queue, so a second call does not see the same
     * start again. It returns null when nothing was started.
     */
    private static String started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void wallpaperServiceWritesDefaultsAndStartsUnity() {
        // A value already stored must survive the defaults. rotateCubes and fundoCeu are absent,
        // so they get the service's defaults.
        prefs.edit().putBoolean("enableDoubleTap", false).commit();
        ServiceController<LiveWallpaperService> service = Robolectric.buildService(LiveWallpaperService.class).create();
        assertFalse(prefs.getBoolean("enableDoubleTap", true));
        assertTrue(prefs.getBoolean("rotateCubes", false));
        assertEquals("1", prefs.getString("fundoCeu", null));
        assertNotNull(LiveWallpaperUnityFacade.getInstance());
        service.destroy();
    }

    @Test
    public void splashWithoutAdOpensSettingsAfterWait() throws Exception {
        LoadTela.splashTime = 50;
        LoadTela splash = Robolectric.buildActivity(LoadTela.class).setup().get();
        assertTrue(((ProgressBar) splash.findViewById(R.id.Splash_ProgressBar)).isIndeterminate());
        Intent next = StartApp.waitForFinish(splash, 5000);
        // After the wait the splash is expected to have set splashTime to 3000, so the next test's
        // own value does not carry over.
        assertEquals(3000, LoadTela.splashTime);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithAdOpensSettingsAtOnceAndShowsAd() throws Exception {
        InterstitialAd.setFillForTest(true);
        // A 30-second wait cannot be what opens settings here, so the filled ad has to open it.
        LoadTela.splashTime = 30000;
        ActivityController<LoadTela> splash = Robolectric.buildActivity(LoadTela.class).setup();
        assertEquals(SettingsActivity.class.getName(), started(splash.get()));
        assertTrue(splash.get().isFinishing());

        splash.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Once settings is up, the ad has been shown and used up. The expected 2500 and one more
        // settings start come from that path.
        assertEquals(2500, LoadTela.splashTime);
        assertFalse(LoadTela.mInterstitialAd.isLoaded());
        assertEquals(SettingsActivity.class.getName(), started(settings));

        // A later splash whose wait ends before its own ad answers, and that ad fails, still opens settings.
        InterstitialAd.setFillForTest(false);
        LoadTela.splashTime = 0;
        LoadTela again = Robolectric.buildActivity(LoadTela.class).create().start().get();
        // Polls with real sleeps, up to 250 × 20 ms = 5 s, because this splash's wait is not
        // driven by idling the looper.
        for (int i = 0; i < 250 && !again.isFinishing(); i++) Thread.sleep(20);
        assertEquals(SettingsActivity.class.getName(), started(again));
    }

    @Test
    public void changedSettingReachesRunningWallpaperOnly() throws Exception {
        LoadTela.splashTime = 50;
        Intent next = StartApp.waitForFinish(Robolectric.buildActivity(LoadTela.class).setup().get(), 5000);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        // The settings screen is expected to hold 9 preferences.
        assertEquals(9, settings.getPreferenceScreen().getPreferenceCount());

        // With no service running, the facade is null. A change then logs nothing and leaves
        // settings open.
        assertNull(LiveWallpaperUnityFacade.getInstance());
        prefs.edit().putBoolean("ligaAgua", true).commit();
        assertTrue(prefs.getBoolean("ligaAgua", false));
        assertTrue(ShadowLog.getLogsForTag("UnityEventsProxy").isEmpty());
        assertFalse(settings.isFinishing());

        ServiceController<LiveWallpaperService> service = Robolectric.buildService(LiveWallpaperService.class).create();
        prefs.edit().putBoolean("trocaLado", true).commit();
        // With the service running, the change reaches the events proxy under its key, and
        // settings finishes.
        assertEquals("preferenceChanged trocaLado", ShadowLog.getLogsForTag("UnityEventsProxy").get(0).msg);
        assertTrue(settings.isFinishing());
        service.destroy();
    }

    @Test
    public void leavingSplashEarlyFinishesItAndReturningToSettingsStartsSplashOnce() {
        LoadTela.splashTime = 30000; // outlasts the first, slow setup, so the pause comes before the wait ends
        ActivityController<LoadTela> splash = Robolectric.buildActivity(LoadTela.class).setup().pause();
        assertTrue(splash.get().isFinishing());
        // Pausing the splash before its wait ends clears estaNoApp as well as finishing the
        // splash.
        assertFalse(SettingsActivity.estaNoApp);

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // When estaNoConfig is true, a full stop-and-restart of settings is expected to start the
        // splash.
        SettingsActivity.estaNoConfig = true;
        settings.pause().stop().restart().start().resume();
        assertEquals(LoadTela.class.getName(), started(settings.get()));
        // A pause and resume without a stop starts nothing.
        settings.pause().resume();
        assertNull(started(settings.get()));

        settings.pause().stop();
        // A splash already created while settings was stopped means the return starts no second
        // one.
        Robolectric.buildActivity(LoadTela.class).create().start();
        settings.restart().start().resume();
        assertNull(started(settings.get()));
    }
}
