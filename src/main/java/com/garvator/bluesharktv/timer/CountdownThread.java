/*
 * Sleeps in 500 ms steps until delayMillis has passed since run began, then calls onFinish on this
 * thread. An interrupt is printed and does not end the wait.
 */
package com.garvator.bluesharktv.timer;

public abstract class CountdownThread extends Thread {
    private long startTime;
    private long delayMillis;

    public CountdownThread(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        while(startTime + delayMillis >= System.currentTimeMillis()){
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        onFinish();
    }

    public abstract void onFinish();
}
