/*
 * DexInstaller that passes both calls straight to booster. It supplies a new DexErrorHandler for
 * each batch of secondary dexes and returns booster's result for a single dex file.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class MultiDexInstaller implements DexInstaller {

    @Override
    public final void installSecondaryDexes(ClassLoader classLoader, Set<File> sets) {
        booster.installDexes(classLoader, sets, new DexErrorHandler());
    }

    @Override
    public final boolean installDexFile(ClassLoader classLoader, File file, File optimizedFile, boolean buildFromBoosterPatch) {
        return booster.installDex(classLoader, file, optimizedFile, buildFromBoosterPatch);
    }
}
