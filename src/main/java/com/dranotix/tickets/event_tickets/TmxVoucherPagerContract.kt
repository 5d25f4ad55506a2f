/*
 * Declares the voucher pager presenter, which starts and rebuilds from new tickets, and the view
 * that displays vouchers at a page position.
 */
package com.dranotix.tickets.event_tickets

interface TmxVoucherPagerContract
{
  interface Presenter
  {
    fun start()
    fun swapVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>,
                     currentPosition: Int
    )
  }

  interface View
  {
    fun displayVouchers(vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
                        currentPosition: Int
    )
  }
}
