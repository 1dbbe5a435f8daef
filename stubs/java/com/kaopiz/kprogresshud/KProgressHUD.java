// Stand-in for the KProgressHUD library, which no registry serves: a progress dialog built on
// Android's own ProgressDialog, with only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class KProgressHUD {
    private final ProgressDialog dialog;
    private boolean autoDismiss = true;

    private KProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
        // The bar is always horizontal, while KProgressHUD.create gives a spinning indicator
        // unless a style is set.
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        dialog.setMax(maxProgress);
        return this;
    }

    public KProgressHUD setCornerRadius(float radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF424242);
        background.setCornerRadius(radius);
        dialog.getWindow().setBackgroundDrawable(background);
        return this;
    }

    /** When on, the HUD goes away by itself once the progress reaches its maximum. */
    public KProgressHUD setAutoDismiss(boolean isAutoDismiss) {
        autoDismiss = isAutoDismiss;
        return this;
    }

    /** The horizontal bar of this stand-in has no animation whose speed could change. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        dialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public void setProgress(int progress) {
        dialog.setProgress(progress);
        if (autoDismiss && progress >= dialog.getMax()) {
            dismiss();
        }
    }

    public KProgressHUD setLabel(String label) {
        dialog.setMessage(label);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
