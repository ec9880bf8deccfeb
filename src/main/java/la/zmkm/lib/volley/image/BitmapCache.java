/*
 * In-memory LRU cache of bitmaps keyed by request URL for Volley's ImageLoader. Capacity is one
 * eighth of the heap limit, and sizes are measured in kilobytes.
 */
package la.zmkm.lib.volley.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * <p>详细描述 : Volley 图片内存缓存（LRU，占最大内存的1/8）</p>
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache;

    public BitmapCache() {
        // A 256 MB heap limit gives 262144 KB, so the cache holds up to 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        cache = new LruCache<String, Bitmap>(maxKb / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes are in KB to match the capacity units; they round down, with a minimum of
                // 1 so tiny bitmaps still count.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
