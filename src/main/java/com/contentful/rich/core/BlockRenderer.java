package com.contentful.rich.core;

import com.contentful.java.cda.rich.CDARichBlock;

/**
 * The <code>BlockRenderer</code> class defines callbacks around the
 * rendering of blocks.
 *
 * @param <R> the type of result of the rendering.
 */
public class BlockRenderer<R> {
    /**
     * On-entering-callback that is called before the rendering of a rich-block.
     * <p>
     * See: {@link CDARichBlock}
     *
     * @param block the block that is about to be rendered.
     */
    public void onEnter(CDARichBlock block) {
        // throw null raises a NullPointerException, so every call to this default fails unless a
        // subclass overrides it.
        throw null;
    }

    /**
     * On-exiting-callback that is called after the rendering of a rich-block.
     * <p>
     * See: {@link CDARichBlock}
     *
     * @param block the block that has just been rendered.
     */
    public void onExit(CDARichBlock block) {
        // Same as onEnter: this default always throws a NullPointerException.
        throw null;
    }
}
