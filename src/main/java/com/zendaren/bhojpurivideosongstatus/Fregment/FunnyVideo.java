/*
 * Fragment listing the funny videos in a vertical RecyclerView. onCreateView shows a loading view
 * and, when a network is up, starts getSad without waiting. The callback closes the loading view
 * and passes the English items straight to a new FunnyAdepter. Failures show the platform Toast
 * with "NETWORK FAIL", where the sibling fragments use TastyToast.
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
import android.widget.Toast;

import com.zendaren.bhojpurivideosongstatus.Api.ApiClient;
import com.zendaren.bhojpurivideosongstatus.Api.ApiInterface;
import com.zendaren.bhojpurivideosongstatus.Api.English;
import com.zendaren.bhojpurivideosongstatus.Api.FunnyVideolist;
import com.zendaren.bhojpurivideosongstatus.Api.ServiceManager;
import com.zendaren.bhojpurivideosongstatus.R;
import com.zendaren.bhojpurivideosongstatus.adepater.FunnyAdepter;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FunnyVideo extends Fragment {
/**
 * Package-private, unlike the other fields; the callback sets its adapter after onCreateView
 * returns.
 */
RecyclerView recyclerView;
    private List<English> list;

    public FunnyVideo() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_sad_video, container, false);
        // Final so both callbacks can dismiss it; all three branches below close it after it is
        // shown.
        final CatLoadingView loadingView = new CatLoadingView();
        loadingView.show(getFragmentManager(), "LOADING");
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.getTheme();
        recyclerView=(RecyclerView)view.findViewById(R.id.sadR);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        ServiceManager serviceManager=new ServiceManager(getActivity());
        // Without a network, the loading view is closed at once, no request is sent and the list is
        // left without an adapter.
        if (serviceManager.isNetworkAvailable()){
            ApiInterface apiInterface=ApiClient.getRetrofit().create(ApiInterface.class);
            apiInterface.getSad().enqueue(new Callback<FunnyVideolist>() {
                @Override
                public void onResponse(@NonNull Call<FunnyVideolist> call, @NonNull Response<FunnyVideolist> response) {
                    try {
                        loadingView.dismiss();
                        // response.body() is null for an error status, so getFuuny throws here
                        // after dismiss has already run, sending control to the catch.
                        FunnyAdepter adepter=new FunnyAdepter(response.body().getFuuny(),getContext());
                        recyclerView.setAdapter(adepter);
                    }catch (Exception e){
                        // Any exception in the try block lands here, including one from the
                        // adapter's constructor.
                        Toast.makeText(getContext(),"NETWORK FAIL",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onFailure(@NonNull Call<FunnyVideolist> call, @NonNull Throwable t) {
                    // Retrofit calls this for I/O errors, such as a timeout, and for a body the
                    // converter cannot parse.
                    loadingView.dismiss();
                    Toast.makeText(getContext(),"NETWORK FAIL",Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            loadingView.dismiss();
        }

        return view;
    }
}
