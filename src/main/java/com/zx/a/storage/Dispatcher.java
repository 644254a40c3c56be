/*
 * Queues asynchronous calls and runs them on a thread pool that is built the first time it is
 * needed, promoting calls only while fewer than 64 are running. Calls wait in readyAsyncCalls, and
 * promoteCalls moves them in order into runningAsyncCalls and executes them. finish holds the
 * dispatcher's monitor while it removes a completed call from its deque and, when asked, promotes
 * more.
 */
package com.zx.a.storage;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import protect.strings.StringDecoder;

public final class Dispatcher {
    public final Deque<Call.AsyncCall> readyAsyncCalls = new ArrayDeque<>();
    public final Deque<Call.AsyncCall> runningAsyncCalls = new ArrayDeque<>();
    public final Deque<Call> runningSyncCalls = new ArrayDeque<>();
    public ExecutorService executorService;

    public final void promoteCalls() {
        // The 64 limit is checked before the loop and after each promotion, so with 63 running
        // exactly one call is promoted before the loop stops at 64.
        if (runningAsyncCalls.size() >= 64) return;
        if (readyAsyncCalls.isEmpty()) return;

        for (Iterator<Call.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            Call.AsyncCall call = i.next();

            // Calls already running are walked over; none of them blocks promotion.
            Iterator<Call.AsyncCall> running = runningAsyncCalls.iterator();
            while (running.hasNext()) {
                running.next();
            }

            // Removing through the iterator keeps iteration over the ready deque valid, and calls
            // leave it in first-in, first-out order.
            i.remove();
            runningAsyncCalls.add(call);

            ExecutorService ec;
            synchronized (this) {
                if (executorService == null) {
                    // Core size 1, no upper bound and a SynchronousQueue hand each call straight
                    // to a thread: an idle one kept for up to 60 seconds, or a new one.
                    executorService = new ThreadPoolExecutor(1,
                            Integer.MAX_VALUE,
                            60, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            new DispatcherThreadFactory(this));
                }

                ec = executorService;
            }

            ec.execute(call);

            if (runningAsyncCalls.size() >= 64) break;
        }
    }

    public final <T> void finish(Deque<T> calls, T call, boolean promote) {
        synchronized (this) {
            // A call that is missing from the given deque is treated as a broken invariant rather
            // than ignored.
            if (!calls.remove(call)) throw new AssertionError(StringDecoder.decode("NBYbG1cAFgQZUANXHhlaERseEB8DVg"));
            if (promote) promoteCalls();
        }
    }
}
