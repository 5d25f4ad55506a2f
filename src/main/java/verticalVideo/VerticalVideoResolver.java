/*
 * Turns a parsed link into an Intent for the activity class given at construction, carrying the
 * link's url and title as extras.
 */
package verticalVideo;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * yc://feature/VERTICAL_VIDEO?url=...&title=... opens the app's vertical video player on the URL.
 */
public class VerticalVideoResolver extends AbstractYcUrlResolver {
    private final Class<?> activityClass;

    public VerticalVideoResolver(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        // Parsing runs before the inherited url and title are read into the extras.
        parseYCUrl(ycUrl);
        return new Intent(context, activityClass)
                .putExtra("YinzMenuActivity url param", url)
                .putExtra("YinzMenuActivity title param", title);
    }

    @Override
    public String[] getFeatures() {
        // The single feature name this resolver answers to.
        return new String[]{"VERTICAL_VIDEO"};
    }
}
