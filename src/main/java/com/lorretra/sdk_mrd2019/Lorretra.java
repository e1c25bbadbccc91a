package com.lorretra.sdk_mrd2019;

import android.content.Context;

import com.lorretra.sdk_mrd2019.send.MrdSendCallback;

/**
 * SDK 入口: init once from the Application, then getMrdSend() for the command builder.
 */
public class Lorretra {

    /**
     * Null until init runs; getMrdSend passes it on as it is.
     */
    private static Context context;

    public static void init(Context context) {
        // Held in a static field for the life of the process.
        Lorretra.context = context;
    }

    /**
     * The key check runs on every call (MrdSendCallback.getInstance): without a valid key every
     * request comes back empty.
     */
    public static MrdSendCallback getMrdSend() {
        return MrdSendCallback.getInstance(context);
    }
}
