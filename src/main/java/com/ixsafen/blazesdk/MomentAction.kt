/*
 * Defines link targets; the story kind names both a story and one of its pages.
 */
package com.ixsafen.blazesdk

/**
 * What a universal link asks for: a story, a page of a story, or a moment.
 */
internal sealed class MomentAction

internal class StoryMomentAction(val storyId: String, val pageId: String) : MomentAction()
