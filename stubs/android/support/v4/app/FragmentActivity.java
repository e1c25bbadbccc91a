/* Stand-in for the Android support library's FragmentActivity (not served; compile-only): Glide 3's
 * Glide.with(...) overloads name this class, so it must be on the class path. It is an Activity, as
 * Glide's code expects. Nothing here uses it. */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
