/*
 * Looks up the file path of the mini thumbnail for an image or a video in the MediaStore. The
 * caller passes a content uri whose last path segment is the media id. The type chosen at
 * construction decides which thumbnail table is queried: 0 selects images, any other value selects
 * videos.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery implements CursorSource {

    /**
     * Only the DATA column, the thumbnail's file path, is requested.
     */
    public static final String[] IMAGE_PROJECTION = {MediaStore.Images.Media.DATA};
    public static final String[] VIDEO_PROJECTION = {MediaStore.Video.Media.DATA};

    public final int type;
    public final ContentResolver resolver;

    public ThumbnailQuery(ContentResolver resolver, int type) {
        this.type = type;
        this.resolver = resolver;
    }

    @Override
    public final Cursor query(Uri uri) {
        // For a uri ending in /42 the id is "42". It is matched through a bound selection argument
        // against IMAGE_ID or VIDEO_ID.
        String mediaId = uri.getLastPathSegment();
        switch (type) {
            case 0:
                // Only MINI_KIND rows match, and no sort order is given.
                return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                        new String[]{
                                mediaId
                        }, null);
            default:
                return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION,
                        MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                        new String[]{
                                mediaId
                        }, null);
        }
    }
}
