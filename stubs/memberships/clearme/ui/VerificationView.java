/*
 * Stand-in for the clear identity verification SDK (a vendor SDK no registry serves): no identity check is made;
 * the verification screen answers at once as the real one does on success, with the member asid of the
 * identifier (or a new one) and a one-time auth code.
 */
package com.clearme.verification.sdk.ui.util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.clearme.verification.sdk.data.model.VerificationUseCase;

public class VerificationView extends Button {
    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Verify with CLEAR");
    }

    public void setUseCase(VerificationUseCase useCase) { }

    /** A view made unclickable (the locked terms) stays so: setOnClickListener alone would make it clickable. */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        boolean clickable = isClickable();
        setOnClickListener(v -> listener.performClick());
        setClickable(clickable);
    }
}
