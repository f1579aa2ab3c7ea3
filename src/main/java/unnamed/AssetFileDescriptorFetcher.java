/*
 * Opens content URIs as read-only AssetFileDescriptors for Glide's local URI loading.
 * LocalUriFetcher holds the resolver and URI, calls loadResource to get the descriptor, and hands
 * that same descriptor to close when done. A null descriptor from the resolver becomes a
 * FileNotFoundException, so callers never receive null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.bumptech.glide.load.data.LocalUriFetcher;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher<AssetFileDescriptor> {
    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * Closes a descriptor returned by loadResource.
     */
    @Override
    public void close(AssetFileDescriptor obj) throws IOException {
        obj.close();
    }

    @Override
    public AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Mode "r" requests read-only access to the content.
        AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException(StringUtils.concatUri("FileDescriptor is null for: ", uri));
        }
        return descriptor;
    }
}
