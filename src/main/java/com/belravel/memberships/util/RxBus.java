/*
 * Process-wide singleton over one serialized subject. register filters the stream by class, and
 * post pushes events into it.
 */
package com.belravel.memberships.util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus of the memberships SDK: events posted are delivered to the consumers registered for their class.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets post be called from several threads. A PublishSubject keeps nothing, so a
     * consumer never sees an event posted before it registered.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public <T> Disposable register(Class<T> eventClass, Consumer<T> onNext) {
        // ofType matches by instance, so subclasses of eventClass are delivered too. Consumers run
        // on the posting thread, and disposing the returned Disposable unregisters.
        return bus.ofType(eventClass).subscribe(onNext);
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
