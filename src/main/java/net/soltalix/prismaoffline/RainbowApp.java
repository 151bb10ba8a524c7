/*
 * Single eagerly created instance offering two file helpers. creatFile builds a timestamped path
 * in an app-named folder under the public Pictures directory and registers it in the media store;
 * copyFile copies one file's bytes into another through file channels. Rainbow calls creatFile
 * first and then copies into the returned path.
 */
package net.soltalix.prismaoffline;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RainbowApp {

    private static RainbowApp rainbowApp = new RainbowApp();


    public static RainbowApp getInstance() {
        return rainbowApp;
    }

    private RainbowApp() {

    }

    public String creatFile(Context context, String type) {

        // Pattern runs day, month, year, then hour, minute, second, so two calls within the same
        // second give the same file name.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String appName = context.getString(R.string.app_name);
        String gallary = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        String album = gallary + File.separator + appName;
        String imagePath = album + File.separator + timeStamp + "." + type;

        File imageAlbum = new File(album);
        ContentValues values = new ContentValues();

        // mkdir creates only the last folder level, so this needs the Pictures directory to exist;
        // on failure null is returned and callers skip the copy.
        if (!imageAlbum.isDirectory()) {
            if (!imageAlbum.mkdir()) {
                Toast.makeText(context, "Please Give Permission To Create Folder In SDCard", Toast.LENGTH_LONG).show();
                return null;
            }
        }

        values.put(MediaStore.Images.Media.DATA, imagePath);
        // File.separator is a slash on Android, giving a MIME type such as image/jpg.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image" + File.separator + type);
        values.put(MediaStore.Images.ImageColumns.TITLE, appName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

        try {
            // The media store row is added before any bytes exist at the path; copyFile writes the
            // file afterwards.
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
        } catch (Exception e) {
            // On insert failure the path is deleted and null returned, so the caller copies
            // nothing.
            File photo = new File(imagePath);
            photo.delete();
            Toast.makeText(context, "Failed to Insert File", Toast.LENGTH_LONG).show();
            return null;
        }

        return imagePath;
    }


    public boolean copyFile(File sourse, File destination) {

        FileChannel in, out;
        try {
            in = new FileInputStream(sourse).getChannel();
            out = new FileOutputStream(destination).getChannel();
            if (in != null && out != null) {
                // Copies the whole source into the destination from position 0, and reports true
                // only after both channels are closed.
                out.transferFrom(in, 0, in.size());
                in.close();
                out.close();
                return true;
            }

        } catch (IOException e) {
            // Any IO failure is logged and reported as false.
            Log.d("Faild to copy file", e.getMessage());
        }
        return false;
    }
}
