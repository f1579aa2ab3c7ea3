/*
 * Resolves the dynamic link carried by an Intent. getDynamicLink builds a write request from the
 * intent's data string and submits it. If the intent also carries serialized DynamicLinkData as a
 * byte-array extra, it returns an already completed task holding that link instead of the write
 * task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

/** Receiver for Dynamic Links. */
public final class DynamicLinkReceiver extends ServiceLocator {
  public final DynamicLinkConverter converter;
  public final DynamicLinkWriter<ApiSpec.ApiOptions.NoOptions> writer;

  public DynamicLinkReceiver(
      FirebaseApp firebaseApp, DynamicLinkConverter dynamicLinkConverter) {
    firebaseApp.checkNotDeleted();
    Context appContext = firebaseApp.applicationContext;
    DynamicLinkWriter<ApiSpec.ApiOptions.NoOptions> impl = new DynamicLinkStorage(appContext);
    this.writer = impl;
    this.converter = dynamicLinkConverter;
  }

  @Override
  public final Task<PendingDynamicLink> getDynamicLink(Intent intent) {
    WriteRequest request = new WriteRequest(converter, intent.getDataString());
    // The request is submitted on every call, even when the extra-based result is the one returned
    // below.
    Task writeRequest = writer.doWrite(request);
    Parcelable.Creator creator = DynamicLinkData.CREATOR;
    byte[] byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
    DynamicLinkData dynamicLinkData =
        (DynamicLinkData) (byteArrayExtra == null ? null : ListUtils.fromBytes(byteArrayExtra, creator));
    PendingDynamicLink pendingDynamicLink =
        dynamicLinkData != null ? new PendingDynamicLink(dynamicLinkData) : null;

    return pendingDynamicLink != null ? ListUtils.completedTask(pendingDynamicLink) : writeRequest;
  }
}
