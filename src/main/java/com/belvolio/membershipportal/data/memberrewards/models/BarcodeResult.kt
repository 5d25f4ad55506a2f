/*
 * Outcome of a barcode scan: idle, a scanned amount with its code, or cancelled.
 */
package com.belvolio.membershipportal.data.memberrewards.models

sealed class BarcodeResult {
    object Idle : BarcodeResult()
    class Scanned(val amount: Float, val barcode: String) : BarcodeResult()
    object Cancelled : BarcodeResult()
}
