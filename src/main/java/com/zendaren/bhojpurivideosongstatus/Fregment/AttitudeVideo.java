/*
 * Fragment listing the attitude videos in a vertical RecyclerView. onCreateView shows a loading
 * view and, when a network is up, starts getAtiitude without waiting. The callback closes the
 * loading view and passes the Gujarati items straight to a new AttitudeAdepter, or shows a
 * "NETWORK FAIL" toast when the call fails or the body can't be read.
 */
package com.zendaren.bhojpurivideosongstatus.Fregment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaren.bhojpurivideosongstatus.Api.ApiClient;
import com.zendaren.bhojpurivideosongstatus.Api.ApiInterface;
import com.zendaren.bhojpurivideosongstatus.Api.AttutudeVideolist;
import com.zendaren.bhojpurivideosongstatus.Api.Gujarati;
import com.zendaren.bhojpurivideosongstatus.Api.ServiceManager;
import com.zendaren.bhojpurivideosongstatus.R;
import com.zendaren.bhojpurivideosongstatus.adepater.AttitudeAdepter;
import com.roger.catloadinglibrary.CatLoadingView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttitudeVideo extends Fragment {
    /**
     * Kept as a field so the response callback can set its adapter after onCreateView has
     * returned.
     */
    private RecyclerView recyclerView;
    private List<Gujarati> list;

    public AttitudeVideo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gujarati_video, container, false);
        // Final so the anonymous callbacks can close it; every branch below dismisses it once it
        // is shown.
        final CatLoadingView loadingView = new CatLoadingView();
        loadingView.show(getFragmentManager(), "LOADING");
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.getTheme();
        recyclerView = (RecyclerView) view.findViewById(R.id.GujaratiR);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        ServiceManager serviceManager = new ServiceManager(getActivity());
        // Without a network, the loading view is closed at once, no request is sent and the list
        // never gets an adapter.
        if (serviceManager.isNetworkAvailable()) {
            // The Retrofit proxy is created inside onCreateView, so a recreated view sends a fresh
            // request when a network is up.
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            apiInterface.getAtiitude().enqueue(new Callback<AttutudeVideolist>() {
                @Override
                public void onResponse(@NonNull Call<AttutudeVideolist> call, @NonNull Response<AttutudeVideolist> response) {
                    try {
                        loadingView.dismiss();
                        // An error status leaves response.body() null, so getAttitudelist throws
                        // here. Because dismiss has already run above it, the catch only needs to
                        // add the toast.
                        AttitudeAdepter adepter = new AttitudeAdepter(response.body().getAttitudelist(), getContext());
                        recyclerView.setAdapter(adepter);
                    } catch (Exception e) {
                        // Any exception in the try block lands here, including one from the
                        // adapter's constructor.
                        TastyToast.makeText(getContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
                    }
                }
                @Override
                @SuppressLint("LongLogTag")
                public void onFailure(@NonNull Call<AttutudeVideolist> call, @NonNull Throwable t) {
                    // Retrofit calls this for I/O errors, such as a timeout, and for a body the
                    // converter cannot parse.
                    loadingView.dismiss();
                    TastyToast.makeText(getContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
                }
            });
        } else {
            loadingView.dismiss();
        }
        return view;
    }
}
