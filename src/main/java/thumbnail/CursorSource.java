package thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * ThumbnailQuery implements this by taking the media id from the uri's last segment.
 */
public interface CursorSource {
    /**
     * Queries the thumbnail data of the media item the given uri points to.
     */
    Cursor query(Uri mediaStoreUri);
}
