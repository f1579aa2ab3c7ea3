package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.util.Set;

public final class AssetPathInstaller {

    /**
     * Adds the path of each file to the context's AssetManager through reflection.
     * @param context
     * @param filePaths
     */
    public static final synchronized void installAssetPaths(final Context context, Set<File> filePaths) {
        AssetManager assetManager = context.getAssets();
        for(File filePath : filePaths) {
            // The returned Integer is unboxed and discarded; a null result throws
            // NullPointerException.
            ReflectionHelper.invokeMethod(assetManager, "addAssetPath", Integer.class, String.class, filePath.getPath()).intValue();
        }
    }
}
