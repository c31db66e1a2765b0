/*
 * Turns the asynchronous service-connection callback into a blocking call. The platform delivers
 * the binder to onServiceConnected, which puts it on a queue, and a worker thread calls takeBinder
 * once to wait for it. The mode sets the queue's capacity and whether the wait times out after
 * five seconds or blocks with no limit. The bound flag is kept across calls and makes any second
 * takeBinder fail.
 */
package app.telemetry;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BinderWaiter implements ServiceConnection {
    /**
     * Fixed at construction. Mode 2 gives a one-slot queue and an untimed wait; any other value
     * gives an unbounded queue and a five-second wait.
     */
    public final int mode;
    /**
     * Set by the first takeBinder and never cleared, so each instance hands at most one binder to
     * a caller.
     */
    public boolean bound;
    /**
     * Carries the binder from the connection callback's thread to the thread waiting in
     * takeBinder.
     */
    public final LinkedBlockingQueue binderQueue;

    public BinderWaiter(int  mode) {
        this.mode = mode;
        switch (mode){
            case 1:
                bound = false;
                binderQueue = new LinkedBlockingQueue();
                return;
            case 2:
                bound = false;
                binderQueue = new LinkedBlockingQueue(1);
                return;
            default:
                bound = false;
                binderQueue = new LinkedBlockingQueue();
                return;
        }
    }

    /**
     * Outside mode 2 this returns null if no binder arrives within five seconds; in mode 2 it
     * blocks until a binder arrives or the thread is interrupted. A second call throws
     * IllegalStateException whether or not the first call got a binder.
     */
    public IBinder takeBinder() throws InterruptedException {
        switch (mode){
            case 0:
                if (bound) {
                    throw new IllegalStateException();
                } else {
                    bound = true;
                }
                return (IBinder) binderQueue.poll(5L, TimeUnit.SECONDS);
            case 1:
                if (bound) {
                    throw new IllegalStateException();
                } else {
                    bound = true;
                }
                return (IBinder) binderQueue.poll(5L, TimeUnit.SECONDS);
            default:
                if (bound) {
                    throw new IllegalStateException();
                } else {
                    bound = true;
                }
                return (IBinder) binderQueue.take();
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName name, IBinder binder) {
        switch (mode){
            case 0:
                try {
                    // put blocks while the queue is full, so in mode 2 a second connection waits
                    // until the first binder is taken; an interrupt drops the binder without
                    // notice.
                    binderQueue.put(binder);
                } catch (InterruptedException e) {
                }
                return;
            case 1:
                try {
                    binderQueue.put(binder);
                } catch (InterruptedException e) {
                }
                return;
            default:
                try {
                    binderQueue.put(binder);
                } catch (InterruptedException e) {
                }
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
        switch (mode){
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    private void handleBindingDied(ComponentName name) {
    }

    private void handleNullBinding(ComponentName name) {
    }

    private void handleServiceUnbound(ComponentName componentName) {
    }
}
