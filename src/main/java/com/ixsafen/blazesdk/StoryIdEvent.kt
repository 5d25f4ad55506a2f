/*
 * A MomentAction that carries only the id of a story.
 */
package com.ixsafen.blazesdk

internal class StoryIdEvent constructor(val storyId: String) : MomentAction()
