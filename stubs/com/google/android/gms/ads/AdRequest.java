// Stand-in for the ads SDK's AdRequest (an outside service, not rebuilt here): it carries nothing
// and fetches nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
