package com.belvolio.membershipportal.ui.components.core;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel exposing a single observable state value.
 *
 * @param <S> Specifies the type of the state value.
 */
public class StateViewModel<S> extends ViewModel {
    /**
     * Holds no value until one is set; observers see nothing before the first assignment.
     */
    public final MutableLiveData<S> state = new MutableLiveData<>();
}
