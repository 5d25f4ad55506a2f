/*
 * Helpers that turn game numbers into display text: period labels, accent-free names and whether a
 * period is odd-numbered for the home team.
 */
package com.belvolio.tracking.models

import java.text.Normalizer

object MatchTrackerViewModel {
    /**
     * "1st", "2nd" and "3rd" for the regular periods, "OT" for the first overtime and "2OT" and so
     * on after it; null before the game starts.
     */
    fun formatPeriod(period: Int): String? = when {
        // Zero and negative periods give null.
        period <= 0 -> null
        period == 1 -> "1st"
        period == 2 -> "2nd"
        period == 3 -> "3rd"
        // Periods after the fourth fall to the else branch, which subtracts three: 5 gives "2OT"
        // and 6 gives "3OT".
        period == 4 -> "OT"
        else -> "${period - 3}OT"
    }
}

/**
 * Trims the text and drops its accents, so "Montréal " gives "Montreal".
 */
internal fun String.normalize(): String =
    Normalizer.normalize(trim(), Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")

/**
 * The home team attacks toward its given direction of play in the first, third and any later odd
 * period.
 */
internal fun Int.isHomePeriod(): Boolean = this % 2 == 1
