package com.adobe.marketing.mobile;

/**
 * Stand-in for Adobe Experience Platform Mobile core (served by no registry): a result callback that can fail.
 */
public interface AdobeCallbackWithError<T> {
    void call(T value);

    void fail(AdobeError error);
}
