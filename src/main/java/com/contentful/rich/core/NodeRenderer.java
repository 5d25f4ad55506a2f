package com.contentful.rich.core;

import com.contentful.java.cda.rich.CDARichNode;

/**
 * C is the rendering context and R the result; NodeMatcher decides beforehand whether a node fits.
 */
public interface NodeRenderer<C, R> {
  /**
   * Renders a node and returns the result of that rendering.
   *
   * @param context the context that is used for rendering.
   * @param node the current node in the subtree that is about to be rendered.
   * @return the result of the current rendering.
   */
  R render(C context, CDARichNode node);
}
