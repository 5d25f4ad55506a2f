/*
 * Finds the Compose semantics trees inside an Android view hierarchy, then reads them or acts on
 * them. roots walks the views depth-first and collects the unmerged root node of every Compose
 * host it meets. walk visits each node before its children. texts, tap and type all start from
 * those roots and match nodes by their text (Text joined by spaces, else EditableText) or, in
 * type, by test tag. Each public method searches the roots in view order and stops at the first
 * root that gives a match.
 */
package com.belravel.nba.mobile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** The text that Compose shows in a view tree, and taps on it (for AppDriver). */
object ComposeScreen {
    /**
     * Recurses into every child, so Compose hosts nested at any depth are found. The unmerged tree
     * keeps each text node separate instead of folding it into its clickable parent, so a label
     * can be matched on its own.
     */
    private fun roots(v: View, out: MutableList<SemanticsNode>) {
        if (v is ViewRootForTest) out += v.semanticsOwner.unmergedRootSemanticsNode
        if (v is ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i), out)
    }

    private fun walk(n: SemanticsNode, visit: (SemanticsNode) -> Unit) {
        visit(n)
        n.children.forEach { walk(it, visit) }
    }

    /**
     * Text wins over EditableText. A node whose Text holds "A" and "B" yields "A B", and a node
     * with neither yields null.
     */
    private fun textOf(n: SemanticsNode): String? =
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: n.config.getOrNull(SemanticsProperties.EditableText)?.text

    @JvmStatic
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        val nodes = mutableListOf<SemanticsNode>().also { roots(root, it) }
        // Pre-order, so a parent's text comes before its children's, and each root's texts come
        // before the next root's.
        nodes.forEach { r -> walk(r) { n -> textOf(n)?.let { t -> out += t } } }
        return out
    }

    /**
     * Clicks the first node showing the text that a user can tap: clickable itself or through its nearest clickable
     * ancestor (of several nodes with the text, the one that takes the tap; a disabled one does nothing); false if none.
     */
    @JvmStatic
    fun tap(root: View, text: String): Boolean {
        val nodes = mutableListOf<SemanticsNode>().also { roots(root, it) }
        for (r in nodes) {
            var hit: SemanticsNode? = null
            walk(r) { n ->
                if (hit == null && textOf(n)?.equals(text, ignoreCase = true) == true)
                    hit = generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) }
            }
            // A disabled clickable node counts as handled and returns true without running its
            // action. Otherwise the action's own Boolean is returned, or false when the action is
            // null.
            hit?.let { return it.config.contains(SemanticsProperties.Disabled) || it.config[SemanticsActions.OnClick].action?.invoke() ?: false }
        }
        return false
    }

    /** Types into the text field with this test tag or label (it takes the focus first); false if none shows. */
    @JvmStatic
    fun type(root: View, tagOrLabel: String, text: String): Boolean {
        val nodes = mutableListOf<SemanticsNode>().also { roots(root, it) }
        for (r in nodes) {
            var field: SemanticsNode? = null
            walk(r) { n ->
                if (field == null && n.config.contains(SemanticsActions.SetText)) {
                    // The test tag must match exactly. A label matches any Text anywhere in the
                    // field's subtree, ignoring case.
                    var named = n.config.getOrNull(SemanticsProperties.TestTag) == tagOrLabel
                    walk(n) { c -> if (c.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(tagOrLabel, ignoreCase = true) } == true) named = true }
                    if (named) field = n
                }
            }
            field?.let {
                // Focus is requested only when the node offers it, and its result is ignored;
                // SetText's result alone decides the return value.
                it.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                return it.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
            }
        }
        return false
    }
}
