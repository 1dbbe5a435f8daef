/*
 * Fragment listing the song videos in a vertical RecyclerView. onCreateView shows a loading view
 * and, when a network is up, starts getSong without waiting. The callback closes the loading view
 * and either attaches a SongAdepater over the returned Song items, which are also kept in list, or
 * shows a "NETWORK FAIL" toast.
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
import com.zendaren.bhojpurivideosongstatus.Api.ServiceManager;
import com.zendaren.bhojpurivideosongstatus.Api.Song;
import com.zendaren.bhojpurivideosongstatus.Api.Songvideolist;
import com.zendaren.bhojpurivideosongstatus.R;
import com.zendaren.bhojpurivideosongstatus.adepater.SongAdepater;
import com.roger.catloadinglibrary.CatLoadingView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongVideo extends Fragment {
    /**
     * Kept as a field so the callback can set the adapter after onCreateView has returned.
     */
    private RecyclerView recyclerView;
    /**
     * Set from the last response read; it is null before that, or when the JSON lacks the "array"
     * key.
     */
    private List<Song>list;

    public SongVideo() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_song_video, container, false);
        // Final so both callbacks can dismiss it; the no-network branch, onResponse and onFailure
        // each close it.
        final CatLoadingView loadingView = new CatLoadingView();
        loadingView.show(getFragmentManager(), "LOADING");
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.getTheme();
        recyclerView=(RecyclerView)view.findViewById(R.id.songR);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        ServiceManager serviceManager=new ServiceManager(getActivity());
        // Without a network, the loading view is closed at once, no request is sent and the list
        // keeps no adapter.
        if (serviceManager.isNetworkAvailable()){
            // A new Retrofit proxy is made on each onCreateView call, so a recreated view sends a
            // fresh request when a network is up.
            ApiInterface apiInterface= ApiClient.getRetrofit().create(ApiInterface.class);
            apiInterface.getSong().enqueue(new Callback<Songvideolist>() {
                @Override
                public void onResponse(@NonNull Call<Songvideolist> call, @NonNull Response<Songvideolist> response) {
                    // dismiss runs first, so the loading view closes even when the body is null, as
                    // with an error status. getSonglist then throws into the catch, and the toast
                    // appears.
                    try {
                        loadingView.dismiss();
                        list=response.body().getSonglist();
                        SongAdepater adepater=new SongAdepater(list,getContext());
                        recyclerView.setAdapter(adepater);
                    }catch (Exception e){
                        // Catches any exception in the try block, so one from the adapter's
                        // constructor also shows the network message.
                        TastyToast.makeText(getContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
                    }
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onFailure(@NonNull Call<Songvideolist> call, @NonNull Throwable t) {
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
