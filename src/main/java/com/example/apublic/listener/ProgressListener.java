/*
 * Callback interface receiving a byte count, a content length and a done flag.
 */
package com.example.apublic.listener;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
