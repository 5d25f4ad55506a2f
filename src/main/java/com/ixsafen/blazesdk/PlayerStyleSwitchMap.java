/*
 * Builds eight static tables that map the ordinal of a player style enum constant to a case number
 * from 1 upward. They cover display mode, footer gradient end, heading and body text source, CTA
 * icon position, bottom components alignment, and CTA positioning and horizontal alignment. Every
 * table is filled once when the class initialises and is only read afterwards. A constant a table
 * does not list keeps the default 0. Each entry sits in its own try, so a constant missing at run
 * time leaves only its own slot at 0 instead of failing the whole class.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerBodyTextStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaIconStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerCtaStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFooterGradientStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerHeadingTextStyle;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle;

public abstract class PlayerStyleSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerFooterGradientStyle$BlazeEndPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerHeadingTextStyle$BlazeContentSource;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerBodyTextStyle$BlazeContentSource;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaIconStyle$BlazeIconPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerStyle$BlazeBottomComponentsAlignment;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaStyle$BlazeCTAPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaStyle$BlazeCTAHorizontalAlignment;

    static {
        // Sizing by values().length makes every ordinal a valid index, so looking up any display
        // mode returns either its case number or 0.
        int[] displayModes = new int[BlazePlayerDisplayMode.values().length];
        try {
            displayModes[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayModes[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode = displayModes;
        // BOTTOM_TO_CONTAINER gets case 1 and BOTTOM_TO_PLAYER gets case 2. For example, if
        // BOTTOM_TO_PLAYER has ordinal 1, endPositionings[1] becomes 2.
        int[] endPositionings = new int[BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.values().length];
        try {
            endPositionings[BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_CONTAINER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            endPositionings[BlazeMomentsPlayerFooterGradientStyle.BlazeEndPositioning.BOTTOM_TO_PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerFooterGradientStyle$BlazeEndPositioning = endPositionings;
        // The heading and body text styles each declare their own BlazeContentSource enum, so each
        // gets a separate table, even though TITLE and SUBTITLE take cases 1 and 2 in both.
        int[] headingSources = new int[BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.values().length];
        try {
            headingSources[BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            headingSources[BlazeMomentsPlayerHeadingTextStyle.BlazeContentSource.SUBTITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerHeadingTextStyle$BlazeContentSource = headingSources;
        // The body table adds a third case, DESCRIPTION as 3, which the heading table does not
        // have.
        int[] bodySources = new int[BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.values().length];
        try {
            bodySources[BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bodySources[BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.SUBTITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bodySources[BlazeMomentsPlayerBodyTextStyle.BlazeContentSource.DESCRIPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerBodyTextStyle$BlazeContentSource = bodySources;
        // Only START is listed for the CTA icon. Every other icon position reads 0, a value no
        // listed case uses.
        int[] iconPositionings = new int[BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning.values().length];
        try {
            iconPositionings[BlazeMomentsPlayerCtaIconStyle.BlazeIconPositioning.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaIconStyle$BlazeIconPositioning = iconPositionings;
        // Case numbers follow the order of the entries here, not the enum's own order. Reordering
        // the enum changes only which index each number lands on, not the numbers themselves.
        int[] bottomAlignments = new int[BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.values().length];
        try {
            bottomAlignments[BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.RELATIVE_TO_CONTAINER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            bottomAlignments[BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.RELATIVE_TO_PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            bottomAlignments[BlazeMomentsPlayerStyle.BlazeBottomComponentsAlignment.FIT_CTA_BELOW_PLAYER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerStyle$BlazeBottomComponentsAlignment = bottomAlignments;
        // CTA placement relative to the bottom buttons box has two cases: below the box as 1 and
        // next to it as 2.
        int[] ctaPositionings = new int[BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.values().length];
        try {
            ctaPositionings[BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.CTA_BELLOW_BOTTOM_BUTTONS_BOX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ctaPositionings[BlazeMomentsPlayerCtaStyle.BlazeCTAPositioning.CTA_NEXT_TO_BOTTOM_BUTTONS_BOX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaStyle$BlazeCTAPositioning = ctaPositionings;
        // The horizontal alignment table is the largest here, with four cases running START,
        // CENTER, END, then FULL_AVAILABLE_WIDTH as 4.
        int[] ctaAlignments = new int[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.values().length];
        try {
            ctaAlignments[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ctaAlignments[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ctaAlignments[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ctaAlignments[BlazeMomentsPlayerCtaStyle.BlazeCTAHorizontalAlignment.FULL_AVAILABLE_WIDTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Each table is stored in its field only after all its slots are written.
        $SwitchMap$com$blaze$blazesdk$style$players$moments$BlazeMomentsPlayerCtaStyle$BlazeCTAHorizontalAlignment = ctaAlignments;
    }
}
