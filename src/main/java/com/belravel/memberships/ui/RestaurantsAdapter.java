/*
 * Shows restaurant results as cards in a RecyclerView, one card per list entry. Each card gets the
 * entry's name as text and an image from the app's drawables, looked up by a key derived from that
 * name. The adapter keeps the caller's list and reads it on every bind and count, so rows follow
 * that list. Each view holder listens for clicks on its whole row and passes them, with the row's
 * adapter position, to the listener given through setClickListener.
 */
package com.belravel.memberships.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.RestaurantListDataResults;

import java.util.List;
import java.util.Locale;

public class RestaurantsAdapter
        extends RecyclerView.Adapter<RestaurantsAdapter.RestaurantsViewHolder> {

  private Context context;
  private List<RestaurantListDataResults> restaurantListDataResults;
  private LayoutInflater layoutInflater;
  private ItemClickListener itemClickListener;

  /**
   * Stores the caller's list reference as is, so whoever owns that list also controls what the
   * adapter shows.
   */
  public RestaurantsAdapter(Context context, List<RestaurantListDataResults> restaurantList) {
    this.restaurantListDataResults = restaurantList;
    this.layoutInflater = LayoutInflater.from(context);
    this.context = context;
  }

  // inflates the row layout from xml when needed
  @Override
  @NonNull
  public RestaurantsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = layoutInflater.inflate(R.layout.restaurants_card_view, parent, false);
    return new RestaurantsViewHolder(view);
  }

  // binds the data to the view object and displays in each row
  @Override
  public void onBindViewHolder(@NonNull RestaurantsViewHolder holder, int position) {
    String name = restaurantListDataResults.get(position).getName();
    holder.restaurantsNameTextView.setText(name);
    // The drawable key is the name with all whitespace removed, lower-cased in Locale.US: "Harbour
    // Grill" becomes "harbourgrill". getIdentifier returns 0 when no drawable has that name.
    String resImgVal = name.replaceAll("\\s","").toLowerCase(Locale.US);
    int resImgId = context.getResources().getIdentifier(resImgVal, "drawable", context.getPackageName());
    if (resImgId == 0) {
      // A recycled holder can still show an earlier row's image or have a load in flight, so the
      // load is cancelled and the image cleared before the row is left without a picture.
      Picasso.get().cancelRequest(holder.restaurantsImageView);
      holder.restaurantsImageView.setImageDrawable(null);
    } else {
      Picasso.get().load(resImgId).fit().into(holder.restaurantsImageView);
    }
  }

  @Override
  public int getItemCount() {
    return this.restaurantListDataResults.size();
  }

  public RestaurantListDataResults getItem(int id) {
    return restaurantListDataResults.get(id);
  }

  public interface ItemClickListener {
    void onItemClick(View view, int position);
  }

  void setClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public class RestaurantsViewHolder extends RecyclerView.ViewHolder
          implements View.OnClickListener {
    TextView restaurantsNameTextView;
    ImageView restaurantsImageView;
    CardView restaurantsImageCardView;

    public RestaurantsViewHolder(View itemView) {
      super(itemView);
      this.restaurantsNameTextView = itemView.findViewById(R.id.restaurants_name_text_view);
      this.restaurantsImageCardView = itemView.findViewById(R.id.restaurants_image_card_view);
      this.restaurantsImageView = itemView.findViewById(R.id.restaurants_image_view);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // The listener is optional, and clicks are ignored until setClickListener has been called.
      if (itemClickListener != null) {
        itemClickListener.onItemClick(view, getAdapterPosition());
      }
    }
  }
}
