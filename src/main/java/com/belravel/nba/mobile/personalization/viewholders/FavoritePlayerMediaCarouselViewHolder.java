/*
 * Fills a container with one inflated card per media item, setting the title, loading the
 * thumbnail through Picasso and playing the item on tap through MediaActivity.
 */
package com.belravel.nba.mobile.personalization.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobileapp.R;

import java.util.List;

/**
 * A row of media items (thumbnail and title); a tap plays or opens the item.
 */
public class FavoritePlayerMediaCarouselViewHolder extends RecyclerView.ViewHolder {

    private final ViewGroup items;

    public FavoritePlayerMediaCarouselViewHolder(View itemView) {
        super(itemView);
        items = itemView.findViewById(R.id.media_carousel_items);
    }

    public void bind(List<MediaItem> mediaItems) {
        // Cleared first because holders are reused; without it a rebind would append cards after
        // the previous list's.
        items.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (MediaItem item : mediaItems) {
            // Passing false gives the card the parent's layout params without attaching it;
            // addView attaches it below.
            View card = inflater.inflate(R.layout.favorite_player_media_item, items, false);
            ((FontTextView) card.findViewById(R.id.media_item_title)).setText(item.title);
            // Empty or null thumbnail URLs skip loading, leaving the freshly inflated image view
            // as the layout defines it.
            if (!TextUtils.isEmpty(item.thumbUrl)) {
                Picasso.get().load(item.thumbUrl).into((ImageView) card.findViewById(R.id.media_item_thumb));
            }
            card.setOnClickListener(v -> MediaActivity.playMediaItem(v.getContext(), item, null));
            items.addView(card);
        }
    }
}
