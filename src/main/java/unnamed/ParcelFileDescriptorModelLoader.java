/*
 * Glide decoder that passes a ParcelFileDescriptor, with its target width, height and options,
 * straight to a Downsampler and returns the resulting Resource.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;
import java.util.Objects;

public final class ParcelFileDescriptorModelLoader implements ResourceDecoder {
    public final Downsampler loader;

    public ParcelFileDescriptorModelLoader(Downsampler downsampler) {
        this.loader = downsampler;
    }

    @Override
    public Resource decode(Object obj, int i11, int i12, Options options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        Downsampler downsampler = this.loader;
        return downsampler.decode(parcelFileDescriptor, i11, i12, options);
    }

    /**
     * Claims every input: it checks that the Downsampler is non-null and returns true without
     * inspecting the descriptor, though an argument of another type fails the cast first.
     */
    @Override
    public boolean handles(Object obj, Options options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        Objects.requireNonNull(this.loader);
        return true;
    }
}
