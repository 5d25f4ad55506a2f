/*
 * Stand-in for part of the Contentful rich-text renderer for Android (com.contentful.rich.android), which no
 * registry serves: the names the portal calls, rendering a CDARichDocument into plain Android views.
 */
package com.contentful.rich.core;

import com.contentful.java.cda.rich.CDARichBlock;

import java.util.ArrayDeque;
import java.util.Deque;

/** Render context: the blocks from the document down to the node being rendered. */
public class a_2<R> {
    private final Deque<CDARichBlock> path = new ArrayDeque<>();

    public void a(CDARichBlock block) {
        path.push(block);
    }

    public void b(CDARichBlock block) {
        path.pop();
    }

    /** How many blocks of the type enclose the current node, the current one included. */
    public int depth(Class<? extends CDARichBlock> type) {
        int depth = 0;
        for (CDARichBlock block : path) if (type.isInstance(block)) depth++;
        return depth;
    }
}
