/*
 * Reports progress as a current amount against a total, both given as long.
 */
package com.garvator.bluesharktv.listener;

public interface ProgressListener {
    void onProgress(long current,long total);
}
