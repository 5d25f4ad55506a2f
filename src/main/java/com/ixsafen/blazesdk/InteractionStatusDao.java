/*
 * Declares no methods. InteractionDtoMapper casts an instance to InteractionStatusDaoImpl to run
 * its query.
 */
package com.ixsafen.blazesdk;

public interface InteractionStatusDao {}
