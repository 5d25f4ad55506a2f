/*
 * Play filters, each holding its string code in filterName.
 */
package com.belvolio.tracking.models

enum class MatchPlaysFilter(val filterName: String) {
    ALL_PLAYS("ALL"),
    GOALS("EVENT_GOAL"),
    SHOTS("EVENT_SHOT"),
    PASSES("EVENT_PASS"),
    TURNOVERS("EVENT_TURNOVER")
}
