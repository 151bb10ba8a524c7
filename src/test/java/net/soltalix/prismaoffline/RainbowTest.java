/*
 * Drives the Rainbow main screen: camera, gallery, more-apps and exit buttons, the back-key menu,
 * and RainbowApp's file helpers. Photos come back through Gallery.answer. assertShopOnCopyAfter
 * checks the outcome both photo paths share: a byte-identical copy in the album folder, opened in
 * Shop. Other apps are faked by registering intent filters with the shadow package manager.
 * checkActivities(true) makes a start with no handler throw.
 */
package net.soltalix.prismaoffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RainbowTest {
    private Rainbow rainbow;
    private File album;

    @Before
    public void setUp() {
        rainbow = Robolectric.buildActivity(Rainbow.class).setup().get();
        // The album is the subfolder of public Pictures named after the app, and copies and new
        // files must land directly in it.
        album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                rainbow.getString(R.string.app_name));
    }

    /** Installs another app whose activity handles action (and scheme, when given). */
    private void install(String action, String scheme) {
        // Each action gets its own fake package, so installing two actions never clashes.
        ComponentName app = new ComponentName("other." + action, "other.Main");
        IntentFilter filter = new IntentFilter(action);
        // Implicit starts only match filters with the default category, so without it the fake app
        // would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        // The activity must be known to the package manager before a filter can be attached to it.
        shadowOf(rainbow.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(rainbow.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private File photo(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        return photo;
    }

    /** Answers the request with a photo, then checks its copy and the Shop intent on the copy. */
    private void assertShopOnCopyAfter(Intent request) throws Exception {
        File photo = photo("answered.png");
        // Gives a media cursor whose data column points at the photo, then delivers RESULT_OK with
        // its uri to the request.
        Gallery.answer(rainbow, request, photo);
        Intent shop = shadowOf(rainbow).getNextStartedActivity();
        assertEquals(Shop.class.getName(), shop.getComponent().getClassName());
        // Rainbow passes the copy's path in filePath, not the original's.
        File copy = new File(shop.getStringExtra("filePath"));
        assertEquals(album, copy.getParentFile());
        // The name must be eight digits, an underscore, six digits and .png.
        assertTrue(copy.getName().matches("\\d{8}_\\d{6}\\.png"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
        // fileUri must be the file uri of the same copy, so Shop's two extras agree.
        assertEquals(Uri.fromFile(copy).toString(), shop.getStringExtra("fileUri"));
    }

    @Test
    public void takePhotoStartsTheCameraAndOpensShopOnACopy() throws Exception {
        // Registers a camera app; without one the take button only shows a toast, as the next test
        // checks.
        install(MediaStore.ACTION_IMAGE_CAPTURE, null);
        rainbow.findViewById(R.id.take).performClick();
        Intent camera = shadowOf(rainbow).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A camera that keeps the photo to itself answers with no uri; nothing opens after it.
        shadowOf(rainbow).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The plain started queue also records the camera intent. Finding it next proves the
        // uri-less answer started no Shop, and it clears the queue before the next check.
        assertEquals(camera, shadowOf(rainbow).getNextStartedActivity());
        // Answering the same request again, now with a uri, must open Shop.
        assertShopOnCopyAfter(camera);
    }

    @Test
    public void takePhotoWithoutACameraSaysTryAgain() {
        rainbow.findViewById(R.id.take).performClick();
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        // With no app for the capture intent, nothing is started.
        assertNull(shadowOf(rainbow).getNextStartedActivity());
    }

    @Test
    public void pickPhotoOpensShopOnACopy() throws Exception {
        // No gallery app is registered; the pick intent is still recorded, since activity checking
        // is off here.
        rainbow.findViewById(R.id.gallry).performClick();
        Intent pick = shadowOf(rainbow).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertShopOnCopyAfter(pick);
    }

    @Test
    public void moreAppsListsTenAppsWithNameDescriptionAndIcon() {
        rainbow.findViewById(R.id.apps).performClick();
        Intent intent = shadowOf(rainbow).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), intent.getComponent().getClassName());

        // MoreApps is built from the very intent the apps button started.
        MoreApps moreApps = Robolectric.buildActivity(MoreApps.class, intent).setup().get();
        ListView list = (ListView) moreApps.findViewById(R.id.apps_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(10, adapter.getCount());
        for (int i = 0; i < 10; i++) {
            View row = adapter.getView(i, null, list);
            assertFalse(((TextView) row.findViewById(R.id.app_name)).getText().toString().isEmpty());
            assertFalse(((TextView) row.findViewById(R.id.app_desc)).getText().toString().isEmpty());
            assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
        }
        // Index 8 is Rainbow, and its description must equal the rainbow string, which proves
        // names and descriptions pair by position.
        View rainbowRow = adapter.getView(8, null, list);
        assertEquals("Rainbow", ((TextView) rainbowRow.findViewById(R.id.app_name)).getText().toString());
        assertEquals(moreApps.getString(R.string.rainbow),
                ((TextView) rainbowRow.findViewById(R.id.app_desc)).getText().toString());
    }

    private ListView backMenu() {
        // A single press shows the menu dialog instead of finishing.
        rainbow.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getListView();
    }

    private void choose(ListView menu, int item) {
        // Clicks the row as the list would, with the position as both position and id.
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
    }

    @Test
    public void firstBackPressShowsTheMenuWhoseFirstEntryOpensTheStorePage() {
        ListView menu = backMenu();
        String[] entries = rainbow.getResources().getStringArray(R.array.backmenu);
        assertEquals(4, menu.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(entries[i], menu.getAdapter().getItem(i).toString());
        }
        choose(menu, 0);
        Intent store = shadowOf(rainbow).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Entry 0 opens the store page through a market uri carrying the app's package id.
        assertEquals("market://details?id=net.soltalix.prismaoffline", store.getDataString());
    }

    @Test
    public void storePageFallsBackToTheWebWithoutAStoreApp() {
        // With activity checking on, the market uri has no handler and throws. The only registered
        // handler takes http VIEW intents.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install(Intent.ACTION_VIEW, "http");
        choose(backMenu(), 0);
        // The fallback carries the same id in the web store address.
        assertEquals("http://play.google.com/store/apps/details?id=net.soltalix.prismaoffline",
                shadowOf(rainbow).getNextStartedActivity().getDataString());
    }

    @Test
    public void lastMenuEntryFinishesAndLaterBackPressesActAsUsual() {
        choose(backMenu(), 3);
        assertTrue(rainbow.isFinishing());

        // A fresh Rainbow shows the menu on its first press without finishing, then finishes on
        // the second.
        Rainbow second = Robolectric.buildActivity(Rainbow.class).setup().get();
        second.onBackPressed();
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void exitShowsTheInterstitialAndFinishesWhenItCloses() {
        // Exit shows the interstitial, whose close callback finishes the screen; here the ad
        // closes as soon as it is shown.
        rainbow.findViewById(R.id.exit_main).performClick();
        assertTrue(rainbow.isFinishing());
    }

    @Test
    public void creatFileNamesAFileInTheAlbumOrFailsWithAToast() throws Exception {
        RainbowApp app = RainbowApp.getInstance();
        // An empty regular file at the album's path blocks creating the folder, so creatFile
        // returns null and asks for permission.
        Files.write(album.toPath(), new byte[0]);
        assertNull(app.creatFile(rainbow, "jpg"));
        assertEquals("Please Give Permission To Create Folder In SDCard", ShadowToast.getTextOfLatestToast());

        // With the blocker gone, creatFile makes the folder and names a .jpg inside it.
        album.delete();
        File file = new File(app.creatFile(rainbow, "jpg"));
        assertTrue(album.isDirectory());
        assertEquals(album, file.getParentFile());
        assertTrue(file.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        // The first insert the shadow resolver recorded is creatFile's media entry, and its
        // DATE_TAKEN must be within a minute of now.
        ContentValues values = shadowOf(rainbow.getContentResolver()).getInsertStatements().get(0).getContentValues();
        long taken = values.getAsLong(MediaStore.Images.ImageColumns.DATE_TAKEN);
        assertTrue(Math.abs(System.currentTimeMillis() - taken) < 60000);
    }

    @Test
    public void copyFileCopiesTheBytesOrFailsWhenTheSourceIsMissing() throws Exception {
        RainbowApp app = RainbowApp.getInstance();
        File source = photo("source.png");
        File destination = new File(source.getParentFile(), "destination.png");
        assertTrue(app.copyFile(source, destination));
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(destination.toPath()));
        // A missing source gives false, not an exception.
        assertFalse(app.copyFile(new File(source.getParentFile(), "missing.png"), destination));
    }
}
