/*
 * Shows time slots as styled text boxes and tracks the one slot the user picked. Each
 * RestaurantAvailabilityTimes item carries its own available and selected flags. onBindViewHolder
 * turns those flags, plus whether the item matches the requested time, into one of three styles. A
 * click on any box clears every item's selected flag and sets it again only on an available item.
 * It then tells the optional listener and rebinds all rows, so the styles follow the new flags.
 */
package com.belravel.memberships.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.memberships.R;
import com.belravel.memberships.data.model.response.RestaurantAvailabilityTimes;
import com.belravel.memberships.util.StringUtil;

import java.util.List;

public class AvailableTimesAdapter extends RecyclerView.Adapter<AvailableTimesAdapter.TimesViewHolder> {

    private ItemClickListener itemClickListener;
    /**
     * This is the caller's list itself, not a copy. Selection changes made on click are written
     * into these items, so the caller sees them too.
     */
    private List<RestaurantAvailabilityTimes> restaurantAvailabilityTimes;
    /**
     * Raw requested time. It is passed through StringUtil.formatTimeForComparison on every bind
     * before being compared with each item's time string.
     */
    private String requestedTime;

    public AvailableTimesAdapter (List<RestaurantAvailabilityTimes> times, String requestedTime){
        this.restaurantAvailabilityTimes = times;
        this.requestedTime = requestedTime;
    }

    @Override
    public TimesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.time_box_view, parent, false);
        return new TimesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimesViewHolder holder, int position) {

        RestaurantAvailabilityTimes selectedTime = restaurantAvailabilityTimes.get(position);
        holder.timeBoxTextView.setText(selectedTime.getTime());

        // The requested time is normalized before comparing with the item's time string. An
        // unavailable requested slot is greyed out, and any other unavailable slot is greyed out
        // by the last branch so a recycled view never keeps its previous style.
        if (StringUtil.formatTimeForComparison(requestedTime).equals(selectedTime.getTime()) && !selectedTime.isTimeAvailable()) {
            holder.timeBoxTextView.setBackground(holder.timeBoxTextView.getContext().getResources().getDrawable(R.drawable.time_not_available_box));
            holder.timeBoxTextView.setTextColor(holder.timeBoxTextView.getContext().getResources().getColor(R.color.time_not_available_grey_text));

        } else if (selectedTime.isTimeAvailable() && !selectedTime.isTimeSelected()) {
            holder.timeBoxTextView.setBackground(holder.timeBoxTextView.getContext().getResources().getDrawable(R.drawable.time_box));
            holder.timeBoxTextView.setTextColor(holder.timeBoxTextView.getContext().getResources().getColor(android.R.color.black));

        }  else if(StringUtil.formatTimeForComparison(requestedTime).equals(selectedTime.getTime()) && selectedTime.isTimeAvailable() && selectedTime.isTimeSelected()) {
            holder.timeBoxTextView.setBackground(holder.timeBoxTextView.getContext().getResources().getDrawable(R.drawable.selected_time_box));
            holder.timeBoxTextView.setTextColor(holder.timeBoxTextView.getContext().getResources().getColor(android.R.color.white));
        } else if (selectedTime.isTimeSelected() && selectedTime.isTimeAvailable()) {
            holder.timeBoxTextView.setBackground(holder.timeBoxTextView.getContext().getResources().getDrawable(R.drawable.selected_time_box));
            holder.timeBoxTextView.setTextColor(holder.timeBoxTextView.getContext().getResources().getColor(android.R.color.white));
        } else if (!selectedTime.isTimeAvailable()) {
            holder.timeBoxTextView.setBackground(holder.timeBoxTextView.getContext().getResources().getDrawable(R.drawable.time_not_available_box));
            holder.timeBoxTextView.setTextColor(holder.timeBoxTextView.getContext().getResources().getColor(R.color.time_not_available_grey_text));
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list size directly, so the list passed to the constructor must not
        // be null.
        return restaurantAvailabilityTimes.size();
    }

    /**
     * Returns the item at the given position. An index outside the list throws
     * IndexOutOfBoundsException from List.get.
     */
    public RestaurantAvailabilityTimes getItem(int id) {
        return restaurantAvailabilityTimes.get(id);
    }


    // callback for clicks on a time box
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Package-private setter. With no listener set, clicks still update the selection and
        // redraw; only the callback is skipped.
        this.itemClickListener = itemClickListener;
    }


    public class TimesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView timeBoxTextView;

        public TimesViewHolder(View itemView) {
            super(itemView);

            timeBoxTextView = itemView.findViewById(R.id.time_box_text_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v){

            // Set timeSelected to false in case a different time was selected previously
            for (int i = 0; i < restaurantAvailabilityTimes.size(); i++) {
                restaurantAvailabilityTimes.get(i).setTimeSelected(false);
            }

            // Set current selected time's timeSelected to true
            if (getItem(getAdapterPosition()).isTimeAvailable()) {
                getItem(getAdapterPosition()).setTimeSelected(true);
            }

            // The listener hears about every click, including one on an unavailable slot. For
            // example, with A available and selected and B unavailable, clicking B clears A and
            // leaves B unselected. The rebind then shows A plain and B grey, with no slot
            // selected.
            if (itemClickListener != null) itemClickListener.onItemClick(v, getAdapterPosition());

            // Rebinds every row, not just the clicked one, because a previously selected box
            // elsewhere in the list must lose its selected style too.
            notifyDataSetChanged();
        }

    }

}
