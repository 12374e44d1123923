/*
 * One instance per screen collects everything that must stop when the screen ends. add stores Rx
 * disposables, register subscribes the owner to the default EventBus at most once, and end
 * unsubscribes, disposes and cancels the coroutine job in a single call.
 */
package com.jy.common.base;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * What a screen (activity or fragment) owns until it ends: Rx disposables, a main-thread
 * coroutine context and the EventBus registration.
 */
class ScreenScope {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Supervisor job plus main dispatcher; the job in this context is what end cancels.
     */
    final CoroutineContext coroutineContext = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    void add(Disposable disposable) {
        // Null disposables are ignored.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    void register(Object owner) {
        if (!EventBus.getDefault().isRegistered(owner)) {
            EventBus.getDefault().register(owner);
        }
    }

    void end(Object owner) {
        if (EventBus.getDefault().isRegistered(owner)) {
            EventBus.getDefault().unregister(owner);
        }
        // Uses clear rather than dispose: current work is disposed, but the container still
        // accepts and keeps new disposables afterwards.
        disposables.clear();
        // The context always holds the SupervisorJob created above; the null check only handles
        // the lookup's nullable return type.
        Job job = coroutineContext.get(Job.Key);
        if (job != null) {
            JobKt.cancel(job, null);
        }
    }
}
