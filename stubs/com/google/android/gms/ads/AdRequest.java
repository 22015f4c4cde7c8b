/*
 * Stand-in for Google Mobile Ads' AdRequest and its Builder. No ad server is reached here, so the
 * request carries nothing that is used.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
