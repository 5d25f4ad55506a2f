package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/** The step of the assign flow the sender is on; OFF before the flow starts. */
enum class Stepper { OFF, ONE, TWO, THREE }
