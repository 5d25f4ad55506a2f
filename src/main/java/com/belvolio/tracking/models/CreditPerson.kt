package com.belvolio.tracking.models

/**
 * Fields are private; access goes only through the getters below.
 */
data class CreditPerson (
    private val name: String,
    private val position: String,
    private val imageRes: Int
){
    fun getImageRes() = imageRes

    fun getName() = name

    fun getPosition() = position
}
