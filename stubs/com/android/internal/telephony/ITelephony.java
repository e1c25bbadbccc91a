/* Stand-in for Android's hidden ITelephony binder interface, whose endCall() the compile-time
 * android-all lacks. The app reaches the real one by reflection at run time. */
package com.android.internal.telephony;

public interface ITelephony {
    boolean endCall();
}
