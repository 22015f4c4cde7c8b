/*
 * Stand-in for the Unity live-wallpaper plugin's facade: it exists while the wallpaper service runs
 * and hands out the proxy that passes events on to the Unity scene.
 */
package com.lostpolygon.unity.livewallpaper;

public class LiveWallpaperUnityFacade {
    static LiveWallpaperUnityFacade sInstance;

    private final UnityEventsProxy mEventsProxy = new UnityEventsProxy();

    public static LiveWallpaperUnityFacade getInstance() {
        return sInstance;
    }

    public UnityEventsProxy getEventsProxy() {
        return mEventsProxy;
    }
}
