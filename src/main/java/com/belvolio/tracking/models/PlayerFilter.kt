/*
 * Player position filters, each holding a code string in filterName.
 */
package com.belvolio.tracking.models

enum class PlayerFilter(val filterName: String) {
    ALL_PLAYERS("ALL"),
    CENTER("C"),
    RIGHT_WING("RW"),
    LEFT_WING("LW"),
    DEFENCE("D")
}
