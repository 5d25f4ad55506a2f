/*
 * Builds two lookup arrays when the class loads, one for BlazeObjectXPosition and one for
 * BlazeObjectYPosition. Each is indexed by ordinal and gives the seven listed constants case
 * numbers 1 to 7. Slots for any unlisted constant stay 0, which matches no case and so falls to a
 * switch's default branch.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition;
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition;

// Switch lookup tables for BlazeObjectXPosition and BlazeObjectYPosition.
public abstract class ObjectPositionOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectXPosition;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectYPosition;

    static {
        // Each array is sized from its enum's values(), so the table length follows the number of
        // constants present at run time.
        int[] xPositions = new int[BlazeObjectXPosition.values().length];
        try {
            // Horizontal cases run from START_TO_START at 1 through CENTER_TO_END at 7, in the
            // order the assignments appear.
            xPositions[BlazeObjectXPosition.START_TO_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.START_TO_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.END_TO_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.END_TO_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // The three center variants, CENTER_TO_START, CENTER_X and CENTER_TO_END, take cases
            // 5, 6 and 7.
            xPositions[BlazeObjectXPosition.CENTER_TO_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.CENTER_X.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            xPositions[BlazeObjectXPosition.CENTER_TO_END.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after all seven guarded writes, so the table is
        // complete before any code can read it.
        $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectXPosition = xPositions;
        int[] yPositions = new int[BlazeObjectYPosition.values().length];
        try {
            // The vertical table mirrors the horizontal one: bottom anchors get cases 1 and 2, top
            // anchors 3 and 4, and center variants 5 to 7.
            yPositions[BlazeObjectYPosition.BOTTOM_TO_BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.BOTTOM_TO_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.TOP_TO_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.TOP_TO_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.CENTER_TO_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.CENTER_Y.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            yPositions[BlazeObjectYPosition.CENTER_TO_BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectYPosition = yPositions;
    }
}
