package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.ThemeParcelCreator
import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlide
import com.ixsafen.blazesdk.core.theme.player.IPlayerTheme
import com.ixsafen.blazesdk.features.stories.models.blaze.StoryPlayerItemIconThumbnail

/**
 * StoryPlayerTheme class represents the story player theme.
 * It contains various themes for different elements of the story such as title, buttons, chips, etc.
 */
data class StoryPlayerTheme(
    var title: StoryPlayerItemTitleTheme = StoryPlayerItemTitleTheme(),
    override var buttons: StoryPlayerItemButtonsTheme = StoryPlayerItemButtonsTheme(),
    override var chips: StoryPlayerItemChipsTheme = StoryPlayerItemChipsTheme(),
    override var backgroundColor: Int = Color.BLACK,
    override var cta: StoryPlayerItemCtaTheme = StoryPlayerItemCtaTheme(),
    override var playerHeaderGradient: StoryPlayerGradientTheme = StoryPlayerGradientTheme(),
    override var firstTimeSlide: StoryPlayerFirstTimeSlide = StoryPlayerFirstTimeSlide(),
    var lastUpdate: StoryPlayerItemLastUpdateTheme = StoryPlayerItemLastUpdateTheme(),
    var iconThumbnail: StoryPlayerItemIconThumbnail = StoryPlayerItemIconThumbnail(),

    var progressBar: StoryPlayerProgressBar = StoryPlayerProgressBar(),
    override var shouldShowCloseButtonForAds: Boolean = false,
) : BaseTheme(), IPlayerTheme {

    /**
     * Apply theme values conversion.
     * This method is used to convert theme values to the correct format.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // title, playerHeaderGradient, lastUpdate and progressBar get no conversion pass here, so
        // any context-dependent values they hold stay as given.
        buttons.applyThemeValuesConversionIfNeeded(context)
        chips.applyThemeValuesConversionIfNeeded(context)
        cta.applyThemeValuesConversionIfNeeded(context)
        firstTimeSlide.applyThemeValuesConversionIfNeeded(context)
        iconThumbnail.applyThemeValuesConversionIfNeeded(context)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     * Return 0.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * Write the fields of the theme to [out].
     *
     * @param out the [Parcel] to write the fields to.
     * @param flags the additional flags for parceling the data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Field order here is the wire format, so any reader rebuilding this theme must consume
        // the fields in exactly this sequence; reordering or inserting a field shifts every later
        // value.
        title.writeToParcel(out, flags)
        buttons.writeToParcel(out, flags)
        chips.writeToParcel(out, flags)
        out.writeInt(backgroundColor)
        cta.writeToParcel(out, flags)
        playerHeaderGradient.writeToParcel(out, flags)
        firstTimeSlide.writeToParcel(out, flags)
        lastUpdate.writeToParcel(out, flags)
        iconThumbnail.writeToParcel(out, flags)
        progressBar.writeToParcel(out, flags)
        // Parcel has no boolean writer used here, so the flag is stored as an Int: 1 for true, 0
        // for false.
        out.writeInt(if (shouldShowCloseButtonForAds) 1 else 0)
    }

    companion object {
        /**
         * `Parcelable.Creator` interface implementation for parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerTheme> = ThemeParcelCreator()
    }
}
