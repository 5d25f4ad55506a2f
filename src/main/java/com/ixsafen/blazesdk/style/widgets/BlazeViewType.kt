/*
 * The two ways a widget can show its items: a row or a grid.
 */
package com.ixsafen.blazesdk.style.widgets

enum class BlazeViewType { ROW_VIEW, GRID_VIEW }
