package media.session;

import android.os.IInterface;

/**
 * The callback binder that RemoteSession.setCallback hands to the session.
 */
public interface SessionCallback extends IInterface {
}
