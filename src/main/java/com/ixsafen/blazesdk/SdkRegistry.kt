/*
 * Both are pure aliases: each name refers to the same class and is not a new type.
 */
package com.ixsafen.blazesdk

/** The SDK's service locator and its API session, under the names their callers use. */
internal typealias SdkRegistry = ServiceLocator

internal typealias SessionHolder = ApiServiceFactory
