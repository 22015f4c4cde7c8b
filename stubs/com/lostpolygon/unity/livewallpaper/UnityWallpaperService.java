/*
 * Stand-in for the Unity live-wallpaper plugin's base service. The real one starts the Unity player
 * that draws the wallpaper's scene; Unity is not rebuilt here, so its engine draws nothing and its
 * start only makes the LiveWallpaperUnityFacade exist.
 */
package com.lostpolygon.unity.livewallpaper;

import android.service.wallpaper.WallpaperService;

public class UnityWallpaperService extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
        LiveWallpaperUnityFacade.sInstance = new LiveWallpaperUnityFacade();
    }

    @Override
    public void onDestroy() {
        LiveWallpaperUnityFacade.sInstance = null;
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
