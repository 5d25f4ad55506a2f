package com.belravel.nba.mobile.home.cards

import android.graphics.Color
import com.belravel.memberships.data.model.XmlParser.Node

/**
 * A cards feed's style (a Style node): the screen's background colour.
 */
class Style(node: Node) {

    val backgroundColor: Int? = node.getTextForChild("BackgroundColor").takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
}
