/*
 * Runs the photo editing screen for one waterfall frame: it shows the frame picked earlier, places
 * the cropped photo from Crop_WaterFall into one of two photo slots, offers twelve effect previews
 * and a text overlay, and saves the composed picture. The frame index read from the "water"
 * preference at creation picks the frame image and decides, through the ranges 0 to 5 and 6 to 11,
 * which slot, strip and view every later handler uses. Saving copies the whole frame layout into
 * the static finalimagebitmap and writes it to external storage as a JPEG. After a successful
 * write, the final image screen opens either when the interstitial ad closes or at once if no ad
 * is ready. The back key returns to the frame selection screen.
 */
package com.renvevik.photoinwaterfallnagmani;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Photo editing screen for the waterfall frames. The frame index saved under "water" picks both
 * the frame image and which of two photo slots holds the cropped photo. Indexes 0 to 5 use
 * imageView1 and hv_frames2; indexes 6 to 11 use imageView2 and hv_frames1.
 */
public class PhotoEditing_WaterFall extends Activity implements View.OnClickListener {
    /**
     * textadd shows the bitmap returned by the text screen as a layer over the photo; frameimages
     * shows the frame drawable.
     */
    ImageView textadd, frameimages;
    /**
     * hv_frames1, hv_frames2 and effectss are the strips the frame and effect buttons show and
     * hide; at most one is left visible by those buttons.
     */
    HorizontalScrollView hv_frames1, hv_frames2, effectss;
    /**
     * Only the container matching the frame index range is made visible in onCreate; the other
     * keeps its layout visibility.
     */
    RelativeLayout linearlayoutimg_1, linearlayoutimg_2;
    /**
     * The layout that is captured on save, so everything drawn inside it, frame, photo and text,
     * ends up in the saved picture.
     */
    FrameLayout framelayout;
    ImageView imageView1, imageView2;
    /**
     * Loaded once in onCreate; its close callback is what opens the final image screen when an ad
     * was shown.
     */
    InterstitialAd mInterstitialAd2;
    /**
     * Index into resId taken from the "water" preference; it is set only in onCreate, so picking
     * another frame later through clikme does not change which slot or strip is used.
     */
    private int frameposition = 0;
    /**
     * Entry i is frame_(i+1), so index 0 gives frame_1 and index 11 gives frame_12; any stored
     * index outside 0 to 11 makes resId[frameposition] throw in onCreate.
     */
    private int[] resId = new int[]{
            R.drawable.frame_1,
            R.drawable.frame_2,
            R.drawable.frame_3,
            R.drawable.frame_4,
            R.drawable.frame_5,
            R.drawable.frame_6,
            R.drawable.frame_7,
            R.drawable.frame_8,
            R.drawable.frame_9,
            R.drawable.frame_10,
            R.drawable.frame_11,
            R.drawable.frame_12
    };

    /**
     * Static, so it keeps the last captured picture after this screen is gone; it is replaced on
     * each save.
     */
    public static Bitmap finalimagebitmap;
    /**
     * Holds the most recently written JPEG, set by writeImage even when the write later fails.
     */
    File file;
    /**
     * Set to 0 by every frame pick in clikme.
     */
    int flag_save = 0;
    /**
     * Preview views bound to cole2 to cole13, so imageVieweff1 shows effect 1 on cole2 and
     * imageVieweff12 shows effect 12 on cole13; cole1 has no field since it stands for no effect.
     */
    ImageView imageVieweff1, imageVieweff2, imageVieweff3, imageVieweff4, imageVieweff5,
            imageVieweff6, imageVieweff7, imageVieweff8, imageVieweff9, imageVieweff10, imageVieweff11,
            imageVieweff12;

    /**
     * Order matters here: views must be found before the range checks use them, and the frame
     * index must be read before both the frame load and the slot choice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editing__water_fall);


        //Advertisement...
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    // The initialization result is ignored; the interstitial below loads without
                    // waiting for it.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // The ad starts loading now, so by the time the user saves it may be ready to show.
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.fullpage1));
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        // Closing the ad is the only route to the final image screen when an ad is shown, since
        // the save handler does not start the screen in that case.
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // CLEAR_TOP with SINGLE_TOP reuses an existing final image screen in the task
                // instead of stacking a second one, removing any screens above it.
                startActivity(new Intent(getApplicationContext(), FinalImage_WaterFall.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        frameimages = findViewById(R.id.frameimages);
        // The stored index must lie in 0 to 11, because it indexes resId on the next line with no
        // bounds check.
        frameposition = new Utils_WaterFall().sharedPreferenceReturningInteger(PhotoEditing_WaterFall.this, "water");
        Glide.with(this).load(resId[frameposition]).into(frameimages);

        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        linearlayoutimg_1 = findViewById(R.id.linearlayoutimg1);
        linearlayoutimg_2 = findViewById(R.id.linearlayoutimg2);
        hv_frames1 = findViewById(R.id.hv_frames1);
        hv_frames2 = findViewById(R.id.hv_frames2);
        effectss = findViewById(R.id.effectss);

        // Indexes 0 to 5 use the first slot; an index outside both ranges would show neither slot,
        // but resId would already have thrown.
        if (frameposition == 0
                || frameposition == 1
                || frameposition == 2
                || frameposition == 3
                || frameposition == 4
                || frameposition == 5) {
            linearlayoutimg_1.setVisibility(View.VISIBLE);
            // Glide loads the shared cropped bitmap asynchronously, so the slot may be empty for a
            // moment after onCreate returns.
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
            // Each slot gets its own new Mul_Touch_1_WaterFall instance as touch listener.
            imageView1.setOnTouchListener(new Mul_Touch_1_WaterFall());
        } else if (frameposition == 6
                || frameposition == 7
                || frameposition == 8
                || frameposition == 9
                || frameposition == 10
                || frameposition == 11) {
            // For indexes 6 to 11 the same photo goes into the second slot instead, for example
            // index 8 shows frame_9 with the photo in imageView2.
            linearlayoutimg_2.setVisibility(View.VISIBLE);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
            imageView2.setOnTouchListener(new Mul_Touch_1_WaterFall());
        }

        // textadd starts without a bitmap; it is filled only when the text screen returns.
        textadd = findViewById(R.id.textadd);
        framelayout = findViewById(R.id.framelayout);

        // All thirteen effect buttons share this activity's onClick, which maps cole1 to no effect
        // and cole2 to cole13 to effects 1 to 12.
        findViewById(R.id.cole1).setOnClickListener(this);
        findViewById(R.id.cole2).setOnClickListener(this);
        findViewById(R.id.cole3).setOnClickListener(this);
        findViewById(R.id.cole4).setOnClickListener(this);
        findViewById(R.id.cole5).setOnClickListener(this);
        findViewById(R.id.cole6).setOnClickListener(this);
        findViewById(R.id.cole7).setOnClickListener(this);
        findViewById(R.id.cole8).setOnClickListener(this);
        findViewById(R.id.cole9).setOnClickListener(this);
        findViewById(R.id.cole10).setOnClickListener(this);
        findViewById(R.id.cole11).setOnClickListener(this);
        findViewById(R.id.cole12).setOnClickListener(this);
        findViewById(R.id.cole13).setOnClickListener(this);

        // The field numbers run one behind the view ids because cole1 is the no-effect button and
        // gets no preview here.
        imageVieweff1 = findViewById(R.id.cole2);
        imageVieweff2 = findViewById(R.id.cole3);
        imageVieweff3 = findViewById(R.id.cole4);
        imageVieweff4 = findViewById(R.id.cole5);
        imageVieweff5 = findViewById(R.id.cole6);
        imageVieweff6 = findViewById(R.id.cole7);
        imageVieweff7 = findViewById(R.id.cole8);
        imageVieweff8 = findViewById(R.id.cole9);
        imageVieweff9 = findViewById(R.id.cole10);
        imageVieweff10 = findViewById(R.id.cole11);
        imageVieweff11 = findViewById(R.id.cole12);
        imageVieweff12 = findViewById(R.id.cole13);

        // Both range branches fill the previews identically; the split only matters for the photo
        // slots, and an index outside 0 to 11 would leave the previews empty.
        if (frameposition == 0
                || frameposition == 1
                || frameposition == 2
                || frameposition == 3
                || frameposition == 4
                || frameposition == 5) {
            // Each preview loads the same cropped bitmap and then receives the effect whose number
            // matches the one its button applies to the photo.
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff1);
            Waterfall_Effects.applyEffect1(imageVieweff1);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff2);
            Waterfall_Effects.applyEffect2(imageVieweff2);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff3);
            Waterfall_Effects.applyEffect3(imageVieweff3);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff4);
            Waterfall_Effects.applyEffect4(imageVieweff4);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff5);
            Waterfall_Effects.applyEffect5(imageVieweff5);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff6);
            Waterfall_Effects.applyEffect6(imageVieweff6);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff7);
            Waterfall_Effects.applyEffect7(imageVieweff7);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff8);
            Waterfall_Effects.applyEffect8(imageVieweff8);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff9);
            Waterfall_Effects.applyEffect9(imageVieweff9);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff10);
            Waterfall_Effects.applyEffect10(imageVieweff10);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff11);
            Waterfall_Effects.applyEffect11(imageVieweff11);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff12);
            Waterfall_Effects.applyEffect12(imageVieweff12);
        } else if (frameposition == 6
                || frameposition == 7
                || frameposition == 8
                || frameposition == 9
                || frameposition == 10
                || frameposition == 11) {
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff1);
            Waterfall_Effects.applyEffect1(imageVieweff1);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff2);
            Waterfall_Effects.applyEffect2(imageVieweff2);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff3);
            Waterfall_Effects.applyEffect3(imageVieweff3);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff4);
            Waterfall_Effects.applyEffect4(imageVieweff4);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff5);
            Waterfall_Effects.applyEffect5(imageVieweff5);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff6);
            Waterfall_Effects.applyEffect6(imageVieweff6);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff7);
            Waterfall_Effects.applyEffect7(imageVieweff7);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff8);
            Waterfall_Effects.applyEffect8(imageVieweff8);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff9);
            Waterfall_Effects.applyEffect9(imageVieweff9);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff10);
            Waterfall_Effects.applyEffect10(imageVieweff10);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff11);
            Waterfall_Effects.applyEffect11(imageVieweff11);
            Glide.with(this).load(Crop_WaterFall.cropped).into(imageVieweff12);
            Waterfall_Effects.applyEffect12(imageVieweff12);


        }

        // Toggles the effect strip, so a second tap hides it again.
        findViewById(R.id.effectbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Both frame strips are hidden first so the effect strip never shares the screen
                // with a frame strip.
                hv_frames1.setVisibility(View.INVISIBLE);
                hv_frames2.setVisibility(View.INVISIBLE);
                // getVisibility reads only this view's own flag, unlike isShown in the frame
                // handler, which also looks at the parents.
                if (effectss.getVisibility() == View.VISIBLE) {
                    effectss.setVisibility(View.INVISIBLE);
                } else {
                    effectss.setVisibility(View.VISIBLE);
                }
            }
        });


        // The frame index picks which frame strip to toggle: hv_frames2 for 0 to 5 and hv_frames1
        // for 6 to 11. The other strip and the effect strip are always hidden first.
        findViewById(R.id.frameselect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same range split as in onCreate decides the strip, so the strip always
                // matches the slot that holds the photo.
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    effectss.setVisibility(View.INVISIBLE);
                    hv_frames1.setVisibility(View.INVISIBLE);
                    // isShown is false when any parent is hidden, so in that case the strip is set
                    // visible even if its own flag already says VISIBLE.
                    if (hv_frames2.isShown()) {
                        hv_frames2.setVisibility(View.INVISIBLE);
                    } else {
                        hv_frames2.setVisibility(View.VISIBLE);
                    }
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    effectss.setVisibility(View.INVISIBLE);
                    hv_frames2.setVisibility(View.INVISIBLE);
                    if (hv_frames1.isShown()) {
                        hv_frames1.setVisibility(View.INVISIBLE);
                    } else {
                        hv_frames1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Opens the text screen with request code 5; its result comes back through
        // onActivityResult.
        findViewById(R.id.textbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(getApplicationContext(), TextActivity_WaterFall.class), 5);
            }
        });


        // Clears the overlay picture only; the touch listener set in onActivityResult stays on
        // textadd.
        findViewById(R.id.textremove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textadd.setImageBitmap(null);
            }
        });

        // Saving, the ad and the move to the final image screen happen in that order in a single
        // tap.
        findViewById(R.id.imgsave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is written before the ad or the next screen starts, so
                // finalimagebitmap is already set when either path runs. A failed write stops here.
                if (!save_photoimage()) {
                    Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // When no ad has loaded yet, the user goes straight to the final screen, so saving
                // never waits on the ad.
                if (mInterstitialAd2.isLoaded() && mInterstitialAd2 != null) {
                    mInterstitialAd2.show();
                } else {

                    // Same flags as the ad close path, so both routes end on one instance of the
                    // final image screen.
                    startActivity(new Intent(getApplicationContext(), FinalImage_WaterFall.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
    }

    /**
     * Captures whatever the frame layout currently shows, meaning the frame, the photo with its
     * effect and any text overlay, then writes it to storage. Returns whether the write worked.
     */
    public boolean save_photoimage() {
        // The cache must be enabled before it is built, or getDrawingCache has nothing to return.
        framelayout.setDrawingCacheEnabled(true);
        framelayout.buildDrawingCache(true);
        // The copy is taken while the cache is still on, because turning the cache off on the next
        // line releases the cached bitmap.
        finalimagebitmap = Bitmap.createBitmap(framelayout.getDrawingCache());
        framelayout.setDrawingCacheEnabled(false);
        // The captured picture is kept in the static field before the write, so it is set even
        // when writing fails.
        return writeImage(finalimagebitmap);
    }

    /**
     * Writes the bitmap as a JPEG into the app folder under the external storage root, then
     * registers it with MediaStore. Any exception stops the rest of the steps. Returns whether
     * the JPEG was written in full, whether or not MediaStore took it.
     */
    private boolean writeImage(Bitmap bitmap) {
        // The folder sits directly under the external storage root, named by
        // Utils_WaterFall.folder_name.
        String root = Environment.getExternalStorageDirectory().toString();
        File newDir = new File(root + "/" + Utils_WaterFall.folder_name);
        // mkdir makes only the last folder of the path; if it fails, opening the output stream
        // below throws and the method returns false.
        if (!newDir.exists()) {
            newDir.mkdir();
        }
        // The name comes from the current time in milliseconds, so a save at 123456 ms is named
        // Image123456.jpg, and two saves in the same millisecond would share a name.
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        // The file field is replaced before the write is tried, so it names the target even after
        // a failed write.
        file = new File(newDir, fname);
        boolean written = false;
        try {
            OutputStream fos = new FileOutputStream(file);
            // compress returns false when it cannot encode; turning that into an exception sends
            // it to the same catch as I/O errors, leaving written false. Quality 90 is on the 0 to
            // 100 scale.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                throw new IOException("JPEG not written");
            }
            fos.flush();
            fos.close();
            // written turns true only once the stream is flushed and closed, before any MediaStore
            // step.
            written = true;
            ContentValues values = new ContentValues();
            // The row points at the file by its path in DATA, and DATE_TAKEN uses the file's
            // modified time in milliseconds since the epoch.
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            this.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);
        } catch (Exception e) {
        }
        // true only if the JPEG was fully written; MediaStore results are not part of it.
        return written;
    }

    @Override
    public void onClick(View v) {
        // Each case loads the cropped photo into the slot chosen by the frame index range and then
        // calls one Waterfall_Effects method on that slot; ids other than cole1 to cole13 do
        // nothing.
        switch (v.getId()) {
            // cole1 reloads the photo and calls applyEffectNone on it.
            case R.id.cole1:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffectNone(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffectNone(imageView2);
                }
                break;
            // From cole2 on the effect number is one less than the button number, so cole2 gives
            // applyEffect1 and cole13 gives applyEffect12.
            case R.id.cole2:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect1(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect1(imageView2);
                }
                break;
            case R.id.cole3:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect2(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    // This branch also sets the cropped bitmap directly before the Glide load, so
                    // the slot shows the photo at once while Glide loads it again.
                    imageView2.setImageBitmap(Crop_WaterFall.cropped);
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect2(imageView2);
                }
                break;
            case R.id.cole4:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect3(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect3(imageView2);
                }
                break;
            case R.id.cole5:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect4(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect4(imageView2);
                }
                break;
            case R.id.cole6:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect5(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect5(imageView2);
                }
                break;
            case R.id.cole7:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect6(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect6(imageView2);
                }
                break;
            case R.id.cole8:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect7(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect7(imageView2);
                }
                break;
            case R.id.cole9:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect8(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect8(imageView2);
                }
                break;
            case R.id.cole10:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect9(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect9(imageView2);
                }
                break;
            case R.id.cole11:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect10(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect10(imageView2);
                }
                break;
            case R.id.cole12:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect11(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect11(imageView2);
                }
                break;
            // The last button, matching imageVieweff12, whose preview shows the same effect.
            case R.id.cole13:
                if (frameposition == 0
                        || frameposition == 1
                        || frameposition == 2
                        || frameposition == 3
                        || frameposition == 4
                        || frameposition == 5) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView1);
                    Waterfall_Effects.applyEffect12(imageView1);
                } else if (frameposition == 6
                        || frameposition == 7
                        || frameposition == 8
                        || frameposition == 9
                        || frameposition == 10
                        || frameposition == 11) {
                    Glide.with(this).load(Crop_WaterFall.cropped).into(imageView2);
                    Waterfall_Effects.applyEffect12(imageView2);
                }
                break;
        }
    }

    /**
     * Uses whatever bitmap TextActivity_WaterFall left in its static finalBitmapText field, not
     * the returned Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and only a result of 5 updates the overlay; any other
        // result, including a cancel, leaves textadd as it was.
        if (resultCode == 5) {
            textadd.setImageBitmap(TextActivity_WaterFall.finalBitmapText);
            // A fresh touch listener is attached on each return, replacing the previous one.
            textadd.setOnTouchListener(new Mul_Touch_1_WaterFall());
        }
    }

    /**
     * Swaps the frame image shown by frameimages by button id, bg1 to bg12 giving frame_1 to
     * frame_12; it changes neither frameposition nor the photo slot.
     */
    public void clikme(View v) {
        switch (v.getId()) {
            // Each case loads a frame drawable and resets flag_save; an id that matches no case
            // changes nothing.
            case R.id.bg1:
                Glide.with(this).load(R.drawable.frame_1).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg2:
                Glide.with(this).load(R.drawable.frame_2).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg3:
                Glide.with(this).load(R.drawable.frame_3).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg4:
                Glide.with(this).load(R.drawable.frame_4).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg5:
                Glide.with(this).load(R.drawable.frame_5).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg6:
                Glide.with(this).load(R.drawable.frame_6).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg7:
                Glide.with(this).load(R.drawable.frame_7).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg8:
                Glide.with(this).load(R.drawable.frame_8).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg9:
                Glide.with(this).load(R.drawable.frame_9).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg10:
                Glide.with(this).load(R.drawable.frame_10).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg11:
                Glide.with(this).load(R.drawable.frame_11).into(frameimages);
                flag_save = 0;
                break;
            case R.id.bg12:
                Glide.with(this).load(R.drawable.frame_12).into(frameimages);
                flag_save = 0;
                break;
        }
    }

    /**
     * Leaves the editor and reopens frame selection instead of only going back one screen.
     */
    @Override
    public void onBackPressed() {

        // super finishes this activity first; the start that follows then brings up the frame
        // selection screen.
        super.onBackPressed();
        // With CLEAR_TOP and SINGLE_TOP, an existing frame selection screen in the task is reused
        // and any screens above it are closed.
        startActivity(new Intent(getApplicationContext(), FramesSelection_WaterFall.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
