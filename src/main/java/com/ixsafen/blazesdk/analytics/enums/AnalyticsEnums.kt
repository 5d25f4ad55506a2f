/*
 * Defines the enums that analytics events are built from; each constant carries in value the
 * lowercase string the event reports. All of them are Parcelable so they can travel in bundles:
 * writeToParcel writes the constant's name rather than its value, and each CREATOR reads it back
 * into the same constant. EventCategoryType and ThumbnailType do this in place with valueOf.
 */
package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.AudioStateCreator
import com.ixsafen.blazesdk.ContentTypeCreator
import com.ixsafen.blazesdk.DeviceTypeCreator
import com.ixsafen.blazesdk.EventActionNameCreator
import com.ixsafen.blazesdk.EventExitTriggerCreator
import com.ixsafen.blazesdk.EventNavigationDirectionCreator
import com.ixsafen.blazesdk.EventNavigationTypeCreator
import com.ixsafen.blazesdk.EventStartTriggerCreator
import com.ixsafen.blazesdk.PlaybackActionMethodCreator
import com.ixsafen.blazesdk.ThumbnailFormatCreator
import com.ixsafen.blazesdk.WidgetTypeCreator

/**
 * Every action an event can report; the banner event type maps onto AD_VIEW and AD_CLICK.
 */
enum class EventActionName(val value: String) : Parcelable {
    SDK_INIT("sdk_init"), APP_PAUSE("app_pause"), APP_CONTINUE("app_continue"), WIDGET_LOAD("widget_load"), WIDGET_CLICK("widget_click"), STORY_START("story_start"), STORY_EXIT("story_exit"), STORY_PAGE_START("story_page_start"), STORY_PAGE_EXIT("story_page_exit"), MOMENTS_PLAYLIST_START("moments_playlist_start"), MOMENTS_PLAYLIST_EXIT("moments_playlist_exit"), MOMENT_START("moment_start"), MOMENT_EXIT("moment_exit"), MOMENT_LIKE("moment_like"), MOMENT_UNLIKE("moment_unlike"), CTA_CLICK("cta_click"), SHARE_CLICK("share_click"), AUDIO("audio"), PLAYBACK_PLAY("playback_play"), PLAYBACK_PAUSE("playback_pause"), FORCED_PLAYBACK_PLAY("forced_playback_play"), FORCED_PLAYBACK_PAUSE("forced_playback_pause"), INTERACTION_VIEW("interaction_view"), INTERACTION_ANSWER("interaction_answer"), AD_VIEW("ad_view"), AD_CLICK("ad_click"), AD_EXIT("ad_exit"), AD_PLAYBACK_PLAY("ad_playback_play"), AD_PLAYBACK_PAUSE("ad_playback_pause"), AD_FORCED_PLAYBACK_PLAY("ad_forced_playback_play"), AD_FORCED_PLAYBACK_PAUSE("ad_forced_playback_pause");

    /**
     * Because the name is written rather than the value, renaming a constant makes a parcel
     * written under the old name unreadable, while changing a value string does not.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventActionName> = EventActionNameCreator()
    }
}

/**
 * The category of content an event belongs to.
 */
enum class EventCategoryType(val value: String) : Parcelable {
    WIDGET("widget"), STORY("story"), MOMENT("moment"), AD("ad"), INTERACTION("interaction");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventCategoryType> = object : Parcelable.Creator<EventCategoryType> {
            // A null string throws NullPointerException at !!, and a name with no matching
            // constant throws IllegalArgumentException from valueOf.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            // newArray returns nullable slots, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<EventCategoryType?> = arrayOfNulls(size)
        }
    }
}

/**
 * How a story or moment playback was started.
 */
enum class EventStartTrigger(val value: String) : Parcelable {
    WIDGET("widget"), WIDGET_AUTO_PLAY("widget_auto_play");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventStartTrigger> = EventStartTriggerCreator()
    }
}

/**
 * Why a player was left; the presenter reports BACK_BUTTON when back is pressed.
 */
enum class EventExitTrigger(val value: String) : Parcelable {
    CLOSE_BUTTON("close_button"), SWIPE_DOWN("swipe_down"), SWIPE("swipe"), BACK_BUTTON("back_button"), APP_CLOSE("app_close"), STORIES_COMPLETED("stories_completed"), ASSETS_EXPIRY("assets_expiry"), SKIP("skip");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventExitTrigger> = EventExitTriggerCreator()
    }
}

/**
 * Whether a move between items happened on its own or by the user.
 */
enum class EventNavigationType(val value: String) : Parcelable {
    AUTOMATIC("automatic"), MANUAL("manual");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventNavigationType> = EventNavigationTypeCreator()
    }
}

/**
 * navigateToPage picks BACKWARD only when the new index is below the previous one, and it never
 * picks CLOSE.
 */
enum class EventNavigationDirection(val value: String) : Parcelable {
    FORWARD("forward"), BACKWARD("backward"), CLOSE("close");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventNavigationDirection> = EventNavigationDirectionCreator()
    }
}

/**
 * Only one method exists, a press.
 */
enum class PlaybackActionMethod(val value: String) : Parcelable {
    PRESS("press");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackActionMethod> = PlaybackActionMethodCreator()
    }
}

/**
 * The sound state that an audio event reports.
 */
enum class AudioState(val value: String) : Parcelable {
    MUTE("mute"), UNMUTE("unmute");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioState> = AudioStateCreator()
    }
}

/**
 * The kind of content an event is about.
 */
enum class ContentType(val value: String) : Parcelable {
    STORY("story"), MOMENT("moment");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentType> = ContentTypeCreator()
    }
}

/**
 * The device class sent with events.
 */
enum class DeviceType(val value: String) : Parcelable {
    PHONE("phone"), TABLET("tablet");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceType> = DeviceTypeCreator()
    }
}

/**
 * StoryViewHolder always reports STATIC when an item is clicked.
 */
enum class ThumbnailFormat(val value: String) : Parcelable {
    STATIC("static"), ANIMATED("animated");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbnailFormat> = ThumbnailFormatCreator()
    }
}

/**
 * The shape of a widget item's thumbnail.
 */
enum class ThumbnailType(val value: String) : Parcelable {
    CIRCLE("circle"), RECTANGLE("rectangle"), CUSTOM("custom");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbnailType> = object : Parcelable.Creator<ThumbnailType> {
            // Fails the same way as EventCategoryType's creator on a null or unknown name.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ThumbnailType?> = arrayOfNulls(size)
        }
    }
}

/**
 * The layout kind of a widget.
 */
enum class WidgetType(val value: String) : Parcelable {
    ROW("row"), GRID("grid");

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetType> = WidgetTypeCreator()
    }
}
