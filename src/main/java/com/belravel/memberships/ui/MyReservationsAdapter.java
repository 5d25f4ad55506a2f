/*
 * RecyclerView adapter over the user's reservations, held by reference. Each row shows the
 * restaurant name, looked up by venue id in the manager's restaurant list, plus the formatted date
 * and the arrival time. Row taps go to an optional click listener with the row's adapter position,
 * and getItem maps that position back to a reservation.
 */
package com.belravel.memberships.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.RestaurantListDataResults;
import com.belravel.memberships.data.model.response.UserReservationsDataResults;
import com.belravel.memberships.util.UIUtils;

import java.util.List;

/**
 * One card per upcoming reservation of the user: restaurant, date and time.
 */
public class MyReservationsAdapter extends RecyclerView.Adapter<MyReservationsAdapter.ReservationViewHolder> {

    /**
     * Stored as passed, not copied, so after the caller changes the list it must notify the
     * adapter.
     */
    private final List<UserReservationsDataResults> reservations;
    private final LayoutInflater layoutInflater;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public MyReservationsAdapter(Context context, List<UserReservationsDataResults> reservations) {
        this.reservations = reservations;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ReservationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReservationViewHolder(layoutInflater.inflate(R.layout.my_reservations_card_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReservationViewHolder holder, int position) {
        UserReservationsDataResults reservation = reservations.get(position);
        // Scans the whole restaurant list for every bound row, comparing ids without regard to
        // case. Each match sets the name, so with duplicate ids the last one is shown, and with no
        // match the name view is left as it was.
        for (RestaurantListDataResults restaurant : MembershipsManager.getInstance().getRestaurantListDataResults()) {
            if (restaurant != null && restaurant.getId().equalsIgnoreCase(reservation.getVenueId())) {
                holder.restaurantNameTextView.setText(restaurant.getName());
            }
        }
        holder.dateTextView.setText(UIUtils.formatDateToDisplay(reservation.getDate(), true));
        holder.timeTextView.setText(reservation.getArrivalTime());
    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    /**
     * Pairs with the position given to the click listener to fetch the tapped reservation.
     */
    public UserReservationsDataResults getItem(int position) {
        return reservations.get(position);
    }

    public interface ItemClickListener {
        void onItemClickReservation(View view, int position);
    }

    /**
     * Package-private, so only classes in this package can set it; passing null turns taps off.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ReservationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView restaurantNameTextView;
        TextView dateTextView;
        TextView timeTextView;

        ReservationViewHolder(View itemView) {
            super(itemView);
            restaurantNameTextView = itemView.findViewById(R.id.my_reservation_restaurant_name_text_view);
            dateTextView = itemView.findViewById(R.id.my_reservation_date_text_view);
            timeTextView = itemView.findViewById(R.id.my_reservation_time_text_view);
            // The holder itself handles the click and reads the listener field at tap time, so a
            // listener set after binding still applies.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position comes from getAdapterPosition at tap time, which is
            // RecyclerView.NO_POSITION (-1) while the row is pending removal.
            if (itemClickListener != null) {
                itemClickListener.onItemClickReservation(view, getAdapterPosition());
            }
        }
    }
}
