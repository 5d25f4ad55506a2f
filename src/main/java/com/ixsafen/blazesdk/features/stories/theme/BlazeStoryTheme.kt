package com.ixsafen.blazesdk.features.stories.theme

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.BlazeStoryThemeCreator
import com.ixsafen.blazesdk.core.base_classes.models.BlazeWidgetTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * Theme for story widgets: the widget layout and the story player theme.
 *
 * @property widgetLayout The layout for the BlazeStory.
 * @property playerTheme The theme for the BlazeStoryPlayer.
 */
data class BlazeStoryTheme(
    override var widgetLayout: BlazeWidgetLayout,
    override var playerTheme: StoryPlayerTheme? = null,
) : BaseTheme(), BlazeWidgetTheme {

    /**
     * Companion object holding the Parcelable creator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeStoryTheme> = BlazeStoryThemeCreator()
    }

    /**
     * Applies the value conversion to the widget layout and, if set, to the player theme.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // The widget layout is always converted, while the player theme is optional, so it is
        // converted only when set; a null player theme is skipped without error.
        this.widgetLayout.applyThemeValuesConversionIfNeeded(context)
        this.playerTheme?.applyThemeValuesConversionIfNeeded(context)
    }

    /**
     * Describes the kinds of special objects contained within this Parcelable's marshaled representation.
     *
     * @return A bitmask indicating the set of special object types marshaled by this Parcelable.
     */
    override fun describeContents(): Int {
        // No special object types to describe
        return 0
    }

    /**
     * Writes the contents of this object to the provided Parcel.
     *
     * This method serializes all the relevant properties of the [BlazeStoryTheme] object,
     * including:
     * - [widgetLayout]: The layout for the BlazeStory.
     *   - This is written first through its own [writeToParcel] method.
     * - [playerTheme]: The theme for the BlazeStoryPlayer.
     *   - This is written second and its presence is marked with an int (0 if null, 1 if non-null).
     *   - If present, its [writeToParcel] method is called to serialize its properties recursively.
     *
     * **Example Usage:**
     * ```
     * val storyTheme = BlazeStoryTheme(widgetLayout, playerTheme)
     * val parcel = Parcel.obtain()
     * storyTheme.writeToParcel(parcel, 0)
     * ```
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. Typically set to 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write the widgetLayout's properties to the parcel
        widgetLayout.writeToParcel(parcel, flags)

        // Write the playerTheme's properties to the parcel or write a null flag if it's null
        playerTheme?.let {
            // The 1/0 marker is what lets the reader know whether player theme bytes follow;
            // without it a null theme could not be told apart from the next value in the parcel.
            parcel.writeInt(1) // Indicates that playerTheme is not null
            // The player theme's fields follow its marker inline, so any change to its write order
            // shifts everything read after it.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0) // Indicates that playerTheme is null
    }
}
