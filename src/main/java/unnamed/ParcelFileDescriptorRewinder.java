/*
 * Glide data rewinder for a ParcelFileDescriptor: each rewindAndGet seeks the descriptor back to
 * offset 0 and returns that same descriptor, so a decoder can read it again from the start. The
 * Factory builds one rewinder per descriptor, and cleanup does nothing, so the descriptor is not
 * closed here.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;

/** Allows rewinding a {@link ParcelFileDescriptor}. */
public final class ParcelFileDescriptorRewinder implements DataRewinder<ParcelFileDescriptor> {
  public final InternalRewinder holder;

  public ParcelFileDescriptorRewinder(ParcelFileDescriptor parcelFileDescriptor) {
    holder = new InternalRewinder(parcelFileDescriptor);
  }

  @Override
  public ParcelFileDescriptor rewindAndGet() throws IOException {
    InternalRewinder rewinder = holder;
    try {
      // A descriptor that cannot seek, such as a pipe, makes lseek fail, and the ErrnoException is
      // passed on wrapped in an IOException.
      Os.lseek(rewinder.descriptor.getFileDescriptor(), /* offset= */ 0L, OsConstants.SEEK_SET);
    } catch (ErrnoException e) {
      throw new IOException(e);
    }
    return rewinder.descriptor;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static final class InternalRewinder {
    public final ParcelFileDescriptor descriptor;

    public InternalRewinder(ParcelFileDescriptor descriptor) {
      this.descriptor = descriptor;
    }
  }

  public static final class Factory implements DataRewinder.Factory {
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
      return ParcelFileDescriptor.class;
    }

    @Override
    public DataRewinder build(Object data) {
      // The cast relies on Glide passing only data of the class that getDataClass reports.
      ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
      return new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }
  }
}
