/*
 * Binds a list of any Clip subclass to rows and turns a row tap into an Intent for the player
 * class that the subclass constructor picks. The category adapters differ only in element type and
 * player, so a change here affects every tab.
 */
package com.zendaren.bhojpurivideosongstatus.adepater;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zendaren.bhojpurivideosongstatus.Api.Clip;
import com.zendaren.bhojpurivideosongstatus.R;

import java.util.List;

/**
 * The rows of a category: thumbnail and title. A tap opens the clip in the player screen with the
 * extras "Image", "Video" and "Title" that the player reads.
 */
public class ClipAdepater extends RecyclerView.Adapter<ClipAdepater.ViewHolder> {
    /**
     * Kept by reference, not copied. The row count follows this list, so any change to it needs an
     * adapter notify call before it shows.
     */
    private final List<? extends Clip> list;
    private final Context context;
    private final Class<?> player;

    /**
     * Package-private, so only the subclasses in this package choose the player. The player must
     * be an Activity class, because it is started with startActivity.
     */
    ClipAdepater(List<? extends Clip> list, Context context, Class<?> player) {
        this.list = list;
        this.context = context;
        this.player = player;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_clip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so that the listener below captures this row's clip. A recycled holder gets a new
        // listener at its next bind, so a tap never opens a clip bound to that holder earlier.
        final Clip clip = list.get(position);
        holder.title.setText(clip.getTitle());
        // ImageLoader must already be initialized; HomePage's onCreate does that before any list
        // exists.
        ImageLoader.getInstance().displayImage(clip.getImage(), holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, player);
                intent.putExtra("Image", clip.getImage());
                intent.putExtra("Video", clip.getVideo());
                intent.putExtra("Title", clip.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
