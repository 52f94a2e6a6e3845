/*
 * Composes the final picture: a background bitmap fills backgroundImage, and the erased cut-out
 * taken from QuoreEraser.erasedBitmap sits above it as a movable sticker. The user can change the
 * background from built-in drawables, from a picked and cropped gallery image, or from a
 * downloaded URL. They can also add PNG files from a local folder as extra stickers. Every
 * background change writes currentBitmap and then calls updateImageSize, which fits the background
 * into the container size measured once after the first layout. Saving draws mainLayout into a
 * bitmap, writes it as a PNG and opens QuoreSave with the file path.
 */
package com.CymeFen.BackgroundEraser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CymeFen.BackgroundEraser.QuoreOther.NetworkUtils;
import com.CymeFen.BackgroundEraser.adapter.DrawableGalleryAdapter;
import com.CymeFen.BackgroundEraser.adapter.FileGalleryAdapter;
import com.CymeFen.BackgroundEraser.adapter.ImageItem;
import com.CymeFen.BackgroundEraser.adapter.RecyclerItemClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QuoreBackgroundSet extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    RelativeLayout mainLayout;
    RelativeLayout backTopLayout;
    ImageView backgroundImage;
    StickerView stickerView;
    Button backgroundButton;
    Button addImageButton;
    Button saveButton;
    RelativeLayout backgroundGalleryLayout;
    RelativeLayout addImageGalleryLayout;
    RelativeLayout searchLayout;
    RecyclerView backgroundGallery;
    RecyclerView addImageGallery;
    Bitmap baseBitmap;
    Sticker currentSticker;
    SeekBar alphaSeekBar;
    ProgressDialog loadingDialog;
    ArrayList<ImageItem> searchResults;
    ListView searchListView;
    ProgressDialog progressDialog;
    Bitmap defaultBitmap;
    Bitmap currentBitmap;
    /**
     * Request code for the gallery chooser; onActivityResult matches it to tell a picked image
     * apart from a result with UCrop.REQUEST_CROP.
     */
    int pickImageRequestCode = 123;
    /**
     * Available size for the picture, read in the runnable posted in onCreate; both stay 0 until
     * that runnable runs.
     */
    int containerWidth;
    int containerHeight;
    /**
     * Index 0 is the gallery-picker tile, not a background: tapping position 0 opens the chooser,
     * and onCreate starts with index 1. The same array feeds backgroundAdapter, so list positions
     * map straight to indexes here.
     */
    int[] backgroundIds = {
            R.drawable.gallary,
            R.drawable.back1,
            R.drawable.back2,
            R.drawable.back3,
            R.drawable.back4,
            R.drawable.back5,
            R.drawable.back6,
            R.drawable.back7,
            R.drawable.back8,
            R.drawable.back9,
            R.drawable.back10,
            R.drawable.back11,
            R.drawable.back12,
            R.drawable.back13,
            R.drawable.back14,
            R.drawable.back15,
            R.drawable.back16,
            R.drawable.back17,
            R.drawable.back18,
            R.drawable.back19,
            R.drawable.back20,
    };
    DrawableGalleryAdapter backgroundAdapter;
    /**
     * Replaced in onCreate by the PNGs found in the app's folder; positions in addImageGallery
     * index into this list.
     */
    List<File> imageFiles = new ArrayList<>();
    FileGalleryAdapter fileAdapter;

    /**
     * Lists only the directory's own files, with no recursion, whose names end in ".png"
     * (case-sensitive). listFiles returns null when the path is not a readable directory, and that
     * case yields an empty list.
     */
    private List<File> listPngFiles(File dirFile) {
        List<File> res = new ArrayList<>();
        File[] files = dirFile.listFiles();
        if (files == null) {
            return res;
        }
        for (File file:files) {
            if (!file.isDirectory() && file.getName().endsWith(".png")) {
                res.add(file);
            }
        }
        return res;
    }


    /**
     * Returns null if the app folder cannot be created. Names have second resolution, so two saves
     * in the same second map to the same file.
     */
    private File createOutputFile() {

        String folderpath = Environment.getExternalStorageDirectory()
                + "/"+getResources().getString(R.string.app_name);
        File mediaStorageDir = new File(folderpath);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The pattern has second resolution and no explicit locale, giving names of the form
        // img_-ddMMyyyy_HHmmss.png in the folder named after app_name.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String mImageName="img_-"+ timeStamp+'.'+ "png";

        return new File(mediaStorageDir.getPath() + File.separator + mImageName);
    }

    /**
     * UCrop.getError reads the Throwable the crop screen put in the result intent; when there is
     * none, a generic message is shown instead.
     */
    private void showCropError(Intent data) {
        Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "unexpected_error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the full cropped bitmap from the output Uri and refits the layout to it. If loading
     * throws, currentBitmap keeps its previous value and only a toast is shown.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        Log.e("resultUri",""+resultUri);
        if (resultUri != null) {
            try {
                currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                updateImageSize();
            } catch (Exception e) {
                Toast.makeText(this,"Failed To Crop",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Failed To Crop", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Does nothing unless the input method is active and a view has focus, because the keyboard is
     * dismissed through that view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        if(imm.isActive()) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
    /**
     * Draws the layout at its current size, which updateImageSize has set to the fitted picture
     * size, so the output matches what is on screen. RGB_565 has no alpha channel, so any
     * transparent area comes out opaque.
     */
    private Bitmap captureMainLayout() {
        Bitmap bitmap=Bitmap.createBitmap(mainLayout.getWidth(),mainLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas=new Canvas(bitmap);
        mainLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Sets delete, zoom and flip handlers on the sticker view. It is called before each sticker is
     * added, both for the first cut-out and for every file-gallery tap.
     */
    private void addStickerIcons() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon,flipIcon));
    }
    /**
     * The crop result is written to a timestamped JPEG in the cache directory. UCrop returns to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = "crop_"+timestamp()+".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        UCrop.Options options = new UCrop.Options();
        options.b(Color.parseColor("#ffffff"));
        uCrop.withOptions(options);
        uCrop.start(this);
    }
    /**
     * Writes the bitmap to a new file under the app folder and returns its path. Returns null if
     * the folder could not be made or the file could not be written.
     */
    private String saveBitmap(final Bitmap bitmap) {
        String savePath = null;
        File pictureFile = createOutputFile();
        if (pictureFile == null) {
            Log.e("save", "Error creating media file, check storage permissions: ");
            return savePath;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            savePath = pictureFile.toString();
        } catch (FileNotFoundException e) {
            Log.e("save1", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.e("save2", "Error accessing file: " + e.getMessage());
        }
        return savePath;
    }
    /**
     * The banner is added to adCon at once, but adCon is made visible only in onAdLoaded; a failed
     * load leaves the container's visibility unchanged.
     */
    public void loadBannerAd(final RelativeLayout adCon, Context context) {
        final AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.ads_bnr));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adCon.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adCon.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }
    void setupListeners() {
        // Tapping the area behind the picture, or the sticker view itself, closes all three bottom
        // panels.
        backTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundGalleryLayout.setVisibility(View.GONE);
                addImageGalleryLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
            }
        });

        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundGalleryLayout.setVisibility(View.GONE);
                addImageGalleryLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
            }
        });

        backgroundGallery.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 opens a chooser for any image type; the chosen Uri comes back to
                // onActivityResult with pickImageRequestCode and is then cropped.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
                } else {
                    currentBitmap.recycle();
                    currentBitmap = BitmapFactory.decodeResource(getResources(), backgroundIds[position]);
                    updateImageSize();
                }
            }
        }));

        addImageGallery.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Decodes as ARGB_8888 so the PNG's transparency is kept in the sticker; each tap
                // adds a new sticker rather than replacing one.
                File imageFile = imageFiles.get(position);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.toString(), options);

                addStickerIcons();
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                stickerView.addSticker(new DrawableSticker(drawable));
            }
        }));

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar acts on currentSticker, which is the one set in onCreate's posted
                // runnable or the last sticker touched or clicked.
                currentSticker.setAlpha(progress);
                stickerView.y(currentSticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                // Touch-down and click both update currentSticker, so the alpha bar follows
                // whichever sticker the user last handled.
                currentSticker = sticker;
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                currentSticker = sticker;
                Log.e("sticker","click");
            }
            @Override public void onStickerZoomFinished(@NonNull Sticker sticker) { }
            @Override public void onStickerFlipped(@NonNull Sticker sticker) { }
            @Override public void onStickerAdded(Sticker sticker) { }
            @Override public void onStickerDeleted(Sticker sticker) { }
            @Override public void onStickerDragFinished(Sticker sticker) { }
        });
    }



    // BitmapLoadTask AsyncTask
    private class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        Boolean loadSucceeded = true;
        @Override
        protected Bitmap doInBackground(String... strings) {
            String imageUrl = strings[0];

            try {
                InputStream inputStream = new URL(imageUrl).openStream();
                currentBitmap = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                Log.e("error asty",""+e);
                loadSucceeded = false;
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if(loadSucceeded){
                updateImageSize();
                loadingDialog.dismiss();
            }
            else{
                loadingDialog.dismiss();
                Toast.makeText(QuoreBackgroundSet.this,"Image Load Error",Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(QuoreBackgroundSet.this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setIndeterminate(false);
            loadingDialog.show();
        }
    }


    /**
     * Fits the bitmap inside the container while keeping its aspect ratio by using the smaller of
     * the two scale factors. For example, a 2000x1000 bitmap in a 1080x1500 container gives 0.54
     * and 1.5, so 0.54 is used and the views become 1080x540. The layout, the image and the
     * sticker view all get the same size so that stickers line up with the background and the
     * capture matches it.
     */
    void updateImageSize() {

        float scale = (float) containerWidth / currentBitmap.getWidth();
        float scale1 = (float) containerHeight / currentBitmap.getHeight();
        if (scale > scale1) {
            scale = scale1;
        }

        int ww = (int) (scale * currentBitmap.getWidth());
        int hh = (int) (scale * currentBitmap.getHeight());

        Log.e("ww",""+ww);
        Log.e("hh",""+hh);


        mainLayout.getLayoutParams().width = ww;
        mainLayout.getLayoutParams().height = hh;

        backgroundImage.getLayoutParams().width = ww;
        backgroundImage.getLayoutParams().height = hh;

        stickerView.getLayoutParams().width = ww;
        stickerView.getLayoutParams().height = hh;

        backgroundImage.setImageBitmap(currentBitmap);
    }

    String timestamp() {
        // Locale.US keeps the digits ASCII whatever the device locale; names have second
        // resolution.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
        return dateFormat.format(new Date());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Branch order matters: a picked image goes to the crop screen, a crop result other than
        // RESULT_ERROR is handled next, and only a crop error reaches the last branch.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            Uri imageUri = intent.getData();
            startCrop(imageUri);
        }else if (UCrop.REQUEST_CROP == requestCode && resultCode != UCrop.RESULT_ERROR) {
            Log.e("REQUEST_CROP","69");
            // Any other result code but RESULT_OK and the crop error is treated as a cancel.
            if (resultCode == RESULT_OK) {
                Log.e("data",""+intent);
                handleCropResult(intent);
            }
            else{
                Log.e("data","cancle");
            }
        } else if (UCrop.REQUEST_CROP == requestCode) {
            showCropError(intent);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The two panel buttons show one panel and hide the others; save hides all panels and locks
     * the sticker view before capturing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addimg:

                backgroundGalleryLayout.setVisibility(View.GONE);
                addImageGalleryLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);

                break;
            case R.id.btn_background:

                backgroundGalleryLayout.setVisibility(View.VISIBLE);
                addImageGalleryLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                break;

            case R.id.save:


                backgroundGalleryLayout.setVisibility(View.GONE);
                addImageGalleryLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                stickerView.setLocked(true);
                // Posting runs the capture later on the UI thread, after this click handler
                // returns and the panel and lock changes have been made.
                mainLayout.post(new Runnable() {
                    @Override
                    public void run() {

                        // savepath is null if the image could not be saved, and QuoreSave
                        // receives it as is.
                        String savepath = saveBitmap(captureMainLayout());

                        Intent intent = new Intent(QuoreBackgroundSet.this, QuoreSave.class);
                        intent.putExtra("path",savepath);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_background);
        // The banner is only requested when a network is available; otherwise the ad container is
        // left as the layout defines it.
        if (NetworkUtils.isNetworkAvailable(getBaseContext())){
            RelativeLayout adCon = findViewById(R.id.bnr);
            loadBannerAd(adCon,context);
        }

        mainLayout = findViewById(R.id.mainRL);
        backTopLayout = findViewById(R.id.back_top);
        backgroundImage = findViewById(R.id.background_img);
        stickerView = findViewById(R.id.sticker_view);
        backgroundGallery = findViewById(R.id.back_Gallary);
        addImageGallery = findViewById(R.id.add_img_Gallary);
        backgroundGalleryLayout = findViewById(R.id.back_Gallary_RL);
        addImageGalleryLayout = findViewById(R.id.add_img_Gallary_RL);
        searchLayout = findViewById(R.id.img_serch_RL);

        backgroundButton = findViewById(R.id.btn_background);
        backgroundButton.setOnClickListener(this);
        addImageButton = findViewById(R.id.btn_addimg);
        addImageButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        alphaSeekBar = findViewById(R.id.seek_stick_alpha);

        // The initial background is backgroundIds[1], because index 0 is the picker tile.
        defaultBitmap = QuoreEraser.erasedBitmap;
        currentBitmap = BitmapFactory.decodeResource(getResources(), backgroundIds[1]);

        // Sizes are read only after layout, since getWidth and getHeight are 0 before it.
        // containerWidth and containerHeight must be set before updateImageSize runs, and the
        // cut-out sticker must be added before currentSticker is read from the view.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {

                containerWidth = mainLayout.getWidth();
                containerHeight = mainLayout.getHeight();

                updateImageSize();
                addStickerIcons();

                BitmapDrawable drawable = new BitmapDrawable(getResources(), defaultBitmap);
                stickerView.addSticker(new DrawableSticker(drawable));
                baseBitmap = defaultBitmap;
                currentSticker = stickerView.getCurrentSticker();
            }
        });

        // The PNGs in this folder become the choices in the add-image gallery; mkdir's result is
        // not checked, and a missing folder just gives an empty list.
        File myDir = new File(Environment.getExternalStorageDirectory(), ".Image Eraser");
        myDir.mkdir();
        List<File> img= listPngFiles(myDir);
        Log.e("adapter",""+img.size());
        imageFiles=img;
        for(int i=img.size(); i<0;i--) {
            Log.e("list="+i,"==="+imageFiles.get(i));
            imageFiles.add(img.get(i));
        }

        backgroundAdapter = new DrawableGalleryAdapter(this, backgroundIds);
        LinearLayoutManager lay = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        backgroundGallery.setHasFixedSize(true);
        backgroundGallery.setLayoutManager(lay);
        backgroundGallery.setItemAnimator(new DefaultItemAnimator());
        backgroundGallery.setAdapter(backgroundAdapter);

        fileAdapter = new FileGalleryAdapter(this, imageFiles);
        LinearLayoutManager lay_addImg = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addImageGallery.setHasFixedSize(true);
        addImageGallery.setLayoutManager(lay_addImg);
        addImageGallery.setItemAnimator(new DefaultItemAnimator());
        addImageGallery.setAdapter(fileAdapter);
        setupListeners();

        addImageGalleryLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);

        searchListView = findViewById(R.id.img_serach_Gallary);

        LinearLayoutManager lay_search = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addImageGallery.setHasFixedSize(true);
        addImageGallery.setLayoutManager(lay_search);
        addImageGallery.setItemAnimator(new DefaultItemAnimator());
        hideKeyboard(this);

        // Taps look up the URL in searchResults at the tapped position and hand it to
        // BitmapLoadTask, which replaces the background when the download finishes.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                String imageUrl = searchResults.get(position).getUrl();
                progressDialog.show();
                new BitmapLoadTask().execute(imageUrl);
                updateImageSize();
                progressDialog.dismiss();
                Log.e("dfgg=",""+imageUrl);
            }
        });


        // Created after the listener that uses it is registered, but before any tap can reach that
        // listener, since taps are only handled after onCreate returns.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);

    }
}
