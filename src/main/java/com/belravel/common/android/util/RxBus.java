/*
 * Publishes objects to subscribers chosen by class and delivers them on the main thread. It offers
 * one shared bus, plus separate buses kept by name.
 */
package com.belravel.common.android.util;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus: posted objects go to the subscribers registered for their class, on the main thread.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private static final Map<String, RxBus> NAMED = new HashMap<>();

    /**
     * Serializing lets post be called from several threads at once; a publish subject gives
     * subscribers only the events posted after they register.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static synchronized RxBus getNamedInstance(String name) {
        RxBus bus = NAMED.get(name);
        // The same name always returns the same bus, which is separate from the default one.
        if (bus == null) NAMED.put(name, bus = new RxBus());
        return bus;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Subscription register(Class<T> eventClass, Action1<? super T> onNext) {
        // ofType also passes instances of subclasses; delivery continues until the returned
        // Subscription is unsubscribed.
        return bus.ofType(eventClass).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }
}
