/*
 * Holds ready-to-render state for a call-to-action: null texts hide their views, colours are
 * parsed ints, and linkUrl is empty when there is no link.
 */
package com.belvolio.membershipportal.ui.components.calltoaction

import com.belvolio.membershipportal.data.contentful.entries.CallToActionEntry

data class CallToAction(
    val header: String?,
    val subHeader: String?,
    val textAlignment: CallToActionEntry.TextAlignment?,
    val buttonType: CallToActionEntry.ButtonType?,
    val textColor: Int,
    val backgroundColor: Int,
    val linkUrl: String
)
