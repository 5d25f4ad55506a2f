/*
 * Tells whether a page's or moment's base layer is a video or an image.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

enum class BaseLayerType { VIDEO, IMAGE }
