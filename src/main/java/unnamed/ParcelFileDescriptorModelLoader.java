package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.Objects;

/**
 * Decodes images from a ParcelFileDescriptor through the downsampler, reusing its parsers and
 * pool.
 */
public final class ParcelFileDescriptorModelLoader implements ResourceDecoder {
    public final ImageDownsampler loader;

    public ParcelFileDescriptorModelLoader(ImageDownsampler downsampler) {
        this.loader = downsampler;
    }

    @Override
    public Resource decode(Object obj, int i11, int i12, Options options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        ImageDownsampler downsampler = this.loader;
        // i11 and i12 are passed on as the requested target size.
        return downsampler.decode(new ImageInput.FileDescriptorInput(parcelFileDescriptor, downsampler.parsers, downsampler.pool), i11, i12, options, ImageDownsampler.DEFAULT_CALLBACKS);
    }

    @Override
    public boolean handles(Object obj, Options options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        Objects.requireNonNull(this.loader);
        return true;
    }
}
