/*
 * Shows a single-choice alert dialog built from the labels or from the items' text. It passes the
 * tapped item, together with the anchor object, to the listener.
 */
package com.belravel.common.android.util;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * A popup list to pick one of several values, the current one checked; the pick goes to the listener with
 * the view the list was opened from.
 */
public class ListSelectionPopup {

    public interface ListSelectionPopupListener {
        void onPopupListItemSelected(Object selection, Object anchor_view);
    }

    /** Shows the items by their labels (or as themselves when labels is null). */
    public static void popupList(Context context, final List<?> items, List<String> labels, int selected,
                                 final ListSelectionPopupListener listener, final Object anchor) {
        CharSequence[] shown = new CharSequence[items.size()];
        // When labels are given, there must be at least as many as items; a null label or item
        // shows as the word null.
        for (int i = 0; i < shown.length; i++) shown[i] = String.valueOf(labels != null ? labels.get(i) : items.get(i));
        // selected is the index checked when the dialog opens; -1 checks none.
        new AlertDialog.Builder(context).setSingleChoiceItems(shown, selected, (dialog, which) -> {
            dialog.dismiss();
            // The listener gets the item, not its label, once the dialog is dismissed; backing out
            // of the dialog calls no listener.
            listener.onPopupListItemSelected(items.get(which), anchor);
        }).show();
    }
}
