// Stand-in for UniversalVideoView's media controller, which no registry serves: a bar showing the
// clip's title, with a loading indicator until the video starts.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class UniversalMediaController extends LinearLayout {
    private final TextView title;
    private final ProgressBar loading;

    /**
     * This has no play, pause, seek or fullscreen controls, which the library's controller has.
     */
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading);
        addView(title);
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    void hideLoading() {
        loading.setVisibility(GONE);
    }
}
