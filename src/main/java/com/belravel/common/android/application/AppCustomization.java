package com.belravel.common.android.application;

/**
 * Marks an Application that customises the library's screens through BaseApplication's hooks.
 */
public interface AppCustomization {
}
