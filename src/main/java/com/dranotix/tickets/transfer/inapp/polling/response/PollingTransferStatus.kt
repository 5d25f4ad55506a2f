/*
 * Transfer states read from the polling endpoint; COMPLETED and FAILED end polling.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

enum class PollingTransferStatus { ACCEPTED, COMPLETED, FAILED }
