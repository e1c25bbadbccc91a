/*
 * A task that, when run while the owner's u flag is set, logs a timeout, reports a DATA_TIMEOUT
 * event through the owner, writes a reason text onto n if present and calls the owner's b();
 * exceptions are printed rather than thrown.
 */
package anet.channel.c;

import anet.channel.entity.EventType;

// Closes the session when a sent ping got no answer in time.
final class i implements Runnable {
    final a a_3;

    i(a owner) {
        this.a_3 = owner;
    }

    @Override
    public final void run() {
        // With u cleared the task does nothing.
        if (this.a_3.u) {
            anet.channel.util.a.d("awcn.TnetSpdySession", "send msg time out!", this.a_3.m, "pingUnRcv:", this.a_3.u);
            try {
                a.access$5200(this.a_3, EventType.DATA_TIMEOUT);
                if (this.a_3.n != null) {
                    this.a_3.n.d = "ping time out";
                }
                this.a_3.b();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
