package com.ixsafen.blazesdk;

/**
 * Enum class representing different icons used by the moments feature.
 *
 * @property drawableResId The drawable resource identifier associated with each icon.
 */
public enum MomentsIcon {
    /**
     * Each constant carries the drawable shown for it; reordering constants changes ordinals but
     * not these resource ids.
     */
    NEXT(R.drawable.blaze_drawable_ic_moments_next),
    PREV(R.drawable.blaze_drawable_ic_moments_prev),
    PAUSE(R.drawable.blaze_drawable_ic_moments_pause_tap);

    /**
     * Resource id to load, fixed at construction and read directly by callers.
     */
    public final int drawableResId;

    /**
     * Constructor for MomentsIcon enum.
     *
     * @param drawableResId The resource ID of the drawable associated with the enum constant.
     */
    MomentsIcon(int drawableResId) {
        this.drawableResId = drawableResId;
    }
}
