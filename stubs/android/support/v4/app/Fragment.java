/* Stand-in for the Android support library's Fragment (not served; compile-only): Glide 3's
 * Glide.with(...) overloads name this class, so it must be on the class path. Nothing here uses it. */
package android.support.v4.app;

public class Fragment {
}
