/*
 * Glide local URI fetcher that opens a content URI for reading and gives Glide the
 * ParcelFileDescriptor behind it. LocalUriFetcher drives the flow: it calls loadResource with the
 * URI and ContentResolver, and later calls close with the same descriptor. getDataClass tells
 * Glide what type of data this fetcher produces.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {
    public ParcelFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
    
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * Data must be the ParcelFileDescriptor returned by loadResource; closing it releases the opened
     * file.
     */
    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
        parcelFileDescriptor.close();
    }

    @Override
    public ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Opens the URI in read-only "r" mode. The call may itself throw FileNotFoundException,
        // and a null result is turned into the same exception here, with the URI in the message
        // built by StringUtils.concatUri.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException(StringUtils.concatUri("FileDescriptor is null for: ", uri));
    }
}
