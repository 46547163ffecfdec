package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase (not served by the registry): a chart part that can be hidden. */
public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
