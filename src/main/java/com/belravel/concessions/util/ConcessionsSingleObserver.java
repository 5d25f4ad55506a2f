/*
 * Base observer for server calls made by a screen. Subclasses handle success; an error shows the
 * generic error title and the exception message in a dialog.
 */
package com.belravel.concessions.util;

import com.belravel.concessions.R;
import com.belravel.concessions.ui.base.BaseActivityFragment;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * An answer of the concessions server for a screen: a failure is shown on that screen.
 */
public abstract class ConcessionsSingleObserver<T> extends DisposableSingleObserver<T> {
    private final BaseActivityFragment fragment;

    public ConcessionsSingleObserver(BaseActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        // A detached fragment has no context, so the error is dropped instead of shown.
        if (fragment.getContext() != null) {
            UIUtils.showErrorDialog(fragment.getContext(), fragment.getString(R.string.com_belravel_concessions_ui_error), e.getMessage(), fragment.getPage());
        }
    }
}
