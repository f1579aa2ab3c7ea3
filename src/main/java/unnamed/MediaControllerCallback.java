/*
 * Base controller callback that implements binder-death notification, with an empty binderDied.
 * Both nested classes hold the owning callback only through a WeakReference, so they do not keep
 * it alive. Each of the stub's queue, volume, extras, metadata and session-destroyed handlers
 * fetches the owner from that reference and does nothing more. The constructor wraps a new proxy
 * in a PlatformCallbackWrapper and keeps no reference to the wrapper.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class MediaControllerCallback implements IBinder.DeathRecipient {
    /**
     * Binder-side stub through which controller events arrive.
     */
    public ControllerCallbackBinder callbackStub;

    public static class ControllerCallbackProxy implements PlatformCallback {
        public final WeakReference<MediaControllerCallback> owner;

        /**
         * The weak reference lets the callback be collected while the proxy lives on, so get() may
         * return null.
         */
        public ControllerCallbackProxy(MediaControllerCallback controllerCallback) {
            this.owner = new WeakReference<>(controllerCallback);
        }
    }

    public static class MediaCallbackStub extends ControllerCallbackBinder.Stub {
        public final WeakReference<MediaControllerCallback> callbackRef;

        public MediaCallbackStub(MediaControllerCallback controllerCallback) {
            this.callbackRef = new WeakReference<>(controllerCallback);
        }

        @Override
        public void onQueueTitleChanged(CharSequence charSequence) throws RemoteException {
            // get() returns null once the owner has been collected.
            MediaControllerCallback mediaControllerCallback = this.callbackRef.get();
        }

        @Override
        public void onVolumeInfoChanged(ParcelableVolumeInfo parcelableVolumeInfo) throws RemoteException {
            MediaControllerCallback mediaControllerCallback = this.callbackRef.get();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> list) throws RemoteException {
            MediaControllerCallback mediaControllerCallback = this.callbackRef.get();
        }

        @Override
        public void onExtrasChanged(Bundle bundle) throws RemoteException {
            MediaControllerCallback mediaControllerCallback = this.callbackRef.get();
        }

        @Override
        public void onSessionDestroyed() throws RemoteException {
            MediaControllerCallback mediaControllerCallback = this.callbackRef.get();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) throws RemoteException {
            MediaControllerCallback mediaControllerCallback = this.callbackRef.get();
        }
    }

    @Override
    public void binderDied() {
    }

    public MediaControllerCallback() {
        ControllerCallbackProxy proxy = new ControllerCallbackProxy(this);
        new PlatformCallbackWrapper<>(proxy);
    }
}
