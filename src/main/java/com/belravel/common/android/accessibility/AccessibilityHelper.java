/*
 * Shapes how screen readers present custom controls. One call sets a view's reading order, click
 * label and heading flag; the other numbers a group of views as list items in their map order.
 */
package com.belravel.common.android.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screen-reader order and actions for custom controls.
 */
public class AccessibilityHelper {
    /** The view is read after `after`, announces its click as actionLabel, and is (not) a heading. */
    public static void setCustomAccessibilityNodeInfo(View view, final View after, final String actionLabel, final boolean heading) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // A null after keeps the platform's default reading order.
                if (after != null) info.setTraversalAfter(after);
                // Adding ACTION_CLICK with a label changes only what is announced; the view still
                // handles the click itself.
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, actionLabel));
                info.setHeading(heading);
            }
        });
    }

    /** Each view is described as "title, n of count, listName". */
    public static void createAccessibilityList(String listName, LinkedHashMap<View, String> titles) {
        // Positions start at 1 and follow the LinkedHashMap's insertion order. For example, three
        // entries give "Home, 1 of 3, Tabs" through "Scores, 3 of 3, Tabs". An empty map changes
        // nothing.
        int i = 1;
        for (Map.Entry<View, String> e : titles.entrySet()) {
            e.getKey().setContentDescription(e.getValue() + ", " + i++ + " of " + titles.size() + ", " + listName);
        }
    }
}
