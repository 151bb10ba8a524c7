/*
 * Home screen that starts a camera capture or a gallery pick. It copies the chosen image into a
 * new file from RainbowApp.creatFile and opens Shop with that file's path and file URI. It also
 * shows a banner ad and keeps an interstitial ad loaded, reloading it each time the interstitial
 * closes. The finish flag lets the exit button close the activity only after the interstitial is
 * dismissed. The first back press opens a menu dialog; later presses take the default back action.
 */
package net.soltalix.prismaoffline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class Rainbow extends AppCompatActivity {
    private Button takePhoto;
    private Button gallry;
    private RainbowApp app;
    private File filePath;
    private final int TAKE_PHOTO_CODE = 1;
    private final int GALLRY_PICK_CODE = 2;
    /**
     * When true, the next createFullAd call finishes the activity; exit sets it just before
     * showing the interstitial.
     */
    private boolean finish;
    /**
     * Extra keys under which the copied file's absolute path and its file URI are passed to Shop.
     */
    private final String PATH = "filePath";
    private final String URI = "fileUri";
    private AdView bannerAd;
    private AdRequest bannerAdRequest;
    private InterstitialAd fullAd;
    private AdRequest fullAdRequest;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Button apps;
    private Button exit;
    /**
     * Counts back presses that opened the menu; it is never reset, so only the first press shows
     * the dialog.
     */
    int BackPressed = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rainbow);
        preferences = getSharedPreferences("paths", MODE_PRIVATE);
        MobileAds.initialize(this, getString(R.string.app_id));
        editor = preferences.edit();
        takePhoto = (Button) findViewById(R.id.take);
        gallry = (Button) findViewById(R.id.gallry);
        exit = (Button) findViewById(R.id.exit_main);
        apps = (Button) findViewById(R.id.apps);
        app = RainbowApp.getInstance();
        bannerAd = (AdView) findViewById(R.id.bannar_ad_rainbow);
        bannerAdRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(bannerAdRequest);
        finish = false; // do not finish when the first ad is loaded
        fullAd = new InterstitialAd(this);
        fullAd.setAdUnitId(getString(R.string.fullad));
        // Runs after the ad unit id is assigned and finish is false, so this first load never
        // closes the activity.
        createFullAd();
        // Each dismissal loads a fresh interstitial through createFullAd, and that same call ends
        // the activity once exit has set finish.
        fullAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                createFullAd();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent takePhotoIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity is null when no camera app can handle the intent, and starting
                // it then would throw, so the user is asked to try again.
                if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
                    Toast.makeText(getApplicationContext(), "Loading ...", Toast.LENGTH_SHORT).show();
                    startActivityForResult(takePhotoIntent, TAKE_PHOTO_CODE);
                } else {
                    Toast.makeText(getApplicationContext(), "Try Again",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        gallry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Loading ...", Toast.LENGTH_SHORT).show();
                final Intent gallryPhotoIntent = new Intent(
                        Intent.ACTION_PICK);
                gallryPhotoIntent.setType("image/*");
                startActivityForResult(gallryPhotoIntent, GALLRY_PICK_CODE);

            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish = true; // finish once the interstitial has been closed
                // If the interstitial is ready, closing it leads to onAdClosed and then
                // createFullAd, which sees finish and ends the activity; with no loaded ad the
                // activity ends at once.
                if (fullAd.isLoaded()) {
                    fullAd.show();
                } else {
                    finish();
                }
            }
        });
        apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MoreApps.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts loading a new interstitial, then finishes the activity if exit was requested; called
     * from onCreate and after every ad close.
     */
    public void createFullAd() {
        fullAdRequest = new AdRequest.Builder().build();
        fullAd.loadAd(fullAdRequest);
        if (finish) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera branch: the DATA column of the returned content URI gives the image's path on
        // disk, and that file is copied into a new album file.
        if (requestCode == TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                Cursor cur = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                cur.moveToFirst();
                String takenPathString = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                cur.close();
                File takenFilePath = new File(takenPathString);
                String absPath = takenFilePath.getAbsolutePath();
                // Type is the text after the last dot: for a path ending in IMG_1.jpg it is jpg,
                // and for a path with no dot lastIndexOf returns -1, so the whole path becomes the
                // type.
                String type = absPath.substring(absPath.lastIndexOf(".") + 1);
                String destinationPhotoPathString = app.creatFile(getApplicationContext(), type);
                // creatFile returns null when the album folder can't be made or the media store
                // insert fails; then nothing is copied and Shop is not opened.
                filePath = destinationPhotoPathString != null ? new File(destinationPhotoPathString) : null;
                if (filePath != null && takenFilePath != null) {
                    app.copyFile(takenFilePath, filePath);
                    // Shop is given the copy in the app's album, not the original image.
                    Intent shop = new Intent(getApplicationContext(), Shop.class);
                    shop.putExtra(PATH, filePath.getAbsolutePath());
                    shop.putExtra(URI, Uri.fromFile(filePath).toString());
                    startActivity(shop);
                }
            }


        } else if (requestCode == GALLRY_PICK_CODE && resultCode == Activity.RESULT_OK) {
            // Gallery branch follows the camera steps: resolve the picked URI to a path, take its
            // extension, copy it into a new album file and open Shop with it.
            if (data != null) {
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                cursor.moveToFirst();
                String gallryPathString = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                cursor.close();
                File sourceFilePaht = new File(gallryPathString);
                String abpath = sourceFilePaht.getAbsolutePath();
                String ptype = abpath.substring(abpath.lastIndexOf(".") + 1);
                Log.d("imageTyp", ptype);
                String destinationPathString = app.creatFile(getApplicationContext(), ptype);
                filePath = destinationPathString != null ? new File(destinationPathString) : null;
                if (filePath != null && sourceFilePaht != null) {
                    app.copyFile(sourceFilePaht, filePath);
                    Intent shop = new Intent(getApplicationContext(), Shop.class);
                    shop.putExtra(PATH, filePath.getAbsolutePath());
                    shop.putExtra(URI, Uri.fromFile(filePath).toString());
                    startActivity(shop);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The first press only opens the menu and bumps the counter; any later press takes the
        // default back action.
        if(BackPressed == 0)
        {
            BackPressedClickOptions();
            BackPressed++;
        }
        else
        {
            super.onBackPressed();
        }

}
    private void BackPressedClickOptions(){
        Resources res = getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        // Choices map by index: 0 opens this app's store page, 1 a developer search and 2 a web
        // page, while 3 finishes the activity. 0 and 1 try the store app link first and fall back
        // to a web address when no activity handles it.
        builder.setItems(res.getStringArray(R.array.backmenu), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if(item ==0)
                {
                    String  appPackageName = Rainbow.this.getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        Rainbow.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Rainbow.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
                else if(item == 1)
                {
                    try{
                        Rainbow.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=ExampleDev")));
                    }catch (android.content.ActivityNotFoundException anfe){
                        Rainbow.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev")));
                    }

                }
                else if (item == 2)
                {
                    try{
                        Rainbow.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://apps-portal.example/?id=25")));
                    }catch (android.content.ActivityNotFoundException anfe){
                        Rainbow.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-portal.example/?id=25")));
                    }
                }
                else if (item == 3)
                    finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    }
