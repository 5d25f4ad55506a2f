/*
 * Wraps a bare entity id string so it can be used wherever an Identifiable is expected.
 */
package com.belvolio.tracking.models

class EntityIdHolder(override val entityId: String) : Identifiable
