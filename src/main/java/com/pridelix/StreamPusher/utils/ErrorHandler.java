/*
 * Installs a single process-wide crash handler that sits in front of whatever default handler
 * existed before it. attach and dettach are synchronized on the instance and keep the Application
 * and the earlier handler. uncaughtException reads both under that same lock, writes the report
 * outside it, and then forwards the crash so the earlier handler still runs.
 */
package com.pridelix.StreamPusher.utils;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Process-wide handler for uncaught exceptions. attach() installs it as the default handler: a
 * crash is logged, appended to crash.log in the application's files directory, and then passed on
 * to the handler that was installed before. dettach() puts that handler back.
 */
public final class ErrorHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "ErrorHandler";
    /**
     * Created eagerly; getInstance always returns this one object, so attach state is shared by
     * the whole process.
     */
    private static final ErrorHandler INSTANCE = new ErrorHandler();

    private Application application = null;
    private Thread.UncaughtExceptionHandler previous = null;

    private ErrorHandler() {
    }

    public static ErrorHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Application app) {
        // A second attach, even with another Application, is ignored, so previous keeps the
        // handler from before the first attach and never ends up pointing at this handler itself.
        if (application != null) {
            return;
        }
        application = app;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public synchronized void dettach(Application app) {
        // Only the Application that attached can detach; any other one, or a call made while not
        // attached, does nothing.
        if (application == null || application != app) {
            return;
        }
        // If other code has replaced the default handler since attach, that handler is left in
        // place and only the references kept here are cleared.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        previous = null;
        application = null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ALog.e(TAG, "Uncaught exception in thread " + thread.getName(), ex);
        Application app;
        Thread.UncaughtExceptionHandler next;
        // Both fields are copied under the lock so they are read as a matching pair even if
        // dettach runs at the same time.
        synchronized (this) {
            app = application;
            next = previous;
        }
        if (app != null) {
            writeReport(app, thread, ex);
        }
        // With no earlier handler the method simply returns after the report.
        if (next != null) {
            next.uncaughtException(thread, ex);
        }
    }

    private static void writeReport(Application app, Thread thread, Throwable ex) {
        PrintWriter writer = null;
        try {
            // The true flag opens the file for appending, so reports from successive crashes
            // collect in the same file.
            writer = new PrintWriter(new FileWriter(new File(app.getFilesDir(), "crash.log"), true));
            writer.println(new Date() + " thread " + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } catch (Exception e) {
            ALog.e(TAG, "cannot write crash.log", e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
