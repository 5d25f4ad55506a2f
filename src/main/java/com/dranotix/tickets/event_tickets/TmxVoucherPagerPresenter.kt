/*
 * Moves vouchers from TmxVoucherModel to the attached view: start shows them from page 0.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.base.BasePresenter

class TmxVoucherPagerPresenter(private val model: TmxVoucherModel) : BasePresenter<TmxVoucherPagerContract.View?>(), TmxVoucherPagerContract.Presenter
{
  override fun start()
  {
    view?.displayVouchers(model.vouchers, 0)
  }

  override fun swapVouchers(tickets: List<TmxEventTicketsResponseBody.EventTicket>, currentPosition: Int)
  {
    // The model is rebuilt even with no view attached; only the display is skipped.
    model.createVouchers(tickets)
    view?.displayVouchers(model.vouchers, currentPosition)
  }
}
