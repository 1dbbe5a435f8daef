// Stand-in for the RotateLoading library, which no registry serves: Android's own spinning
// (indeterminate) ProgressBar, hidden until start().
package com.victor.loading.rotate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RotateLoading extends ProgressBar {
    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setVisibility(INVISIBLE);
    }

    public void start() {
        setVisibility(VISIBLE);
    }
}
