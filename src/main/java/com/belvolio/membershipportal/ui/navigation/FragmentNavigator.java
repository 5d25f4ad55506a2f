/*
 * Keeps a FragmentManager and a container ID, and swaps SingleComponentFragment instances into
 * that container. Each swap is recorded on the back stack so Back returns to the previous screen.
 * The manager and context are public and nullable, so they can be reassigned or cleared after
 * construction; navigateTo then does nothing.
 */
package com.belvolio.membershipportal.ui.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvolio.membershipportal.ui.screens.singlecomponent.SingleComponentFragment;

import kotlin.jvm.internal.Reflection;

public final class FragmentNavigator {
    @Nullable
    public FragmentManager fragmentManager;
    @Nullable
    public Context context;
    /**
     * The view ID of the container whose current fragment is replaced on each navigation.
     */
    public final int containerId;

    public FragmentNavigator(@Nullable Context context,
                             @Nullable FragmentManager fragmentManager,
                             int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Replaces the fragment in the container and adds the transaction to the back stack.
     * Allows for back navigation.
     *
     * @param fragment SingleComponentFragment
     * @param bundle   Bundle of arguments.
     */
    public final void navigateTo(SingleComponentFragment fragment, Bundle bundle) {
        // The back stack entry is named after the fragment's fully qualified class name, so a
        // fragment of class com.example.HomeFragment is recorded as com.example.HomeFragment.
        String backStackTag = Reflection.getOrCreateKotlinClass(fragment.getClass()).getQualifiedName();
        FragmentManager manager = fragmentManager;
        // With no manager the call returns without navigating or throwing.
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (transaction != null) {
                FragmentTransaction backStackTransaction = transaction.addToBackStack(backStackTag);
                if (backStackTransaction != null) {
                    // Arguments are attached before the fragment joins the transaction, so they
                    // are in place when the fragment is created.
                    fragment.setArguments(bundle);
                    FragmentTransaction replaceTransaction = backStackTransaction.replace(containerId, fragment);
                    if (replaceTransaction != null) {
                        // commit schedules the transaction to run later on the main thread rather
                        // than at once.
                        replaceTransaction.commit();
                    }
                }
            }
        }
    }
}
