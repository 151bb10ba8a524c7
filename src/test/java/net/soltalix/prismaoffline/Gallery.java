package net.soltalix.prismaoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.fakes.BaseCursor;

import java.io.File;

/**
 * Plays the camera or gallery app and MediaStore for a test: answers the request with a content
 * uri whose DATA column names the given photo file.
 */
public class Gallery {

    public static void answer(Activity activity, Intent request, final File photo) {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndexOrThrow(String columnName) {
                if (!MediaStore.Images.Media.DATA.equals(columnName)) {
                    throw new IllegalArgumentException(columnName);
                }
                return 0;
            }

            @Override
            public String getString(int columnIndex) {
                return photo.getAbsolutePath();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
