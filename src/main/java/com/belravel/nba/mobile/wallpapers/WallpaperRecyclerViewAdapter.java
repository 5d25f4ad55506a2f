/*
 * A RecyclerView adapter for wallpapers. setItems fills the adapter's own copy of the list. Each
 * bound row shows its thumbnail and title and carries its Downloadable as the row view's tag. One
 * shared click listener reads that tag to know which wallpaper was tapped.
 */
package com.belravel.nba.mobile.wallpapers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper rows: thumbnail and title; a tap hands the row's Downloadable (the view's tag) to the listener.
 */
public class WallpaperRecyclerViewAdapter extends RecyclerView.Adapter<WallpaperRecyclerViewAdapter.Holder> {
    /**
     * The adapter's own list, so later changes to the caller's list do not show here.
     */
    private final List<Downloadable> items = new ArrayList<>();
    private View.OnClickListener listener;

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View v) {
            super(v);
            image = v.findViewById(R.id.wallpaper_image);
            title = v.findViewById(R.id.wallpaper_title);
        }
    }

    /**
     * Replaces all rows with the given elements, in order. A null list throws from addAll.
     */
    public void setItems(List<Downloadable> wallpapers) {
        items.clear();
        items.addAll(wallpapers);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Downloadable wallpaper = items.get(position);
        holder.title.setText(wallpaper.title);
        // No load starts for a missing or empty thumbnail URL, so a reused row keeps whatever
        // image it showed before.
        if (wallpaper.thumbnail_url != null && !wallpaper.thumbnail_url.isEmpty()) Picasso.get().load(wallpaper.thumbnail_url).into(holder.image);
        // The tag is how the shared listener tells which wallpaper was tapped.
        holder.itemView.setTag(wallpaper);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
