/*
 * Shows a splash screen that loads an interstitial ad and starts a background timer at the same
 * time, and whichever finishes first closes the splash and may open the settings screen. When the
 * ad loads, the listener opens the settings screen. Otherwise the timer opens it once it wakes.
 * Static flags shared with SettingsActivity record whether the user is still in the app and
 * whether the ad arrived. The ad object itself is static, so the settings screen can show it after
 * this activity has finished.
 */
package com.GarneMex.SharpO9;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadTela extends Activity {

	private ProgressBar       mSpinner;
	private boolean           tempoCompleto = false;
	static int                splashTime = 4000;
	static boolean            adCarregou = false;
	private Thread            thread;
	static boolean            ficouOff = false;
    
    public Runnable runable = new Runnable()
    {
        @Override
        public void run()
        {
            try {
                // The delay is read when the sleep starts, so a failed ad load that later lowers
                // splashTime to 3000 only affects the next splash.
                Thread.sleep(splashTime);      
                }
            catch (InterruptedException e) {
                e.printStackTrace();
                }
            try
                {
                    // This is set before finish so onPause and onStop see a completed splash and
                    // keep estaNoApp true instead of treating the exit as the user leaving.
                    tempoCompleto=true;
                    
                    // If the ad has already loaded, its listener has opened the settings screen,
                    // so the timer does not open a second one.
                    if(SettingsActivity.estaNoApp==true&&adCarregou==false)
                    startActivity(new Intent(LoadTela.this,SettingsActivity.class));
                    finish();
                }
            catch (Exception e)
            {                           
            }
        }
    };

    /**
     * It is held statically so SettingsActivity can check isLoaded and call show after this splash
     * is gone.
     */
    static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
    	
        
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

    	AdRequest.Builder adRequestBuilder = new AdRequest.Builder();		
    	adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		.addTestDevice("AEDB9F8F605FBC6FBB317E0A2860E20A")
		.addTestDevice("67B2D8AE1E5AE39C3550169AC2C3A569")
		.addTestDevice("BF960C0816FC60D61268426EB11A53B4")
		.addTestDevice("462B3E4DDB761081F0C56449299B1AA5")
		.addTestDevice("0C30B0EFC979DCE05E2BCFB86E2FCD6F") 
    	.addTestDevice("51A57F1CCBD23DC280F5B45D45E9C60E") 
		.addTestDevice("E28B13F62637181BACCD3CDC06EA988E"); 

    	mInterstitialAd.setAdListener(new AdListener() {
  
        @Override
       public void onAdLoaded() {
          ficouOff=true;
          adCarregou=true;
          // The splash counts as complete, so the pause and stop that follow finish set estaNoApp
          // back to true before the settings screen's onCreate reads it.
          tempoCompleto=true;
          
          if(SettingsActivity.estaNoApp==true){
          SettingsActivity.estaNoApp=false;
          startActivity(new Intent(LoadTela.this,SettingsActivity.class));
          }
          finish();
            }

        @Override
        public void onAdFailedToLoad(int error) {
        	adCarregou=false;
        	ficouOff=true;
            // After a failure no screen is opened here, and the running timer takes over
            // navigation.
            splashTime=3000;
            }
        
        @Override
        public void onAdClosed() {
               }
        });
    	
    	// The static flag outlives earlier splashes, so it is cleared before each new load
    	// request.
    	adCarregou=false;
    	mInterstitialAd.loadAd(adRequestBuilder.build());
        
        setContentView(R.layout.activity_load_tela);
        mSpinner = findViewById(R.id.Splash_ProgressBar);
        mSpinner.setIndeterminate(true);   
        // The timer starts only after the load request, so the ad and the timer race from the same
        // moment.
        thread = new Thread(runable);
        thread.start();
    }
    
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
    

    @Override
    protected void onStart() {
    	super.onStart();
    	tempoCompleto=false;
    	// These flags tell the settings screen that the splash is active, and
    	// bloqueiaDuploLoadTela stops its onResume from launching another splash.
    	SettingsActivity.estaNoApp=true;
    	SettingsActivity.estaNoConfig=false;
    	SettingsActivity.bloqueiaDuploLoadTela=true;
    	
    }

    @Override
    protected void onResume() {
     	super.onResume();
    	
    }

    
    @Override
    protected void onStop() {
    	super.onStop();
        
    	// Leaving before the ad or the timer has completed, for example by pressing home, marks
    	// the user as out of the app and closes the splash.
    	if(tempoCompleto==false){
    	SettingsActivity.estaNoApp=false;
    	finish();
    	}
    	else
        	{SettingsActivity.estaNoApp=true;
        	}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();

    	
    	if(tempoCompleto==false){
    	SettingsActivity.estaNoApp=false;
    	finish();
    	}
    	else
    		{SettingsActivity.estaNoApp=true;
    		}
    } 
}
