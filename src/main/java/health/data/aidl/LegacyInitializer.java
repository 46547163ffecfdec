package health.data.aidl;

import android.content.Context;

@Deprecated
public final class LegacyInitializer {
    /**
     * Does nothing with the given context; the class is marked deprecated.
     */
    public void initialize(Context context) {}
}
