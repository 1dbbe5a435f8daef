// Stand-in for the ad SDK: an ad service is not rebuilt here, so this serves no ads and asks no
// network; it only lets the screens' own ad code run.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
