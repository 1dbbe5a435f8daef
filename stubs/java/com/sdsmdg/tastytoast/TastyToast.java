// Stand-in for the TastyToast library, which no registry serves: a plain Android Toast of the
// message; the type only names what the message is.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String msg, int length, int type) {
        // The type is ignored; TastyToast adds an animated icon for each type.
        return Toast.makeText(context, msg, length);
    }
}
