/*
 * Four answer states: correct, wrong, selected, or the default.
 */
package com.ixsafen.blazesdk;

public enum AnswerState {
    CORRECT,
    WRONG,
    SELECTION,
    DEFAULT
}
