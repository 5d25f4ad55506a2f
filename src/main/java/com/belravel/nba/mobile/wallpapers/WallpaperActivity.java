/*
 * Shows a list of wallpapers loaded from a data node. After the user confirms a tap, it downloads
 * the image and writes its bytes to a subfolder of the shared pictures directory. The base loading
 * activity drives the flow: populateViews builds the list, loadWithNode parses the data and
 * populate fills the adapter. A tap runs onClick, then a confirm popup, then a WallpaperCache
 * retrieval, then saveWallpaper, which hands the cached bytes to a background thread running
 * saveResultImageSync. Below API 33 the write permission is requested at creation, and refusing it
 * closes the screen.
 */
package com.belravel.nba.mobile.wallpapers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.MediaFileScanner;
import com.belravel.common.android.util.MediaPermissionUtil;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.WallpaperCache;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobileapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists downloadable wallpapers and saves the chosen one to the device's pictures folder
 */

public class WallpaperActivity extends LoadingActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;
    FontTextView mNoWallpapers;
    private WallpaperRecyclerViewAdapter mWallpaperRecyclerViewAdapter;
    private WallpaperData data;

    private static final int REQUEST_TAKE_USER_PHOTO = 1;
    private static final int REQUEST_PICK_USER_PHOTO = 2;
    private static final int REQUEST_SELECT_KEEPSAKE = 3;

    /**
     * Set to NEED_PREVIEW in onCreate and to S4_SAVING when a save starts.
     */
    private State state;

    //Stored preview images:
    private Map<String,Bitmap> previewMap = new TreeMap<>();
    private Bitmap previewPhoto;
    private byte[] resultPhotoBytes;
    private Downloadable selectedKeepsake;
    private Button buttonSelect;
    private Button buttonSubmit;
    private ImageView previewThumb;
    private FontTextView previewText;
    private Bitmap userPhoto;
    private String userPhotoTemporaryPath;
    private Bitmap resultPhoto;
    private FontTextView description;

    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 22;

    private enum State {
        NEED_PREVIEW,
        S0_NEED_PHOTO,
        S1_WAIT_SUBMIT,
        S2_SUBMITTING,
        S3_WAIT_SAVE,
        S4_SAVING
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_wallpapers;
    }

    /**
     * Looks both views up in the current content view, so they are only found once setContentView
     * has run, which is the order populateViews uses.
     */
    private void bind() {
        mRecyclerView = findViewById(R.id.wallpaper_recycler_view);
        mNoWallpapers = findViewById(R.id.no_wallpapers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        state = State.NEED_PREVIEW;
        super.onCreate(savedInstanceState);
        // The permission is requested after super.onCreate, so the activity is created before the
        // system dialog is asked for.
        askPhotoPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the write-storage request code is handled. An empty grantResults array (a cancelled
        // dialog) or a denial finishes the activity, while a grant needs no further action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // all set!
                } else {
                    finish();
                }
            } break;
        }
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.wallpaper_activity);
        bind();


        mWallpaperRecyclerViewAdapter = new WallpaperRecyclerViewAdapter();
        // Stable ids keep row identity across notifyDataSetChanged. setHasFixedSize says adapter
        // changes don't alter the list's own size, and the item view cache holds up to three
        // off-screen rows without rebinding them.
        mWallpaperRecyclerViewAdapter.setHasStableIds(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mWallpaperRecyclerViewAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(3);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        titlebar.setCenterTitle(  R.string.wallpapers_title);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_WALLPAPERS;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Stores the parsed data in the field that populate reads, so populate relies on this
        // having run first.
        data = new WallpaperData(node);
    }

    @Override
    protected void populate() {
        // An empty wallpaper list shows the no-wallpapers label over an empty adapter; otherwise
        // the label is hidden.
        if (data.wallpapers.isEmpty()) {
            mNoWallpapers.setVisibility(View.VISIBLE);
        } else {
            mNoWallpapers.setVisibility(View.GONE);
        }
        mWallpaperRecyclerViewAdapter.setItems(data.wallpapers);
        mWallpaperRecyclerViewAdapter.notifyDataSetChanged();
        mWallpaperRecyclerViewAdapter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row's view carries its Downloadable as a tag. A view without one skips the popup
        // and only reaches super.onClick.
        final Downloadable wallpaper = (Downloadable) v.getTag();

        if (wallpaper != null) {
            Popup.actionPopup(this,
                    getString(R.string.wallpapers_popup_title),
                    getString(R.string.wallpapers_popup_message),
                    new Runnable() {
                        public void run() {
                            WallpaperActivity.this.postShowSpinner();
                            // The wallpaper is passed as the request tag and comes back as tag in
                            // the callback, so the callback saves the same item that was tapped.
                            // The spinner is hidden first, and a null bitmap or tag shows the
                            // download error popup instead of saving.
                            WallpaperCache.retreiveImage(mainHandler, wallpaper.download_url, new ImageCache.ImageCacheListener() {
                                @Override
                                public void onImageRetreived(String url, Bitmap bitmap, Object tag) {
                                    WallpaperActivity.this.postHideSpinner();
                                    Downloadable downloadable = (Downloadable) tag;
                                    if (downloadable != null && bitmap != null) {
                                        WallpaperActivity.this.saveWallpaper(downloadable);
                                    } else {
                                        Popup.popup(WallpaperActivity.this,
                                                getString(R.string.wallpapers_download_error_popup_title),
                                                getString(R.string.wallpapers_download_error_popup_message));
                                    }
                                }
                            }, wallpaper);

                        }
                    },
                    getString(R.string.ok),
                    new Runnable() {
                        // The cancel action is empty, so declining changes no state.
                        public void run() {

                        }
                    },
                    getString(R.string.cancel));
        }
        // Runs for every click, whether or not the view carried a wallpaper.
        super.onClick(v);
    }

    /**
     * Analytics tag, display spinner and save to external storage
     */
    private void saveWallpaper(Downloadable d) {
        state = State.S4_SAVING;

        super.showSpinner();

        String key = getResources().getString(R.string.analytics_event_minor_keepsake_save);
        AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), key);

        // The bytes are read back from WallpaperCache by the same download URL on the calling
        // thread, then written on a new thread so the file I/O stays off the caller. This local
        // shadows the data field.
        final byte[] data = WallpaperCache.cachedBytesForUrl(d.download_url);

        new Thread() {
            @Override
            public void run() {
                WallpaperActivity.this.saveResultImageSync(data);
            }
        }.start();

    }

    private void saveResultImageSync(byte[] resultBytes) {

        // Null bytes mean nothing was cached for the URL. The first error popup is shown and the
        // spinner is hidden here, because returning skips the final postHideSpinner.
        if (resultBytes == null) {
            Popup.popup(this, getString(R.string.wallpapers_save_error_1_popup_title),
                    getString(R.string.wallpapers_save_error_1_popup_message));
            super.postHideSpinner();
            return;
        }

        // Checks if external media/storage is available for read and write
        String state = Environment.getExternalStorageState();
        DLog.v("...External Storage state: " + state);
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;
        // Only MEDIA_MOUNTED gives both flags true. MEDIA_MOUNTED_READ_ONLY and every other state
        // lead to the second error popup, since the write needs both flags.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            // to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        if (mExternalStorageAvailable && mExternalStorageWriteable) {


            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            File subfolder = new File(path, getResources().getString(R.string.media_directory_name));
            // The current time in milliseconds makes each name distinct per save; for example,
            // 12345 gives image12345.jpg in the media subfolder. The .jpg suffix is used whatever
            // format the bytes are in.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            File file = new File(subfolder, "image" + timeStamp + ".jpg");

            try {
                // The result of mkdirs is not checked. If the folder still doesn't exist,
                // FileOutputStream throws an IOException that the catch below handles.
                subfolder.mkdirs();
                DLog.v("...Attempting to save file to : " + file.getAbsolutePath());
                OutputStream fOut = new FileOutputStream(file);
                fOut.write(resultBytes);
                fOut.close();

                // Scanning starts only after the stream is closed, so the scanner is given the
                // complete file.
                MediaFileScanner scanner = new MediaFileScanner(this, file);
                scanner.scanFile();

                // The message is the two string halves joined around the media directory name,
                // with single spaces.
                Popup.popup(this,
                        getString(R.string.wallpapers_save_success_popup_title),
                        getString(R.string.wallpapers_save_success_popup_message_1_of_2)
                        + " "+getResources().getString(R.string.media_directory_name)+" "
                        + getString(R.string.wallpapers_save_success_popup_message_2_of_2));
            } catch (IOException ioe) {
                // On a write failure only a log line is written and no popup is shown. Control
                // then continues to hide the spinner.
                DLog.v("ExternalStorage Error writing " + file + ": " + ioe.getMessage());
            }

        } else {
            DLog.v("Device storage media unavailable: state:" + state);
            Popup.popup(this,
                    getString(R.string.wallpapers_save_error_2_popup_title),
                    getString(R.string.wallpapers_save_error_2_popup_message));
        }
        // Reached after success, a write error or unavailable storage, so the spinner is hidden on
        // every path except the early null return, which hides it itself.
        super.postHideSpinner();
    }

    private void askPhotoPermission() {

        MediaPermissionUtil permUtil = new MediaPermissionUtil(this);

        // TIRAMISU is API 33. From that level on the request is skipped; below it, the request
        // goes out only when MediaPermissionUtil reports the permission not granted, and the
        // answer arrives in onRequestPermissionsResult under request code 22.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !permUtil.checkPhotoFilePermissionGranted()) {
            // The callback method onRequestPermissionsResult gets the
            // result of the request.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }

    }

    @Override
    protected boolean usesRefreshButton()
    {
        // Returning true tells the base loading activity that this screen uses its refresh button.
        return true;
    }


}
