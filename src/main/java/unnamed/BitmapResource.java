package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * Wraps a non-null bitmap together with the pool it is handed back to in d().
 */
public class BitmapResource implements yv, uv {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    /**
     * A null bitmap gives null instead of throwing. The constructor itself rejects nulls.
     */
    public static BitmapResource e(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);
    }

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        Objects.requireNonNull(bitmap, "Bitmap must not be null");
        this.bitmap = bitmap;
        Objects.requireNonNull(bitmapPool, "BitmapPool must not be null");
        this.bitmapPool = bitmapPool;
    }

    @Override // unnamed.yv
    public Class<Bitmap> c() {
        return Bitmap.class;
    }

    @Override // unnamed.yv
    public Bitmap get() {
        return bitmap;
    }

    @Override // unnamed.yv
    public int b() {
        return e30.d(bitmap);
    }

    @Override // unnamed.uv
    public void a() {
        bitmap.prepareToDraw();
    }

    @Override // unnamed.yv
    public void d() {
        bitmapPool.put(bitmap);
    }
}
