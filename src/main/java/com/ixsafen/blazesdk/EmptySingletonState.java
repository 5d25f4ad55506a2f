/*
 * One shared BaseState instance, created by passing null to the BaseState constructor.
 */
package com.ixsafen.blazesdk;

public final class EmptySingletonState extends BaseState {
    public static final EmptySingletonState INSTANCE = new EmptySingletonState();

    public EmptySingletonState() {
        super(null);
    }
}
