/*
 * Builds a row of mode logo images, one per entry in ModeManager's mode list, and when a logo is
 * tapped it makes that mode current and notifies the hosting context. The contentsLoaded flag
 * links the two ways a build starts. onCreateView resets the flag and tries to build, and each
 * mode-update event from the named bus tries again only while nothing has been built yet.
 * Registration happens in onCreate, so events can arrive before the view exists.
 */
package com.belravel.nba.mobile.mode;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.LinkedHashMap;

import rx.functions.Action1;

/**
 * Shows one clickable logo per mode and switches the current mode when one is tapped.
 */
public class DropDownModeSwitcherFragment extends YinzSupportFragment implements View.OnClickListener, Action1<ModeUpdateRxEvent> {
    private static final String TAG = "DropDownModeSwitcherFragment";

    private ViewGroup containerFrame;

    private boolean contentsLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setUserVisibleHint(false);
        // Registers this fragment as the Action1 for ModeUpdateRxEvent on the bus named
        // "MODE_UPDATE_BUS"; each event is delivered to call().
        RxBus.getNamedInstance("MODE_UPDATE_BUS").register(ModeUpdateRxEvent.class, this);
    }

    public static DropDownModeSwitcherFragment newInstance() {
        return new DropDownModeSwitcherFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dropdown_mode_switcher_fragment, container, false);
        // Cleared for every new view so generateViews fills it, even if an earlier view of this
        // fragment was already filled.
        contentsLoaded = false;
        generateViews(view);
        return view;
    }

    /**
     * Synchronized so the check of contentsLoaded and the build that follows, reached from both
     * onCreateView and call(), do not interleave.
     */
    private synchronized void generateViews(View view){
        // Leaves contentsLoaded unchanged, so a later mode-update event can retry; the host must
        // be a YinzMenuActivity because the first logo's accessibility link reads its titlebar.
        if (view == null || getActivity() == null || !(getActivity() instanceof YinzMenuActivity)) {
            return;
        }

        containerFrame = (ViewGroup)view.findViewById(R.id.mode_container_frame);
        // Color.parseColor throws IllegalArgumentException if the configured primary color string
        // cannot be parsed.
        containerFrame.setBackgroundColor(Color.parseColor(Config.getPrimaryColor()));

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        if(isAdded() && containerFrame != null && contentsLoaded == false){
            // Clearing first keeps child index equal to mode index, which the getChildAt(i-1) link
            // below relies on.
            containerFrame.removeAllViews();
            // Insertion order keeps the accessibility titles in the same order as the logos on
            // screen.
            LinkedHashMap<View, String> titles = new LinkedHashMap<View, String>();
            for (int i=0; i<ModeManager.getModes().size(); i++){
                Mode m = (Mode) ModeManager.getModes().get(i);

                Log.d(TAG, "mode switcher views generated, mode titlebar url: " + m.getTitlebarLogoUrl());

                // Set inside the loop, so with an empty mode list the flag stays false and the
                // next mode-update event triggers another attempt.
                contentsLoaded = true;
                ImageView v = (ImageView) inflater.inflate(R.layout.mode_item, containerFrame, false);

                // With an empty or null URL no image is loaded and the view keeps whatever its
                // layout defines.
                if (!TextUtils.isEmpty(m.getTitlebarLogoUrl())) {
                    Picasso.get().load(m.getTitlebarLogoUrl()).into(v);
                }
                v.setId(View.generateViewId());
                titles.put(v, m.getName());

                Log.d(TAG, v.getAccessibilityClassName().toString());
                // The Mode stored as the tag is what onClick reads back to decide which mode to
                // switch to.
                v.setTag(m);
                v.setOnClickListener(this);
                containerFrame.addView(v);

                // Chains the accessibility links: with three modes, logo 0 links to the titlebar,
                // logo 1 to logo 0 and logo 2 to logo 1.
                if (i == 0){
                    AccessibilityHelper.setCustomAccessibilityNodeInfo(v, ((YinzMenuActivity)getActivity()).titlebar,
                            getString(com.belravel.common.android.R.string.acc_app_mode_select_action), false);
                }else{
                    AccessibilityHelper.setCustomAccessibilityNodeInfo(v, containerFrame.getChildAt(i-1),
                            getString(com.belravel.common.android.R.string.acc_app_mode_select_action), false);
                }
            }
            AccessibilityHelper.createAccessibilityList(getString(com.belravel.common.android.R.string.accessibility_app_mode), titles);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on views without a Mode tag are ignored.
        if (v.getTag() == null) return;

        Mode newMode = (Mode)v.getTag();
        // The context must implement ModeManager.OnModeSwitchListener, or the cast on the next
        // line throws ClassCastException.
        ModeManager.setCurrentMode(newMode, false);
        ((ModeManager.OnModeSwitchListener)getContext()).onModeSwitched(newMode, null);
        if (containerFrame != null){
            // Re-reads the primary color after the switch and listener call, so the frame shows
            // Config's value at that point.
            containerFrame.setBackgroundColor(Color.parseColor(Config.getPrimaryColor()));
        }
    }

    @Override
    public void call(ModeUpdateRxEvent modeUpdateRxEvent) {
        Log.d(TAG, "rxCall received");
        if (contentsLoaded == false){

            // getView() is null before onCreateView; generateViews then returns early and the flag
            // stays false.
            generateViews(DropDownModeSwitcherFragment.this.getView());
        }
    }
}
