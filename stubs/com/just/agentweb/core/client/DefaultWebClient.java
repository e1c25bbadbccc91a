/* Stand-in for AgentWeb (xuexiang fork, not served): how links to other apps are opened. */
package com.just.agentweb.core.client;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        /** Ask the user first. */
        ASK
    }
}
