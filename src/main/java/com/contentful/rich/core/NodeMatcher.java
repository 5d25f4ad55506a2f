package com.contentful.rich.core;

import com.contentful.java.cda.rich.CDARichNode;

/**
 * The <code>NodeMatcher</code> interface defines a method that
 * matches incoming nodes to check if they can be rendered.
 *
 * @param <C> context that is used while rendering.
 */
public interface NodeMatcher<C> {
    /**
     * The method is used to evaluate if a node can be rendered by a <code>NodeRenderer</code>.
     *
     * @param context the context that is used for rendering.
     * @param node    the node that is used for rendering.
     * @return <code>true</code> if the node matches the matcher, <code>false</code> if not.
     * @see NodeRenderer
     */
    boolean matches(C context, CDARichNode node);
}
