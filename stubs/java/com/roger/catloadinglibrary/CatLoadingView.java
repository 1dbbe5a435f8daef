// Stand-in for the CatLoadingView library, which no registry serves: a support DialogFragment
// showing a spinning loading indicator.
package com.roger.catloadinglibrary;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ProgressBar;

public class CatLoadingView extends DialogFragment {
    private boolean canceledOnTouchOutside = true;

    /** Callers set this right after show(), before the dialog exists, so it is kept until then. */
    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        // A plain ProgressBar stands in for the library's animated cat.
        dialog.setContentView(new ProgressBar(getActivity()));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
