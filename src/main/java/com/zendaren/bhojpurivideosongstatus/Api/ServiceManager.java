/*
 * Answers whether a Wi-Fi or mobile network is both connected and available by scanning every
 * entry the system ConnectivityManager reports. It stores only the Context passed in and looks up
 * that service again on each call.
 */
package com.zendaren.bhojpurivideosongstatus.Api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ServiceManager {
    private Context context;
    public ServiceManager(Context context){
        this.context=context;
    }
    public boolean isNetworkAvailable(){
        boolean haveConnectesWifi=false;
        boolean haveConnectesMobile=false;
        ConnectivityManager cm=getConnectivityManagerInstance(context);
        NetworkInfo[]netInfo=cm.getAllNetworkInfo();
        // A null array skips the loop, so the method returns false.
        if (netInfo!=null){
            for (NetworkInfo ni:netInfo){
                if (ni.getType()==ConnectivityManager.TYPE_WIFI)
                    if (ni.isConnected()&&ni.isAvailable())
                        haveConnectesWifi=true;
                if (ni.getType()==ConnectivityManager.TYPE_MOBILE)
                    if (ni.isConnected()&&ni.isAvailable())
                        haveConnectesMobile=true;
            }
        }
        // Either kind is enough; a network of any other type is not counted.
        return haveConnectesMobile||haveConnectesWifi;
    }

    private ConnectivityManager getConnectivityManagerInstance(Context context) {
        return (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
