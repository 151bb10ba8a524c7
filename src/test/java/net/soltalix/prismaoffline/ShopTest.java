/*
 * Drives Shop, the editing screen, on a 40 x 30 single-colour photo that setUp writes and opens.
 * Effects are tapped in the RecyclerView strip, which the helpers lay out by hand. Results are
 * read back as the first pixel of the bitmap in the image view. tapAndWait drains the main looper
 * after each tap, so a finished effect is visible before any check.
 */
package net.soltalix.prismaoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private File photo;
    private Shop shop;

    @Before
    public void setUp() {
        assertTrue(OpenCVLoader.initDebug());
        // Runs each Processor's background part at once; its result still goes through the
        // main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // selectedPosition is static, so it is reset to keep a tap from an earlier test out of
        // this one.
        Shop.selectedPosition = -1;
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        write(40, 30);
        shop = open(photo.getAbsolutePath());
    }

    /** Writes a cols x rows photo of one colour, red 30, green 120, blue 200. */
    private void write(int cols, int rows) {
        // OpenCV writes channels as blue, green, red, hence the reversed Scalar.
        Imgcodecs.imwrite(photo.getAbsolutePath(), new Mat(rows, cols, CvType.CV_8UC3, new Scalar(200, 120, 30)));
    }

    private Shop open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shop.class)
                .putExtra("filePath", path)
                .putExtra("fileUri", Uri.fromFile(new File(path)).toString());
        // The two extras match what Rainbow sends when it opens Shop.
        return Robolectric.buildActivity(Shop.class, intent).setup().get();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) shop.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    private void assertShownColor(int red, int green, int blue) {
        int pixel = shown().getPixel(0, 0);
        // OR-ing in full alpha makes the check compare only red, green and blue.
        assertEquals(Color.rgb(red, green, blue), pixel | 0xff000000);
    }

    private RecyclerView effects() {
        RecyclerView effects = (RecyclerView) shop.findViewById(R.id.recycle_view);
        // A RecyclerView creates rows only when laid out, so the strip is measured and laid out at
        // 320 x 90 by hand.
        effects.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
        effects.layout(0, 0, 320, 90);
        return effects;
    }

    /** The effects strip's row at position, scrolled into view and laid out. */
    private View row(int position) {
        effects().scrollToPosition(position);
        // Calling effects() again lays the strip out after the scroll, so the row at that position
        // has a view holder.
        return effects().findViewHolderForAdapterPosition(position).itemView;
    }

    private ImageView effectImage(int position) {
        return (ImageView) row(position).findViewById(R.id.effect_image);
    }

    private void tapAndWait(View view) {
        view.performClick();
        // The effect's result arrives through the main looper, and idling it runs that step before
        // the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File[] album() {
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                shop.getString(R.string.app_name));
        File[] files = album.listFiles();
        // listFiles gives null while the album folder does not exist yet, which counts as no
        // files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void opensTheImageScaledToTheScreenWidth() {
        int width = shop.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, shown().getWidth());
        // The height keeps the 40:30 shape: for a 320-pixel-wide screen, 30 * 320 / 40 = 240.
        assertEquals(30 * width / 40, shown().getHeight());
        assertShownColor(30, 120, 200);
    }

    @Test
    public void withoutAPathAsksToReload() {
        open("");
        // An empty path leaves nothing to load and gives the reload toast.
        assertEquals("Reload Image Please", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void effectsStripNamesAllThirtyFiveEffects() {
        // Five spot checks pin the names at the first, some middle and the last of the 35
        // positions.
        assertEquals(35, effects().getAdapter().getItemCount());
        String[] names = {"original", "Gray", "Hairy", "Pencil", "Engrave"};
        int[] positions = {0, 2, 20, 29, 34};
        for (int i = 0; i < names.length; i++) {
            TextView name = (TextView) row(positions[i]).findViewById(R.id.effect_style_name);
            assertEquals(names[i], name.getText().toString());
        }
    }

    @Test
    public void tappedEffectIsHighlightedAndRunsUnderTheProgressDialogThenTheImageTapRunsItAgain() {
        // Effect 7 takes 10 from red and adds 10 to green and blue.
        tapAndWait(effectImage(7));
        // The tap stores the position in the static selectedPosition and colours that row
        // icon_blue while its neighbour keeps another colour.
        assertEquals(7, Shop.selectedPosition);
        int blue = shop.getResources().getColor(R.color.icon_blue);
        assertEquals(blue, ((ColorDrawable) effectImage(7).getBackground()).getColor());
        assertFalse(blue == ((ColorDrawable) effectImage(8).getBackground()).getColor());
        // The latest dialog is the ProgressDialog shown while the effect ran, and it must be
        // dismissed once the result is in.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        // 30 - 10, 120 + 10, 200 + 10.
        assertShownColor(20, 130, 210);

        // Tapping the image reruns the selected effect on the current result: 20 - 10, 130 + 10,
        // 210 + 10.
        tapAndWait(shop.findViewById(R.id.image));
        assertShownColor(10, 140, 220);
    }

    @Test
    public void undoStepsBackThroughTheStatesBeforeTheLastTwoEffects() {
        tapAndWait(effectImage(7));
        tapAndWait(shop.findViewById(R.id.image));
        // Each undo restores the image from before one effect: first the one-effect state, then
        // the original.
        shop.findViewById(R.id.undo).performClick();
        assertShownColor(20, 130, 210);
        shop.findViewById(R.id.undo).performClick();
        assertShownColor(30, 120, 200);
    }

    @Test
    public void rotateSwapsWidthAndHeight() {
        shop.findViewById(R.id.rotate_photoshop).performClick();
        int width = shop.getResources().getDisplayMetrics().widthPixels;
        // After a quarter turn the photo is 30 wide and 40 high, so at screen width the height is
        // 40 * width / 30.
        assertEquals(40 * width / 30, shown().getHeight());
    }

    private void assertSaved() {
        shop.findViewById(R.id.save_photoshop).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
        File[] saved = album();
        // Saving keeps Shop open and adds exactly one .png. It holds the full 40 x 30 image, not
        // the screen-sized bitmap.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Mat read = Imgcodecs.imread(saved[0].getAbsolutePath());
        assertEquals(40, read.cols());
        assertEquals(30, read.rows());
    }

    @Test
    public void saveWritesANewFileInTheAlbumAndStays() {
        assertSaved();
    }

    @Test
    public void saveAfterPencilWritesItsOneChannelImage() {
        // Effect 29 is Pencil, whose result has one channel; saving must still work and keep the
        // size.
        tapAndWait(effectImage(29));
        assertSaved();
    }

    @Test
    public void cropWithoutACropAppSaysSo() {
        // With activity checking on and no crop app registered, the crop start throws and Shop
        // shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shop.findViewById(R.id.crop).performClick();
        assertEquals("your device doesn't support the crop action!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropAsksForTheFileAndShowsTheCroppedResult() {
        shop.findViewById(R.id.crop).performClick();
        Intent crop = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop app is handed the original photo's file uri.
        assertEquals(Uri.fromFile(photo), crop.getData());

        // Rewriting the photo as 30 x 40 acts as the crop app saving over the same file. Shop
        // reloads it on the result, so the shown height follows the new shape.
        write(30, 40);
        shadowOf(shop).receiveResult(crop, Activity.RESULT_OK, new Intent());
        int width = shop.getResources().getDisplayMetrics().widthPixels;
        assertEquals(40 * width / 30, shown().getHeight());
    }

    @Test
    public void shareSendsTheFileThroughAChooser() {
        shop.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose stream is the photo's file uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFinishesWhenTheInterstitialCloses() {
        // Exit finishes through the interstitial's close callback, which runs as soon as the ad is
        // shown here.
        shop.findViewById(R.id.exit_photoshop).performClick();
        assertTrue(shop.isFinishing());
    }
}
