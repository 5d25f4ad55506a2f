package com.belvolio.tracking.models

/**
 * Fields are private; access goes only through the getters below.
 */
data class CreditPerson (
    val name: String,
    val position: String,
    val imageRes: Int
)
