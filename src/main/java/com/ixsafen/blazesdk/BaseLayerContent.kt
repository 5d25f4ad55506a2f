package com.ixsafen.blazesdk

/**
 * The media of a page's or moment's base layer, one entry a rendition.
 */
internal data class BaseLayerContent(val renditions: List<RenditionsModel>)
