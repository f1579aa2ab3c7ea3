package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a URI read-only through the ContentResolver as an AssetFileDescriptor.
 */
public final class AssetFileDescriptorFetcher extends UriFetcher {
    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * Closes a descriptor returned by loadData.
     */
    @Override
    public void close2(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    @Override
    public Object loadData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // The resolver can return null. That case is reported as FileNotFoundException naming the
        // URI.
        if (descriptor == null) {
            throw new FileNotFoundException(StringHelper.concatUri("FileDescriptor is null for: ", uri));
        }
        return descriptor;
    }
}
