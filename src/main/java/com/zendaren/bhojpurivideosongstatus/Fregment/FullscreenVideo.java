/*
 * Fragment showing the full-screen videos in a two-column grid. onCreateView shows a loading view
 * and, when a network is up, starts getFullscreen without waiting. The callback closes the loading
 * view and either attaches a FullScreenAdepter over the returned FullScreen items, which are also
 * kept in list, or shows a "NETWORK FAIL" toast.
 */
package com.zendaren.bhojpurivideosongstatus.Fregment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaren.bhojpurivideosongstatus.Api.ApiClient;
import com.zendaren.bhojpurivideosongstatus.Api.ApiInterface;
import com.zendaren.bhojpurivideosongstatus.Api.FullScreen;
import com.zendaren.bhojpurivideosongstatus.Api.FullscreenList;
import com.zendaren.bhojpurivideosongstatus.Api.ServiceManager;
import com.zendaren.bhojpurivideosongstatus.R;
import com.zendaren.bhojpurivideosongstatus.adepater.FullScreenAdepter;
import com.roger.catloadinglibrary.CatLoadingView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullscreenVideo extends Fragment {
    /**
     * Kept as a field so the callback can set the adapter after onCreateView has returned.
     */
    private RecyclerView recyclerView;
    /**
     * Set from the last response read; it is null before that, or when the JSON has no "array"
     * key.
     */
    private List<FullScreen> list;

    public FullscreenVideo() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_full_video, container, false);
        // Final so both callbacks can dismiss it; the no-network branch, onResponse and onFailure
        // each do.
        final CatLoadingView loadingView = new CatLoadingView();
        loadingView.show(getFragmentManager(), "LOADING");
        loadingView.setCanceledOnTouchOutside(false);

        recyclerView=(RecyclerView)view.findViewById(R.id.FullscreenR);
        // Two spans, filled row by row with vertical scrolling. Items 0 and 1 form the first row
        // and 2 and 3 the second, so an odd count such as 5 leaves one item in the last row.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);

        ServiceManager serviceManager = new ServiceManager(getActivity());
        // Without a network, the loading view is closed at once, no request is sent and the grid
        // stays empty.
        if (serviceManager.isNetworkAvailable()){
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            apiInterface.getFullscreen().enqueue(new Callback<FullscreenList>() {
                @Override
                public void onResponse(@NonNull Call<FullscreenList> call, @NonNull Response<FullscreenList> response) {
                    // dismiss runs first, so the loading view closes even when the body is null, as
                    // with an error status. getFullScreen then throws into the catch, and the
                    // toast appears.
                    try {
                        loadingView.dismiss();
                        list=response.body().getFullScreen();
                        FullScreenAdepter adepter=new FullScreenAdepter(list,getContext());
                        recyclerView.setAdapter(adepter);
                    }catch (Exception e){
                        // Catches any exception in the try block, not only a null body, so an
                        // exception from the adapter's constructor also shows this toast.
                        TastyToast.makeText(getContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
                    }
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onFailure(@NonNull Call<FullscreenList> call, @NonNull Throwable t) {
                    // Retrofit calls this for I/O errors, such as a timeout or a lost connection,
                    // and for a body the converter cannot parse.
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
