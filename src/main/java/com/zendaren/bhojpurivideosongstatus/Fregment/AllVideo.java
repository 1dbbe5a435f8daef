/*
 * Fragment listing the full video set. onCreateView inflates the layout, shows a loading view and
 * gives the RecyclerView a vertical layout, then, if a network is up, starts getALL without
 * waiting. The callback closes the loading view and either attaches an AllAdepater over the
 * returned All items, which are also kept in list, or shows a "NETWORK FAIL" toast.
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

import com.zendaren.bhojpurivideosongstatus.Api.All;
import com.zendaren.bhojpurivideosongstatus.Api.AllVideolist;
import com.zendaren.bhojpurivideosongstatus.Api.ApiClient;
import com.zendaren.bhojpurivideosongstatus.Api.ApiInterface;
import com.zendaren.bhojpurivideosongstatus.Api.ServiceManager;
import com.zendaren.bhojpurivideosongstatus.R;
import com.zendaren.bhojpurivideosongstatus.adepater.AllAdepater;
import com.roger.catloadinglibrary.CatLoadingView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllVideo extends Fragment {
    /**
     * Kept as a field so the response callback can reach it after onCreateView has returned.
     */
    private RecyclerView recyclerView;
    /**
     * Set from the last response body read, and null before that.
     */
    private  List<All> list;

    public AllVideo() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_all_video, container, false);
        // Final so both anonymous callbacks can dismiss the same instance.
        final CatLoadingView loadingView = new CatLoadingView();
        // Once it is shown, it is dismissed on all three paths below: no network, onResponse and
        // onFailure.
        loadingView.show(getFragmentManager(), "LOADING");
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.getTheme();

        recyclerView=(RecyclerView)view.findViewById(R.id.allR);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        ServiceManager serviceManager=new ServiceManager(getActivity());
        // Without a network, the loading view is closed at once, no request is sent, no adapter is
        // set, and the list stays empty.
        if (serviceManager.isNetworkAvailable()){
            // enqueue does not block, so the adapter is attached whenever onResponse runs.
            ApiClient.getRetrofit().create(ApiInterface.class).getALL().enqueue(new Callback<AllVideolist>() {
                @Override
                public void onResponse(@NonNull Call<AllVideolist> call, @NonNull Response<AllVideolist> response) {
                    // dismiss runs first, so the loading view closes even when the body is null, as
                    // with a non-success status. getAlllist then throws into the catch, which shows
                    // a toast.
                    try{
                        loadingView.dismiss();
                        // If the JSON has no "array" key, Gson leaves the field null, and that
                        // null is passed to the adapter.
                        list=response.body().getAlllist();
                        AllAdepater adepater=new AllAdepater(list,getContext());
                        recyclerView.setAdapter(adepater);
                    }catch (Exception e){
                        // Reached by any exception in the try block, including one from the
                        // adapter's constructor, so this message is not tied to the network alone.
                        TastyToast.makeText(getContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
                    }
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onFailure(@NonNull Call<AllVideolist> call, @NonNull Throwable t) {
                    // Retrofit calls this for I/O errors, such as a timeout or a lost connection,
                    // and for a body the converter cannot parse.
                    loadingView.dismiss();
                    TastyToast.makeText(getContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
                }
            });
        } else {
            loadingView.dismiss();
        }

        return  view;
    }

}
