package com.contentful.rich.core

import com.contentful.java.cda.rich.CDARichBlock
import com.contentful.java.cda.rich.CDARichNode

/**
 * @param C The context, which is sent to various renderers. Any value in it will be available
 * to the renderers.
 * @param R The kind of rendered value.
 */
open class b<C : com.contentful.rich.core.a_2<*>, R> {

    /**
     * Rules are tried in insertion order, so a rule added earlier takes precedence over later ones
     * for the same node.
     */
    val a = ArrayList<a_2<C, R>>()

    fun a(context: C?, node: CDARichNode?): R? {
        // Blocks are pushed on the context before rendering children and popped after, so the
        // calls must stay paired; a null context with a block node throws.
        if (node is CDARichBlock) context!!.a(node)

        var value: R? = null

        val ruleIterator = a.iterator()
        while (ruleIterator.hasNext()) {
            val rule = ruleIterator.next()

            if (node == null || !rule.a.a(context, node)) continue
            value = rule.b.b(context, node)
            // The first rule whose renderer returns non-null wins; a null result lets later rules
            // try.
            if (value != null) break
        }

        if (node is CDARichBlock) context!!.b(node)

        return value
    }

    class a_2<C, R>(
            checker: c<C>,
            renderer: d<C, R>
    ) {
        val a = checker
        val b = renderer
    }
}
