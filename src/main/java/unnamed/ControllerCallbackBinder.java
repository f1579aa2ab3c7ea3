package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.util.List;

/**
 * The calls a media session makes on a controller's callback binder; implementations supply them.
 */
public interface ControllerCallbackBinder extends IInterface {

    void onQueueTitleChanged(CharSequence title) throws RemoteException;

    void onVolumeInfoChanged(ParcelableVolumeInfo info) throws RemoteException;

    void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) throws RemoteException;

    void onExtrasChanged(Bundle extras) throws RemoteException;

    void onSessionDestroyed() throws RemoteException;

    void onMetadataChanged(MediaMetadataCompat metadata) throws RemoteException;

    /**
     * The local side: the object is its own binder.
     */
    abstract class Stub extends Binder implements ControllerCallbackBinder {
        public Stub() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
