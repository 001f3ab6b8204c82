package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request, built as new AdRequest.Builder().build(). It carries
 * nothing, since the stand-in ads fetch nothing.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
