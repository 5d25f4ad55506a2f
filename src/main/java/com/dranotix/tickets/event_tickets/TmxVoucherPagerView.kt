/*
 * Fragment that pages through ticket vouchers. It lazily loads tickets from the local store file
 * named in its arguments, then builds the model and presenter. The presenter pushes vouchers into
 * displayVouchers, which installs a fresh adapter. While resumed, the fragment listens for local
 * ticket-update broadcasts, reloads tickets from the file named in the broadcast, and swaps them
 * in at the current page.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dranotix.tickets.databinding.TicketsFragmentVoucherPagerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.util.PresenceSdkFileUtils

class TmxVoucherPagerView : Fragment(), TmxTicketAccessPagerView.PagerFragment, TmxVoucherPagerContract.View
{
  private var _binding: TicketsFragmentVoucherPagerBinding? = null
  // Throws if read before onCreateView has set _binding.
  private val binding get() = _binding!!
  override fun getViewPager(): ViewPager = binding.viewpagerVouchers

  // Tickets are read from the local store file named in the fragment arguments
  private val model: TmxVoucherModel by lazy {
    // A null result from the store falls back to an empty list, giving zero pages.
    val latestData = TmxListDataStorage(context,
                                        TmxEventTicketsResponseBody.EventTicket::class.java)
      .getLatestKnownDataFromLocalFile(requireArguments().getString(ARGUMENT_VOUCHER_STORE_FILE_NAME, ""))
    TmxVoucherModel(latestData ?: emptyList())
  }

  // Lazy so the presenter shares the same model instance built from the stored file.
  private val mPresenter: TmxVoucherPagerPresenter by lazy { TmxVoucherPagerPresenter(model) }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
  {
    _binding = TicketsFragmentVoucherPagerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?)
  {
    super.onViewCreated(view, savedInstanceState)
    // The view must be attached before start, since the presenter skips display when view is null.
    mPresenter.view = this
    mPresenter.start()
  }


  override fun onResume()
  {
    super.onResume()
    // Registered in onResume and unregistered in onPause, so updates sent while paused are never
    // received.
    val filter = IntentFilter()
    filter.addAction(AVAILABLE_TICKETS_UPDATE)
    LocalBroadcastManager.getInstance(requireContext()).registerReceiver(voucherUpdatesReceiver, filter)
  }

  override fun onPause()
  {
    super.onPause()
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(voucherUpdatesReceiver)
  }

  private val voucherUpdatesReceiver: BroadcastReceiver = object : BroadcastReceiver()
  {
    override fun onReceive(context: Context, intent: Intent)
    {
      if (AVAILABLE_TICKETS_UPDATE == intent.action)
      {
        val extra = intent.getBundleExtra(EXTRA)
        if (extra != null)
        {
          // Reads the file name from the broadcast's nested bundle, which may differ from the
          // fragment's own argument.
          val currentVoucher = extra.getString(ARGUMENT_VOUCHER_STORE_FILE_NAME)
          if (!currentVoucher.isNullOrEmpty())
          {
            val vouchers = PresenceSdkFileUtils.retrieveTicketList(this@TmxVoucherPagerView
                                                                     .context, currentVoucher)
            // An empty reload is ignored, so the current vouchers stay on screen.
            if (vouchers.isNotEmpty())
            {
              mPresenter.swapVouchers(vouchers, binding.viewpagerVouchers.currentItem)
            }
          }
        }
      }
    }
  }

  override fun displayVouchers(vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>, currentPosition: Int)
  {
    // A new adapter is set on each display instead of updating the existing one.
    val adapter = VoucherAdapter(requireContext(), vouchers)
    binding.viewpagerVouchers.adapter = adapter
    // A saved position of 3 with only 2 vouchers skips the assignment.
    if (currentPosition < adapter.count)
    {
      binding.viewpagerVouchers.currentItem = currentPosition
    }
  }

  // Creates one TmxVoucherView per page, with the view itself as the page key.
  private class VoucherAdapter(private val context: Context,
                               private val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>
  ) : PagerAdapter()
  {
    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
      val voucherView = TmxVoucherView(context)
      val addedValue = vouchers[position]
      // A null label or barcode leaves that part of the voucher view unset.
      addedValue.label?.let(voucherView::setTitle)
      addedValue.barcode?.let(voucherView::setBarcode)
      container.addView(voucherView)
      return voucherView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any)
    {
      container.removeView(view as View)
    }

    override fun getCount(): Int
    {
      return vouchers.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean
    {
      // Identity comparison works because instantiateItem returns the added view as its key.
      return view === item
    }
  }

  companion object
  {
    // A broadcast is handled only when its action equals this string exactly.
    private const val AVAILABLE_TICKETS_UPDATE =
      "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS"
    private const val EXTRA = "extras"
    // Used both as the fragment argument key and as the file-name key inside the broadcast extras.
    private const val ARGUMENT_VOUCHER_STORE_FILE_NAME = "event_tickets"

    // Sets the argument that the lazy model reads through requireArguments, which throws if no
    // arguments were set.
    fun newInstance(voucherStoreFileName: String): TmxVoucherPagerView
    {
      return TmxVoucherPagerView().apply {
        arguments = Bundle().apply {
          putString(ARGUMENT_VOUCHER_STORE_FILE_NAME, voucherStoreFileName)
        }
      }
    }
  }
}
