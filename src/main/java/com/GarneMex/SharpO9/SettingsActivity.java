/*
 * Shows the wallpaper's preference screen and forwards each changed key to the Unity side through
 * the events proxy, then closes itself. On creation it shows the interstitial held by LoadTela if
 * the user came through the splash and the ad is ready. Because onPause always finishes the
 * activity, each visit builds a fresh instance, and static flags carry state between visits. When
 * the ad is closed, a new settings screen opens. Stopping after that sets funcionaStart, so the
 * next resume relaunches the splash unless LoadTela has blocked it.
 */
package com.GarneMex.SharpO9;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.lostpolygon.unity.livewallpaper.LiveWallpaperUnityFacade;
import com.lostpolygon.unity.livewallpaper.UnityEventsProxy;

public class SettingsActivity extends PreferenceActivity{
	
	private SharedPreferences       mDefaultPreferences;
	public static boolean           fechaAdd=false;
	public static boolean           segundaVez=false;
	public static boolean           adFechado=false;
	static boolean                  estaNoApp=true;
	static boolean                  estaNoConfig=false;
	static boolean                  funcionaStart=false;
	static boolean                  bloqueiaDuploLoadTela=false;
	public static boolean           isFirstRun=true;
	int                             contador=1;



    /**
     * The proxy is fetched lazily on the first change; while no Unity facade instance exists, the
     * change is dropped without being forwarded.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        private UnityEventsProxy mUnityEventsProxy;

		@Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (mUnityEventsProxy == null) {
                LiveWallpaperUnityFacade liveWallpaperUnityFacade = LiveWallpaperUnityFacade.getInstance();
                if (liveWallpaperUnityFacade == null) {
                    return;
                }
                mUnityEventsProxy = liveWallpaperUnityFacade.getEventsProxy();
            }
            mUnityEventsProxy.preferenceChanged(key);
            segundaVez=false;
            // Any preference change ends this screen, and segundaVez is cleared first.
            finish();
        }
    };

    
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen by API level and set before super.onCreate, so the views are built
        // with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setTheme(android.R.style.Theme_Light);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTheme(android.R.style.Theme_Holo);
        } else {
            setTheme(android.R.style.Theme);
        }
        super.onCreate(savedInstanceState);
        
        
        if(estaNoApp==true) 
        {   
        
            if(LoadTela.mInterstitialAd.isLoaded()){
              
                // Showing the ad here shortens the next splash wait from 4000 to 2500 ms.
                LoadTela.splashTime=2500;
                LoadTela.mInterstitialAd.show();}
         }
        
        addPreferencesFromResource(R.xml.preferences);

    }
    
    public void anuncioFechou(){
    	// This replaces the whole listener set by LoadTela, so its load and failure callbacks no
    	// longer run for this ad object. A closed ad then opens a new settings screen flagged as
    	// in settings.
    	LoadTela.mInterstitialAd.setAdListener(new AdListener() {
			  @Override
			  public void onAdClosed() {
				  adFechado=true;
				  estaNoConfig=true;
				  abreConfig();
			  }
    	});
    }
    
    
    public void abreConfig(){ 
    	// adFechado is cleared straight after the start request, so it stays true only while the
    	// close callback runs.
    	Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
        adFechado=false;
      
    }
    
    protected void onResume() {
    	super.onResume();
    	mDefaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The listener registered here is unregistered in onPause, so only the resumed instance
        // reacts to changes.
        mDefaultPreferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
		
        if(funcionaStart==true)
        {
            // LoadTela.onStart sets bloqueiaDuploLoadTela, which suppresses a second splash while
            // one is already running; funcionaStart is consumed either way.
            if(bloqueiaDuploLoadTela==false){
            Intent intent = new Intent(this, LoadTela.class);
            startActivity(intent);}
            funcionaStart=false;
        }
  
        anuncioFechou();
     
    }
    
    public void pqpFunction(){
    	
    	}
    
    
    /**
     * This starts the splash directly, without the funcionaStart and bloqueiaDuploLoadTela checks
     * used in onResume.
     */
    public void abreLoadTelaDePrimeira(){ 
    	Intent intent = new Intent(this, LoadTela.class);
    	startActivity(intent);
    	
    }

    
    protected void onStart() {
    	super.onStart();
   
    }
    
    protected void onStop() {
    	super.onStop();
    	
    	// Stopping while in settings arms funcionaStart and lifts the block, so the next onResume
    	// opens the splash.
    	if(estaNoConfig==true){
    	   funcionaStart=true;
    	   bloqueiaDuploLoadTela=false;
    	 }
    	// ficouOff, set by LoadTela once its ad load has succeeded or failed, is turned into
    	// estaNoConfig once. The stop after that then arms funcionaStart.
    	if(LoadTela.ficouOff==true){
    	estaNoConfig=true;
    	LoadTela.ficouOff=false;
    	}
    }

    protected void onPause() {
    	super.onPause();
        mDefaultPreferences.unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        // Every pause ends the activity, so returning to settings always goes through a new
        // onCreate and the ad check.
        finish();
        
    }
    
}
