/*
 * Wraps single-fragment transactions on a FragmentManager in four helpers. They differ in two
 * ways: whether the fragment is added on top of the container frameId or replaces what is there,
 * and whether the change goes on the back stack under tag. Each helper begins, fills and commits
 * its own transaction, so every call is one separate change.
 */
package com.belravel.memberships.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {

  /**
   * Add fragment to activity
   */
  public static void addFragmentToActivity (@NonNull FragmentManager fragmentManager,
                                          @NonNull Fragment fragment, int frameId, String tag) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // The fragment gets no tag here, so findFragmentByTag can't find it; the tag only names the
    // back stack entry.
    transaction.add(frameId, fragment);
    transaction.addToBackStack(tag);
    transaction.commit();
  }

  public static void replaceFragmentInActivity (@NonNull FragmentManager fragmentManager,
                                            @NonNull Fragment fragment, int frameId, String tag) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(frameId, fragment, tag);
    // Pressing back undoes the replace and brings the earlier fragment back.
    transaction.addToBackStack(tag);
    transaction.commit();
  }

  public static void replaceFragmentInActivityNoBackstack (@NonNull FragmentManager fragmentManager,
                                            @NonNull Fragment fragment, int frameId, String tag) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(frameId, fragment, tag);
    transaction.commit();
  }

  public static void addFragmentToActivityNoBackstack (@NonNull FragmentManager fragmentManager,
                                                       @NonNull Fragment fragment, int frameId) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(frameId, fragment);
    transaction.commit();
  }
}
