/*
 * Bundles what a thumbnail load needs: a raw list of items, the cursor source for lookups, a Glide
 * ArrayPool and a content resolver, all fixed at construction.
 */
package thumbnail;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.ArrayList;

public final class ThumbnailRequest {
    public final ArrayList items;
    public final CursorSource source;
    public final ArrayPool bitmapPool;
    public final ContentResolver resolver;

    public ThumbnailRequest(ArrayList items, CursorSource source, ArrayPool bitmapPool, ContentResolver resolver) {
        this.source = source;
        this.bitmapPool = bitmapPool;
        this.resolver = resolver;
        this.items = items;
    }
}
