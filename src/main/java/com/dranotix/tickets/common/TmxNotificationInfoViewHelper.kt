/*
 * Every method matches the same pattern and uses only the first link. No text or no link gives an
 * empty string, except removeHtmlFromDynamicString, which returns the text unchanged and otherwise
 * puts linkTag in place of the whole first tag.
 */
package com.dranotix.tickets.common

/** Reads the links of a message that marks them as <a href="url">label</a>. */
class TmxNotificationInfoViewHelper {
    /**
     * Group 1 is the href value, group 2 the label; the lazy .*? stops at the first closing tag,
     * and a label spanning lines does not match.
     */
    private val linkPattern = Regex("<a\\s+href=\"([^\"]*)\"[^>]*>(.*?)</a>", RegexOption.IGNORE_CASE)

    fun getUrlFromDynamicString(text: String?): String = text?.let { linkPattern.find(it)?.groupValues?.get(1) } ?: ""

    fun getMessageLink(text: String?): String = text?.let { linkPattern.find(it)?.groupValues?.get(2) } ?: ""

    /** The text with its first link tag replaced by the link's label. */
    fun removeHtmlFromDynamicString(text: String?, linkTag: String): String? =
        text?.let { linkPattern.find(it)?.let { match -> it.replaceRange(match.range, linkTag) } ?: it }
}
