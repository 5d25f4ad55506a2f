/*
 * Builds a table from BlazeTextCase ordinal to case number: LOWERCASE is 1 and UPPERCASE is 2. Any
 * other text case reads 0.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.style.players.BlazeTextCase;

public abstract class TextCaseSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazeTextCase;

    static {
        int[] textCases = new int[BlazeTextCase.values().length];
        // Each entry sits in its own try, so a constant missing at run time leaves only its slot
        // at 0.
        try {
            textCases[BlazeTextCase.LOWERCASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            textCases[BlazeTextCase.UPPERCASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$BlazeTextCase = textCases;
    }
}
