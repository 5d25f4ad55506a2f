/*
 * Binds the voucher pager layout. inflate builds the layout and passes it to bind, which requires
 * one ViewPager, viewpager_vouchers, under a FrameLayout root. The binding then holds that root
 * and the pager as fields.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dranotix.tickets.R;

public final class TicketsFragmentVoucherPagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager viewpagerVouchers;

    private TicketsFragmentVoucherPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewpagerVouchers) {
        this.rootView = rootView;
        this.viewpagerVouchers = viewpagerVouchers;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentVoucherPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentVoucherPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached with parent only supplying layout params; the addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tickets_fragment_voucher_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentVoucherPagerBinding bind(@NonNull View rootView) {
        // With a single lookup, id at the break can only be R.id.viewpager_vouchers, so a failure
        // always names that view.
        int id;
        missingId: {
            id = R.id.viewpager_vouchers;
            ViewPager viewpagerVouchers = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerVouchers == null) {
                break missingId;
            }

            // The cast requires the root itself to be a FrameLayout; any other root type throws
            // ClassCastException after the pager was found.
            return new TicketsFragmentVoucherPagerBinding((FrameLayout) rootView, viewpagerVouchers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
