/*
 * Runs the live wallpaper through the Unity wallpaper base service, and writes the defaults from
 * the preferences XML resource before that base service starts.
 */
package com.GarneMex.SharpO9;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lostpolygon.unity.livewallpaper.UnityWallpaperService;

public class LiveWallpaperService extends UnityWallpaperService {
	
	private boolean enableDoubleTap = true;
	private boolean rotateCubes = true;
	private boolean swipeEmul = false;
	private int fundoRio = 1;
	private int fundoCeu = 1;
	private boolean trocaLado = false;
	private boolean ligaAgua = false;
	private boolean ligaParticula = false;
	private boolean ligaBolha = false;
	private SharedPreferences pPrefs;
	
	public void onCreate() {
	    // Set up the default preferences.
	    PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);
		// With false, the defaults are applied only once and never overwrite values the user has
		// already stored, so creating the service again keeps the user's settings.
		super.onCreate();
	}
}
