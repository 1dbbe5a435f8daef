/*
 * Fragment listing the love videos in a vertical RecyclerView. onCreateView shows a loading view
 * and, when a network is up, starts getLoves without waiting. The callback closes the loading view
 * and passes the Love items straight to a new LoveAdepter, or shows a "NETWORK FAIL" toast when
 * the call fails or the body can't be read.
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
import com.zendaren.bhojpurivideosongstatus.Api.Love;
import com.zendaren.bhojpurivideosongstatus.Api.LoveVideolist;
import com.zendaren.bhojpurivideosongstatus.Api.ServiceManager;
import com.zendaren.bhojpurivideosongstatus.R;
import com.zendaren.bhojpurivideosongstatus.adepater.LoveAdepter;
import com.roger.catloadinglibrary.CatLoadingView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoveVideo extends Fragment {
    /**
     * Kept as a field so the response callback can set the adapter after onCreateView has
     * returned.
     */
    private RecyclerView recyclerView;
    private List<Love> list;

    public LoveVideo() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_love_video, container, false);
        // Final so both callbacks can dismiss it; the no-network branch, onResponse and onFailure
        // each close it.
        final CatLoadingView loadingView = new CatLoadingView();
        loadingView.show(getFragmentManager(), "LOADING");
        loadingView.setCanceledOnTouchOutside(false);
        recyclerView=(RecyclerView)view.findViewById(R.id.loveR);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        ServiceManager serviceManager = new ServiceManager(getActivity());
        // Without a network, the loading view is closed at once, no request is sent and the list
        // stays without an adapter.
        if (serviceManager.isNetworkAvailable()){
            // A new Retrofit proxy is made on each onCreateView call, so a recreated view sends a
            // fresh request when a network is up.
            ApiInterface apiInterface=ApiClient.getRetrofit().create(ApiInterface.class);
            apiInterface.getLoves().enqueue(new Callback<LoveVideolist>() {
                @Override
                public void onResponse(@NonNull Call<LoveVideolist> call, @NonNull Response<LoveVideolist> response) {
                    try{
                        loadingView.dismiss();
                        // With an error status the body is null and getLovelist throws. Because
                        // dismiss has already closed the loading view, the catch only shows the
                        // toast.
                        LoveAdepter adepter=new LoveAdepter(response.body().getLovelist(),getContext());
                        recyclerView.setAdapter(adepter);
                    }catch (Exception e){
                        // Any exception in the try block lands here, including one from adapter
                        // construction.
                        TastyToast.makeText(getContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
                    }
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onFailure(@NonNull Call<LoveVideolist> call, @NonNull Throwable t) {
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
