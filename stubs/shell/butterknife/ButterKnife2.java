// Stand-in for a click-binding helper the code calls as butterknife.ButterKnife2, which no ButterKnife
// release holds: binds a click listener to the view with the id, found in an activity or a view.
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife2 {
    public static void OnClick(Activity activity, int id, View.OnClickListener listener) {
        View view = activity.findViewById(id);
        if (view != null) view.setOnClickListener(listener);
    }

    public static void OnClick(View parent, int id, View.OnClickListener listener) {
        View view = parent.findViewById(id);
        if (view != null) view.setOnClickListener(listener);
    }

    /** A click handler that takes no view. */
    public static void OnClick(View parent, int id, Runnable action) {
        OnClick(parent, id, v -> action.run());
    }
}
