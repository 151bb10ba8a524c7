/*
 * Runs the photo editing screen. It loads the image file named in the launching intent into an
 * OpenCV matrix and shows it scaled to the screen width. It then applies whichever effect is
 * picked from a horizontal strip of icons. Each effect runs on a background task that hands the
 * current image to Lab and keeps the returned matrix as the new current image, so effects stack on
 * one another until the first entry restores the loaded image. Before every effect, the two
 * earlier states shift down one slot, and the undo button alternates between those two slots.
 * Rotate, crop, save and share act on the current image or on the source file, and an interstitial
 * ad shown on save and exit uses a flag to decide whether closing it also closes the screen.
 */
package net.soltalix.prismaoffline;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class Shop extends AppCompatActivity {
    /**
     * Shared application object; save uses it to obtain the path of the file it writes.
     */
    private RainbowApp app;
    /**
     * Index of the last tapped effect, -1 until one is chosen. It is static, so it outlives this
     * activity instance, and save reads it to skip the channel swap for the pencil effect at
     * position 29.
     */
    public static int selectedPosition = -1;
    /**
     * originalImage holds the image as read and is only copied from, by case 0. processedImage is
     * the current image every edit works on. resultImage is the copy shown when a task ends.
     * preImage and pre2Image are the two most recent earlier states used by undo.
     */
    private Mat originalImage, processedImage, resultImage, preImage, pre2Image;
    private ImageView imageView;
    private Button undo, rotate, crop, save, share, exit;
    /**
     * Keys of the launching intent's extras that carry the image's file path and a URI string.
     */
    private final String PATH = "filePath", URI = "fileUri";
    private Processor processor;
    private String filePath, fileUri;
    /**
     * isRunning is true from a task's onPreExecute until its onPostExecute and stops another
     * effect from starting in between; isPre selects which undo slot the next undo press restores.
     */
    private boolean isRunning, isPre = true;
    private Lab lab;
    private ProgressDialog progressDialog;
    /**
     * When true, the activity closes as soon as the interstitial ad is closed; exit sets it and
     * save clears it.
     */
    private boolean finish;
    private AdView bannerAd;
    private AdRequest bannerAdRequest, fullAdRequest;
    private InterstitialAd fullAd;
    private RecyclerView effectsPan;
    private RecyclerView.LayoutManager effectsPanLayoutManager;
    private EffectsAdapter adapter;
    /**
     * Drawable ids for the effect icons; an icon's index in this list is the effect number later
     * passed to Processor.
     */
    private ArrayList<Integer> effects;
    static {
        // Loads OpenCV's native library when the class is first loaded, before onCreate allocates
        // any Mat; a failure is only logged and nothing else reacts to it.
        if (OpenCVLoader.initDebug())
            Log.d("myOpencv", "Opencv loaded successfully");
        else
            Log.d("myOpencv", "Opencv loaded faild");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        MobileAds.initialize(this, getString(R.string.app_id));

        Bundle extras = getIntent().getExtras();


        imageView = (ImageView) findViewById(R.id.image);
        // The path is needed for loading, cropping, saving and sharing; when it is empty or
        // missing, onCreate only shows the toast below and loads no image.
        filePath = extras.getString(PATH);
        fileUri = extras.getString(URI);

        effects = new ArrayList<>();

        // This order is the contract with Processor's switch and with the check for 29 in save:
        // moving or inserting an icon shifts every later effect number, so both places must change
        // with it.
        effects.add(R.drawable.original);
        effects.add(R.drawable.flip);
        effects.add(R.drawable.gray);
        effects.add(R.drawable.whitenning);
        effects.add(R.drawable.enhance);
        effects.add(R.drawable.sharpen);
        effects.add(R.drawable.invert);
        effects.add(R.drawable.hairoldy);
        effects.add(R.drawable.hairredsady);
        effects.add(R.drawable.hairgreen);
        effects.add(R.drawable.hairblue);
        effects.add(R.drawable.hairwhite);
        effects.add(R.drawable.hairblack);
        effects.add(R.drawable.hairredmax);
        effects.add(R.drawable.hairgreenmax);
        effects.add(R.drawable.hairbluemax);
        effects.add(R.drawable.hairmax);
        effects.add(R.drawable.skin);
        effects.add(R.drawable.skinred);
        effects.add(R.drawable.skingreen);
        effects.add(R.drawable.skinblue);
        effects.add(R.drawable.skinmax);
        effects.add(R.drawable.refinered);
        effects.add(R.drawable.refinegreen);
        effects.add(R.drawable.refineblue);
        effects.add(R.drawable.refinewhite);
        effects.add(R.drawable.refineblack);
        effects.add(R.drawable.lightcartoon);
        effects.add(R.drawable.sharpcartoon);
        effects.add(R.drawable.pencil);
        effects.add(R.drawable.smooth);
        effects.add(R.drawable.erod);
        effects.add(R.drawable.dilate);
        effects.add(R.drawable.emboss);
        effects.add(R.drawable.engrave);

        app = RainbowApp.getInstance();

        effectsPan = (RecyclerView) findViewById(R.id.recycle_view);


        // Horizontal, non-reversed layout, so the effect icons scroll sideways in a single row.
        effectsPanLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        adapter = new EffectsAdapter(effectsPan, getApplicationContext(), effects);

        effectsPan.setLayoutManager(effectsPanLayoutManager);
        effectsPan.setAdapter(adapter);
        effectsPan.setHasFixedSize(true);

        lab = new Lab(getApplicationContext(), getIntent());

        // These matrices exist before any image is loaded, so the copyTo calls below can fill them
        // in place.
        processedImage = new Mat();
        resultImage = new Mat();
        preImage = new Mat();
        pre2Image = new Mat();
        isRunning = false;
        undo = (Button) findViewById(R.id.undo);
        exit = (Button) findViewById(R.id.exit_photoshop);
        rotate = (Button) findViewById(R.id.rotate_photoshop);
        save = (Button) findViewById(R.id.save_photoshop);
        crop = (Button) findViewById(R.id.crop);
        share = (Button) findViewById(R.id.share);
        progressDialog = new ProgressDialog(this, R.style.progress_dialog);

        bannerAd = (AdView) findViewById(R.id.bannar_ad_shop);
        bannerAdRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(bannerAdRequest);

        if (filePath == null || filePath.equals("")) {
            Toast.makeText(getApplicationContext(), "Reload Image Please", Toast.LENGTH_SHORT).show();
        } else {
            // imread returns BGR order, and converting to RGB here matches what Utils.matToBitmap
            // expects; the current image stays RGB from then on. Copying the loaded image into
            // both undo slots means the first undo presses return to it.
            originalImage = Imgcodecs.imread(filePath, Imgcodecs.IMREAD_COLOR);
            Imgproc.cvtColor(originalImage, originalImage, Imgproc.COLOR_BGR2RGB);
            originalImage.copyTo(processedImage);
            processedImage.copyTo(preImage);
            preImage.copyTo(pre2Image);
            showImage(processedImage);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Processor is made for each tap because an AsyncTask instance can run only
                // once. Tapping the picture reapplies the selected effect to the current image, so
                // tapping twice after picking flip mirrors the picture back; taps before any
                // effect is chosen do nothing.
                processor = new Processor();
                if (!isRunning && selectedPosition != -1) {
                    processor.execute(selectedPosition);
                }
            }
        });
        adapter.setOnItemClickListener(new EffectsAdapter.MyViewHolder.ClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                processor = new Processor();

                // The selection is stored even when a task is already running, but the effect runs
                // only when none is in flight; notifyDataSetChanged lets the adapter redraw
                // against the new static selectedPosition.
                selectedPosition = position;
                adapter.notifyDataSetChanged();
                if (!isRunning) {
                    processor.execute(position);
                }
            }
        });

        //undo: alternates between the last two stored states
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isPre true, the first press restores preImage, the next restores pre2Image,
                // and so on. Effects don't reset isPre, so after an effect the next press may go
                // straight to the older state.
                if (isPre) {
                    preImage.copyTo(processedImage);
                    isPre = false;
                } else {
                    pre2Image.copyTo(processedImage);
                    isPre = true;
                }
                showImage(processedImage);
            }
        });
        //undo end
        //rotate
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Transposing and then flipping around the x-axis turns the picture 90 degrees
                // counter-clockwise in place. The undo slots are not shifted, so undo returns to
                // states from before the rotation.
                Core.transpose(processedImage, processedImage);
                Core.flip(processedImage, processedImage, 0);
                showImage(processedImage);
            }
        });
        //rotate end

        //save
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing finish after saving means that closing the ad shown here keeps the
                // editor open. fullAd is assigned later in onCreate, but before any click can
                // arrive.
                save();
                finish = false;
                if (fullAd.isLoaded()) {
                    fullAd.show();
                }
            }
        });
        //save


        //crop image
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Crop works on the file at filePath, not on the edited matrix.
                doCrop(filePath);
            }
        });
        //crop image end

        //share
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The chooser receives a file URI for the file at filePath, that is, the file as
                // it is on disk rather than the matrix on screen.
                File f = new File(filePath);
                Uri imageUri = Uri.fromFile(f);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share Zombie..."));
                Toast.makeText(getApplicationContext(), "Shared", Toast.LENGTH_SHORT).show();
            }
        });
        //share end

        finish = false;
        // Whenever an ad is closed, the listener loads a new one through createFullAd, which also
        // finishes the activity if finish is set; that is how exit closes the screen after its ad.
        fullAd = new InterstitialAd(this);
        fullAd.setAdUnitId(getString(R.string.fullad));

        createFullAd();
        fullAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                createFullAd();
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an ad loaded, the activity closes only later, through onAdClosed and
                // createFullAd; without one it closes at once.
                finish = true;
                if (fullAd.isLoaded()) {
                    fullAd.show();
                } else {
                    finish();
                }
            }
        });

    }


    public void save() {
        // The app name is drawn into processedImage itself, so the text stays in the current image
        // and in every later edit after a save.
        int col = processedImage.cols(), row = processedImage.rows();

        // The text after the last dot of the source path, for example jpg for photo.jpg, is passed
        // to app.creatFile, which returns the path written below.
        String ext = filePath.substring(filePath.lastIndexOf(".") + 1);
        String savePath = app.creatFile(getApplicationContext(), ext);

        // Font scale grows with image width: a 660-pixel-wide image gets 1.0 and a 1320-pixel one
        // gets 2.0. The text's baseline starts 10 pixels in from the left and bottom edges.
        double textScale = col / 660d;

        Imgproc.putText(processedImage, getString(R.string.app_name), new Point(10, row-10), Imgproc.FONT_HERSHEY_COMPLEX, textScale, new Scalar(4, 217, 254), 1);

        // swap channel order for writing, except for the pencil effect
        if (selectedPosition != 29) {
            // imwrite expects BGR order. Swapping red and blue is its own inverse, so the same
            // conversion run after writing puts the matrix back in RGB for display.
            Imgproc.cvtColor(processedImage, processedImage, Imgproc.COLOR_BGR2RGB);
        }


        // imwrite chooses the image format from the extension of savePath.
        Imgcodecs.imwrite(savePath, processedImage);
        if (selectedPosition != 29) {
            Imgproc.cvtColor(processedImage, processedImage, Imgproc.COLOR_BGR2RGB);
        }
        showImage(processedImage);

        Toast.makeText(getApplicationContext(), "Saved" , Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts the matrix to an ARGB bitmap and scales it to the screen width while keeping its
     * aspect ratio: a 1000x750 image on a 1080-pixel-wide screen becomes 1080x810 (750 times 1.08,
     * floored). Screen height is read only for the log line.
     */
    public void showImage(final Mat img){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int vwd = displayMetrics.widthPixels;
        int vht = displayMetrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(img.cols(), img.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(img, bitmap);
        int bwd = bitmap.getWidth();
        int bht = bitmap.getHeight();
        Log.d("bw bh vw vh", bwd+": "+bht+": "+vwd+": "+vht);

        int newht = (int) Math.floor(bht * ((double) vwd / bwd));
        Bitmap newBitMap = Bitmap.createScaledBitmap(bitmap, vwd, newht, true);
        imageView.setImageBitmap(newBitMap);
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // Whatever id is passed, this returns the same shared progressDialog, set up as a
        // determinate, non-cancelable bar from 0 to 100.
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    private void doCrop(String picUri) {
        try {

            // The intent gives the same file URI as input and as EXTRA_OUTPUT, so a handler that
            // honours it overwrites the source file with a 3:4 crop scaled to 300x400. return-data
            // false asks for the result in that file rather than in the returned intent.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            File f = new File(picUri);
            Uri contentUri = Uri.fromFile(f);

            cropIntent.setDataAndType(contentUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 3);
            cropIntent.putExtra("aspectY", 4);
            cropIntent.putExtra("outputX", 300);
            cropIntent.putExtra("outputY", 400);
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

            // Request code 1 is the value onActivityResult checks for.
            startActivityForResult(cropIntent, 1);

        } catch (ActivityNotFoundException anfe) {
            String errorMessage = "your device doesn't support the crop action!";
            Toast toast = Toast
                    .makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop reloads the image; cancelling leaves the current image untouched.
        if (resultCode == RESULT_OK && requestCode == 1) {

            if (resultCode == RESULT_OK) {

                // Rereading the file replaces the current image with the cropped one, converted
                // from BGR to RGB as at load time; originalImage and both undo slots keep their
                // uncropped content.
                processedImage = Imgcodecs.imread(filePath);
                Imgproc.cvtColor(processedImage, processedImage, Imgproc.COLOR_BGR2RGB);
                showImage(processedImage);
            }
        }
    }


    /**
     * Each call starts loading a new interstitial, so one can be ready for the next save or exit.
     */
    public void createFullAd() {
        fullAdRequest = new AdRequest.Builder().build();
        fullAd.loadAd(fullAdRequest);
        if (finish) {
            finish();
        }
    }

    /**
     * Runs one effect off the UI thread: the effect number goes in, and onPostExecute then shows
     * resultImage and releases the isRunning lock.
     */
    private class Processor extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isRunning = true;
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            // Each case shifts the undo states before its effect runs: pre2Image takes the previous
            // preImage, and preImage takes the image about to be changed.
            // Case values are positions in the effects list built in onCreate.
            switch (integers[0]) {
                // Restores the image as first loaded, dropping all stacked effects, while the
                // state before the reset still moves into the undo slots.
                case 0:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);
                    originalImage.copyTo(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 1:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);
                    // mirror image horizontally
                    Core.flip(processedImage, processedImage, 1);
                    processedImage.copyTo(resultImage);
                    // end flip
                    break;

                case 2:
                    // gray
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    // Lab's result replaces the processedImage reference. preImage already holds
                    // its own copy from the line above, so undo keeps the earlier pixels whether
                    // or not Lab changes its input.
                    processedImage = lab.gray(processedImage);
                    // resultImage receives a separate copy, which onPostExecute shows once the
                    // task ends.
                    processedImage.copyTo(resultImage);

                    // end gray

                    break;
                case 3:
                    // highlight
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.highlight(processedImage);
                    processedImage.copyTo(resultImage);

                    // end highlight
                    break;
                case 4:
                    // enhance
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.enhance(processedImage);
                    processedImage.copyTo(resultImage);

                    // end enhance
                    break;
                case 5:
                    // sharpening
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.sharpen(processedImage);
                    processedImage.copyTo(resultImage);

                    // end sharpening
                    break;
                case 6:
                    // Inverting
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.invert(processedImage);
                    processedImage.copyTo(resultImage);

                    // end inverting
                    break;
                case 7:
                    // hair
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hair(processedImage);
                    processedImage.copyTo(resultImage);

                    // end hair
                    break;
                case 8:
                    // hair red
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairRed(processedImage);
                    processedImage.copyTo(resultImage);

                    // end hair
                    break;
                case 9:
                    // hair green
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairGreen(processedImage);
                    processedImage.copyTo(resultImage);

                    // end hair
                    break;
                case 10:
                    // hair blue
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairBlue(processedImage);
                    processedImage.copyTo(resultImage);

                    // end hair
                    break;
                case 11:
                    // hair white
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairWhite(processedImage);
                    processedImage.copyTo(resultImage);

                    break;
                case 12:
                    // hair black
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairBlack(processedImage);
                    processedImage.copyTo(resultImage);

                    break;
                case 13:
                    // hair max red
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairRedMax(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 14:
                    // hair max green
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairGreenMax(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 15:
                    // hair max blue
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairBlueMax(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 16:
                    // hair max
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.hairMax(processedImage);
                    processedImage.copyTo(resultImage);

                    // end hair
                    break;
                case 17:
                    // skin
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.skin(processedImage);
                    processedImage.copyTo(resultImage);

                    // end skin
                    break;
                case 18:
                    // skin red
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.skinRed(processedImage);
                    processedImage.copyTo(resultImage);

                    // end skin
                    break;
                case 19:
                    // skin green
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.skinGreen(processedImage);
                    processedImage.copyTo(resultImage);

                    // end skin
                    break;
                case 20:
                    // skin blue
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.skinBlue(processedImage);
                    processedImage.copyTo(resultImage);

                    // end skin
                    break;
                case 21:
                    // skin max
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.skinMax(processedImage);
                    processedImage.copyTo(resultImage);

                    // end skin
                    break;
                case 22:
                    // red
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.red(processedImage);
                    processedImage.copyTo(resultImage);
                    break;

                case 23:
                    // green
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.green(processedImage);
                    processedImage.copyTo(resultImage);
                    break;

                case 24:
                    // blue
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.blue(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 25:
                    // white
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.white(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 26:
                    // black
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.black(processedImage);
                    processedImage.copyTo(resultImage);
                    break;

                case 27:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.lightCartoon(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 28:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.sharpCartoon(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 29:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    // Pencil is effect 29, the number save checks to skip its channel swap.
                    processedImage = lab.pencil(processedImage);
                    processedImage.copyTo(resultImage);
                    break;

                case 30:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.smooth(processedImage);
                    processedImage.copyTo(resultImage);
                    break;

                case 31:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.erode(processedImage);
                    processedImage.copyTo(resultImage);
                    break;

                case 32:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.dilate(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 33:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.emboss(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
                case 34:
                    preImage.copyTo(pre2Image);
                    processedImage.copyTo(preImage);

                    processedImage = lab.engrave(processedImage);
                    processedImage.copyTo(resultImage);
                    break;
            }
            // The return value is never read; onPostExecute shows resultImage instead.
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // This runs on the UI thread after doInBackground, the same thread as the click
            // handlers that check isRunning, so clearing the flag here cannot interleave with
            // their checks.
            showImage(resultImage);
            progressDialog.dismiss();
            isRunning = false;
        }
    }
}
