// Stand-in for the ads SDK's banner view (an outside service, not rebuilt here): it takes a request
// and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Marked loaded at once here, whereas the SDK loads asynchronously.
        loaded = request != null;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
