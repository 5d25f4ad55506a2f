/*
 * Appends typingCharacter to text pointsCount times, reporting each longer string and pausing
 * delayMs after each; for example, "Wait", '.', 2 gives "Wait." then "Wait..".
 */
package com.belvolio.tracking.extensions

import kotlinx.coroutines.delay

suspend fun typeText(
    text: String,
    typingCharacter: Char,
    pointsCount: Int,
    delayMs: Long,
    onCharAdded: (typedText: String) -> Unit,
) {
    var typedText = text
    repeat(pointsCount) {
        typedText += typingCharacter
        onCharAdded(typedText)
        delay(delayMs)
    }
}
