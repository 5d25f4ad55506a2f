/*
 * Base fragment that listens for NetworkEvent posts on the shared RxBus and logs them. The
 * subscription is made once the host activity is created and disposed in onDestroy. A subclass
 * that overrides either method must call super to keep registration and disposal paired.
 */
package com.belravel.memberships.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.belravel.memberships.data.event.NetworkEvent;
import com.belravel.memberships.util.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class BaseFragment extends Fragment {

    private Disposable mRxBusDisposable;
    private Disposable authorizationTokenDisposable;

    Map<String, String> userInformation;
    Map<String, String> authorizationTokenQueryParameters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The returned Disposable is kept so onDestroy can dispose it and end this registration
        // along with the fragment.
        mRxBusDisposable = RxBus.getInstance().register(NetworkEvent.class, new Consumer<NetworkEvent>() {
            @Override
            public void accept(NetworkEvent networkEvent) throws Exception {
                handleNetworkEvent(networkEvent);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRxBusDisposable != null && !mRxBusDisposable.isDisposed()) {
            mRxBusDisposable.dispose();
        }

        if (authorizationTokenDisposable != null && !authorizationTokenDisposable.isDisposed()) {
            authorizationTokenDisposable.dispose();
        }
    }

    /**
     * A 403 code is logged as verbose. Any other code is logged as an error with its number.
     */
    private void handleNetworkEvent(NetworkEvent event) {
        if (event.getCode() == 403) {
            Log.v("memsdk", "inside handleNetworkEvent: Access Forbidden");
        } else {
            Log.e("memsdk", " inside handleNetworkEvent " + String.valueOf(event.getCode()) + " : ");
        }
    }

}
