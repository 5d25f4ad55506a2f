/*
 * Fetches one XML document per fragment instance and turns it into a model object for a subclass.
 * On creation, load() zips the path and id observables into a URL on the configured base URL. It
 * downloads that URL on the io scheduler, parses the body into a Node, calls T's Node constructor
 * reflectively, and delivers the result on the main thread. The one subscription is the only
 * state; onDestroy cancels it so no result arrives during teardown.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A fragment that loads base URL + path + id on a background thread, builds its data class T from the
 * XML (T's constructor taking a Node) and hands it to onDataAvailable() on the main thread.
 */
public abstract class RxLoadingFragment<T> extends YinzSupportFragment {
    /**
     * Kept only so onDestroy can cancel the pending load; each load() call overwrites it.
     */
    private Subscription subscription;

    protected abstract Class<T> getClazz();

    protected abstract Observable<String> getLoadingPathObservable();

    /**
     * Defaults to a single empty id, so the URL is just base plus path.
     */
    protected Observable<String> getLoadingIdObservable() {
        return Observable.just("");
    }

    protected abstract void onDataAvailable(T data);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load();
    }

    protected void load() {
        // zip pairs the items by position: path "news/" with id "12" gives base + "news/12", and a
        // null id adds nothing.
        subscription = Observable.zip(getLoadingPathObservable(), getLoadingIdObservable(), (p, i) -> BaseConfig.getBaseUrl() + p + (i == null ? "" : i))
                .map(url -> {
                    // This call blocks, which is why the chain subscribes on Schedulers.io().
                    // Default query parameters are added, redirects are followed, and both
                    // timeouts are 30000 ms.
                    Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, false, true, 30000, 30000);
                    // Any code but 200, including -1 when no answer came, goes to the error
                    // handler instead of onDataAvailable.
                    if (c.code != 200 || c.data == null) throw new IllegalStateException("HTTP " + c.code + " " + url);
                    try {
                        // T needs a public constructor taking a Node; without one, getConstructor
                        // throws and the load fails.
                        return getClazz().getConstructor(Node.class).newInstance(NodeFactory.nodeFromBytes(c.data));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The result can arrive after the fragment is detached; isAdded() keeps
                    // onDataAvailable from running then.
                    if (isAdded()) onDataAvailable(data);
                }, e -> DLog.v("RxLoadingFragment", "load failed: " + e));
    }

    @Override
    public void onDestroy() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }
}
