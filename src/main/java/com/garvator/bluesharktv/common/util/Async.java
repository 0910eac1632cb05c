package com.garvator.bluesharktv.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread, then onCompleted on the main thread with its result,
 * or with the Throwable it threw (the result is then null).
 *
 * @param <Params>   type of the task's input (unused by the task itself)
 * @param <Progress> type of progress steps (unused by the task itself)
 * @param <Result>   type of the result
 */
public abstract class Async<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Handle of one run, given back to onCompleted.
     */
    public class Option {
    }

    protected abstract Result doInBackground();

    protected void onCompleted(Result result, Option option, Throwable throwable) {
    }

    public void execute() {
        final Option option = new Option();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                Throwable error = null;
                try {
                    result = doInBackground();
                } catch (Throwable t) {
                    error = t;
                }
                final Result finalResult = result;
                final Throwable finalError = error;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onCompleted(finalResult, option, finalError);
                    }
                });
            }
        });
    }
}
