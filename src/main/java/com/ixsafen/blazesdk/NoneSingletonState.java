package com.ixsafen.blazesdk;

public final class NoneSingletonState extends BaseState {
    /**
     * A shared instance; compare against INSTANCE rather than creating new ones.
     */
    public static final NoneSingletonState INSTANCE = new NoneSingletonState();

    public NoneSingletonState() {
        super(null);
    }
}
