/*
 * Shows filter presets as a list of name rows and reports taps and removals through the
 * OnPresetSelected listener. The adapter reads from the presets list it is handed, and each
 * ViewHolder looks up its preset by adapter position when clicked. Removal is two-step: the
 * listener removes the preset from the data, then the adapter animates the row out. The listener
 * should be set before any row is removed.
 */
package com.belravel.nba.mobile.media.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.media.filter.data.Preset;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Binds each row to one Preset and sends taps and removals to the single listener.
 */
public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the owner makes to this list show up in the rows
     * on the next bind.
     */
    private CopyOnWriteArrayList<Preset> presets;
    private OnPresetSelected mListener;

    private Context mContext;

    public PresetAdapter(Context ctx, CopyOnWriteArrayList<Preset> array) {
        presets = array;
        mContext = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout params from XML are not applied.
        View view = View.inflate(mContext, R.layout.filter_video_preset_row, null);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Preset currentPreset = presets.get(position);
        holder.textView.setText(currentPreset.name);
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }


    /**
     * Replaces the list reference only; no notify call follows, so the caller must refresh the
     * view itself.
     */
    public void updatePresets(CopyOnWriteArrayList<Preset> allPresets) {
        presets = allPresets;
    }

    /**
     * Never removes from presets itself: mListener must delete the entry, otherwise
     * notifyItemRemoved leaves the count and the list out of step. Throws if mListener is null or
     * position is out of range.
     */
    public void remove(int position) {
        Preset preset = presets.get(position);
        if (presets.contains(preset)) {
            mListener.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnPresetSelectedListener(OnPresetSelected newListener) {
        mListener = newListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FontTextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (FontTextView) itemView.findViewById(R.id.filter_video_preset_list_row_text);
            itemView.setOnClickListener(this);
            // The tag set here is read back in onClick to get the row's displayed text.
            itemView.setTag(textView);
        }

        @Override
        public void onClick(View view) {
            Preset selectedPreset = presets.get(getAdapterPosition());
            if (mListener != null) {
                if (view.getTag() != null && view.getTag() instanceof FontTextView) {
                    // showDialog is always true, and the message is the name shown in the tapped
                    // row.
                    mListener.selected(selectedPreset.data, true, ((FontTextView) view.getTag()).getText().toString());
                }
            }
        }
    }

    public interface OnPresetSelected {
        void selected(HashMap<String, LinkedList<String>> data, boolean showDialog, String message);

        void remove(int position);
    }
}
