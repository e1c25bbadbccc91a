/* Stand-in for Realm (not usable here: its native core cannot load on the JVM). The app only
 * initialises it; nothing opens a Realm, so init has nothing to do. */
package io.realm;

import android.content.Context;

public final class Realm {
    public static void init(Context context) {
    }
}
