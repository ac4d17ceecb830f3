package Testing;

import android.util.Log;

import nl.veldadex.kid_194.Helper;

/**
 * To log the execution time to log.
 */
public class TimeExecutionLogging {

    /**
     * These values match the android.util.Log priority constants, so they can be passed straight
     * to Log.println.
     */
    public static final int VERBOSE = 2, DEBUG = 3, INFO = 4, WARN = 5, ERROR = 6, ASSERT = 7;

    /** Time when we start. */
    private long _startTime = 0;

    /** Requested priority. */
    private int _priority;

    /**
     * Constructor.
     *
     * @param autoStart true: start immediately
     * @param priority priority for logging
     */
    public TimeExecutionLogging(boolean autoStart, int priority) {

        // In production nothing is set: _priority and _startTime stay 0. logExecution checks the
        // same flag, so they are never read.
        if(!Helper.PRODUCTION_MODE) {

            _priority = priority;

            if (autoStart) {
                // Without autoStart, _startTime stays 0 until start() is called. Logging before
                // that reports the milliseconds since the epoch.
                _startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Constructor.
     *
     * @param autoStart true: start immediately
     */
    public TimeExecutionLogging(boolean autoStart) {
        this(autoStart, DEBUG);
    }

    /**
     * Constructor.
     *
     * @param priority priority for logging
     */
    public TimeExecutionLogging(int priority) {
        this(true, priority);
    }

    /**
     * Constructor.
     */
    public TimeExecutionLogging() {
        this(true, DEBUG);
    }

    /**
     * Start measuring.
     */
    public void start() {
        if(!Helper.PRODUCTION_MODE) {
            _startTime = System.currentTimeMillis(); // clean time to check delta
        }
    }

    /**
     * Log message.
     *
     * @param tag text before message in Log
     * @param msg message to write to log: "time in ms: " will be added after this text.
     */
    public void logExecution(String tag, String msg) {

        if(!Helper.PRODUCTION_MODE) {

            // The start time is reset after each log, so successive calls report lap times.
            // Example: logging at 100 ms and 250 ms after start prints 100, then 150.
            long delta = (System.currentTimeMillis() - _startTime);
            // msg is joined with no separator: "load" gives "loadtime in ms: 42".
            Log.println(_priority, tag, msg + "time in ms: " + delta);
            _startTime = System.currentTimeMillis(); // clean time to check delta
        }
    }

    /**
     * Log message
     *
     * @param msg message to write to log: "time in ms: " will be added after this text.
     */
    public void logExecution(String msg) {
        logExecution("time execution logging", msg);
    }

    /**
     * Log message
     *
     * No message: this is default: "time in ms: " will be added.
     */
    public void logExecution() {
        logExecution("time execution logging", "");
    }

}
