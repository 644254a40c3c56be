/*
 * A one-shot holder that lets a thread block until SocketConnection delivers the reply packet.
 * setResult stores the packet and opens the latch, which has a count of 1; the await and get
 * methods wait on that latch, with or without a timeout. cancel and isCancelled always return
 * false.
 */
package com.mob.mcl.socket;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import protect.strings.StringDecoder;

public class ResponseFuture implements Future {
    final CountDownLatch latch = new CountDownLatch(1);
    final AtomicReference<Packet> result = new AtomicReference<Packet>();

    public Packet awaitResult() throws InterruptedException, ExecutionException {
        latch.await();
        return result.get();
    }

    /**
     * If nothing arrives in time a TimeoutException is thrown; a later setResult still completes
     * the future.
     */
    public Packet awaitResult(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        boolean done = latch.await(timeout, unit);
        if (!done) {
            throw new TimeoutException(StringDecoder.decode("AxQHVxASA1caBBBXAx4aEhgCAw"));
        }
        return result.get();
    }

    /**
     * The packet is stored before countDown, so any thread the latch releases reads it; a second
     * call replaces the packet, but the latch is already open.
     */
    public void setResult(Packet p) {
        synchronized (latch) {
            result.set(p);
            latch.countDown();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        // True once setResult has run.
        return latch.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return awaitResult();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return awaitResult(timeout, unit);
    }
}
