/*
 * Shows team logos as a grid of tiles from a TeamData list and lets the user pick up to three
 * teams. setTeamData removes the first team whose tricode is "TOR" and shows the rest.
 * setSelectedTeams can preload picks by tricode. Each tap flips a team's selected flag and keeps
 * mSelectedTeams in step, while bind and the click handler dim unselected logos and restore
 * selected ones. getSelectedTeams hands out the adapter's own list, so the caller sees later taps.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.util.FontService;
import com.belravel.nba.mobile.schedule.data.Team;
import com.belravel.nba.mobile.schedule.data.TeamData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

class MLSETeamsAdapter extends RecyclerView.Adapter<MLSETeamsAdapter.MLSETeamViewHolder> {

    /**
     * Taken from the RecyclerView when the adapter is attached; onCreateViewHolder reads it for
     * the font, so it stays null until then.
     */
    private Context mContext;
    private TeamData mTeamData;
    /**
     * Picks in tap order; taps keep it at three entries or fewer, but setSelectedTeams copies in
     * however many it is given.
     */
    private List<Team> mSelectedTeams = new ArrayList<>();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public MLSETeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View teamView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mlse_item_team_large, parent, false);
        FontService.applyTypeface(mContext, mContext.getString(R.string.onboarding_font_normal), teamView, 0);
        return new MLSETeamViewHolder(teamView);
    }

    @Override
    public void onBindViewHolder(MLSETeamViewHolder holder, int position) {
        holder.bind(mTeamData.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero until setTeamData runs, so no tile is bound against a null TeamData.
        return mTeamData == null ? 0 : mTeamData.size();
    }

    class MLSETeamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView mImageView;

        MLSETeamViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mImageView = itemView.findViewById(R.id.image_view_thumbnail);
        }

        void bind(final Team team) {
            // A tricode containing "TB" gets the DARK logo and is later dimmed by alpha instead of
            // a color filter; every other tricode gets the LIGHT logo.
            if (team.tricode.contains("TB")) {
                Picasso.get()
                        .load(LogoFactory.logoUrl(team.tricode, LogoFactory.BackgroundType.DARK))
                        .into(mImageView);
            } else {
                Picasso.get()
                        .load(LogoFactory.logoUrl(team.tricode, LogoFactory.BackgroundType.LIGHT))
                        .into(mImageView);
            }

            // Set on every bind because holders are reused, so each tile's look must be rebuilt
            // from the team's own flag.
            if (team.isSelected())
                resetGrayScale(team, mImageView);
            else
                setGrayScale(team, mImageView);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives this tile's current index in mTeamData.
            Team team = mTeamData.get(getAdapterPosition());

            // A tap on a selected team always deselects it; a tap on an unselected team selects it
            // only while fewer than three are picked, so with three picked a fourth tile stays
            // dimmed and nothing changes.
            if (team.isSelected()) {
                mSelectedTeams.remove(team);
                team.setSelected(false);
                setGrayScale(team, mImageView);
            } else if (mSelectedTeams.size() < 3) {
                mSelectedTeams.add(team);
                team.setSelected(true);
                resetGrayScale(team, mImageView);
            }
        }

        public void setGrayScale(Team team, ImageView img) {
            if (team.tricode.contains("TB")) {
                img.setAlpha(0.75f);
            } else {
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 removes all color, drawing the logo in gray.
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                img.setColorFilter(filter);
            }
        }

        public void resetGrayScale(Team team, ImageView img) {
            if (team.tricode.contains("TB")) {
                img.setAlpha(1f);
            } else {
                img.setColorFilter(null);
            }
        }
    }

    public void setTeamData(TeamData teamData) {
        // Ignore Toronto
        for (Team team : teamData) {
            // Only the first match is removed, and the loop stops right after so it does not keep
            // walking the collection it just changed; the caller's TeamData object is itself
            // modified.
            if ("TOR".equals(team.tricode)) {
                teamData.remove(team);
                break;
            }
        }
        mTeamData = teamData;
        notifyDataSetChanged();
    }

    public TeamData getmTeamData() {
        return mTeamData;
    }

    public List<Team> getSelectedTeams() {
        // Returns the live list, not a copy.
        return mSelectedTeams;
    }

    /**
     * Expects setTeamData to have run, since each tricode is looked up in mTeamData; a tricode
     * with no match stays in the selected list but flags no tile, and flags already set on other
     * teams are left as they are.
     */
    public void setSelectedTeams(List<Team> newSelectedTeams) {
        mSelectedTeams.clear();
        mSelectedTeams.addAll(newSelectedTeams);
        for (Team newSelectedTeam : newSelectedTeams) {
            Team selectedTeam = mTeamData.teamForTricode(newSelectedTeam.tricode);
            if (selectedTeam != null) {
                selectedTeam.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }
}
