/*
 * On each broadcast it receives, builds a ServiceManager to check for a connected Wi-Fi or mobile
 * network. Only when one is found does it write a debug log line under the tag "Message", and it
 * takes no other action.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (checkInternet(context)){
            String msgText="Network Available Do operations";
            Log.d("Message",msgText);
        }
    }
    boolean checkInternet(Context context) {
        ServiceManager serviceManager = new ServiceManager(context);
        if (serviceManager.isNetworkAvailable()) {
            return true;
        } else {
            return false;
        }
    }
}
