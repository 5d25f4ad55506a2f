/*
 * An immutable snapshot of page content, with header text, colours already parsed into ARGB ints,
 * and an optional rich-text body.
 */
package com.belvolio.membershipportal.ui.components.page

import androidx.annotation.ColorInt
import com.contentful.java.cda.rich.CDARichDocument

data class Page(
    val id: String,
    val header: String?,
    val contentType: String,
    @ColorInt val headerColor: Int,
    @ColorInt val backgroundColor: Int,
    @ColorInt val copyColor: Int,
    val body: CDARichDocument?
)
