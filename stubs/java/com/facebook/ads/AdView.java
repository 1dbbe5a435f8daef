// Stand-in for the ad SDK: an ad service is not rebuilt here, so this serves no ads and asks no
// network; it only lets the screens' own ad code run.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
