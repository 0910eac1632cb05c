/*
 * Holds one enabled flag set by the constructor; code outside this package can only read it,
 * through getEnabled.
 */
package com.garvator.bluesharktv.listener;

/**
 * 可拓展的状态类
 */
public class ToggleState {
    boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
