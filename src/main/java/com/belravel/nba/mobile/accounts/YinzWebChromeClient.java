/*
 * Connects a WebView's browser-side requests to Android: page permission prompts for the camera,
 * geolocation prompts, file and picture choosers, new-window requests and console output. Both
 * constructors register one permission launcher whose result answers whichever of the stored media
 * request or geolocation callback is set. Each request method clears the other kind before
 * launching, so only the most recent prompt is held. File and camera choosers are started with
 * startActivityForResult, and their ValueCallbacks and the picture Uri are stored in fields
 * exposed through getters; this class never calls those callbacks itself. New windows are not
 * opened but turned into an in-app feature link and handed to YCUrlResolver.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class YinzWebChromeClient extends WebChromeClient {

    /**
     * Request codes that tell the file chooser result (CHOOSE_FILE_REQUEST_CODE) apart from the
     * picture result (PICTURE_CAPTURE_REQUEST_CODE) when the host receives activity results.
     */
    public static final int CHOOSE_FILE_REQUEST_CODE = 666;
    public static final int PICTURE_CAPTURE_REQUEST_CODE =99;
    /**
     * Holds the page's callback for the picture flow when camera capture is enabled; set by
     * onShowFileChooser and exposed through getCameraCaptureCallback.
     */
    protected ValueCallback<Uri[]> cameraCaptureCallback = null;
    /**
     * Single-Uri callback form; this class only stores and returns it and never sets it on its
     * own.
     */
    protected ValueCallback<Uri> oldApiCameraCaptureCallback = null;
    private ValueCallback<Uri[]> fileChooserCallback;

    /**
     * Content Uri from the app's file provider where the camera app is told to write the photo;
     * exposed through getCurrentPictureUrl.
     */
    private Uri currentPictureUrl;

    private Activity activity;
    /**
     * Set only through setFragment. When it is non-null, the camera-capture path opens an image
     * picker from the fragment instead of the camera.
     */
    private Fragment fragment;
    private boolean enableGeo;
    private boolean enableCameraCapture;
    /**
     * The pending geolocation answer and its origin, alongside the pending media request below;
     * the request methods set at most one kind at a time, and the launcher result reads both.
     */
    GeolocationPermissions.Callback locationPermissionRequest;
    String locationPermissionOrigin;
    PermissionRequest permissionRequest;
    final ActivityResultLauncher<String> requestPermissionLauncher;

    public YinzWebChromeClient(ComponentActivity activity, boolean enableGeo, boolean enableCameraCapture){
        this.activity = activity;
        this.enableGeo = enableGeo;
        this.enableCameraCapture = enableCameraCapture;
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // client has to be built while the host is being created. The result grants or denies
        // whichever pending request is non-null; false as the third invoke argument means the
        // geolocation decision is not retained.
        requestPermissionLauncher =
                activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {
                        if(permissionRequest != null) {
                            permissionRequest.grant(permissionRequest.getResources());
                        }
                        if(locationPermissionRequest != null) {
                            locationPermissionRequest.invoke(locationPermissionOrigin, true, false);
                        }
                    } else {
                        if(permissionRequest != null) {
                            permissionRequest.deny();
                        }
                        if(locationPermissionRequest != null) {
                            locationPermissionRequest.invoke(locationPermissionOrigin, false, false);
                        }
                    }
                });
    }

    public YinzWebChromeClient(Fragment fragment, boolean enableGeo, boolean enableCameraCapture){
        // requireActivity throws IllegalStateException if the fragment is not attached yet. The
        // fragment itself is not stored here, so setFragment is still needed for the picker path.
        this.activity = fragment.requireActivity();
        this.enableGeo = enableGeo;
        this.enableCameraCapture = enableCameraCapture;
        requestPermissionLauncher =
                fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    if (isGranted) {
                        if(permissionRequest != null) {
                            permissionRequest.grant(permissionRequest.getResources());
                        }
                        if(locationPermissionRequest != null) {
                            locationPermissionRequest.invoke(locationPermissionOrigin, true, false);
                        }
                    } else {
                        if(permissionRequest != null) {
                            permissionRequest.deny();
                        }
                        if(locationPermissionRequest != null) {
                            locationPermissionRequest.invoke(locationPermissionOrigin, false, false);
                        }
                    }
                });
    }

    public void setCameraCaptureCallback(ValueCallback<Uri[]> cameraCaptureCallback){
        this.cameraCaptureCallback = cameraCaptureCallback;
    }

    public ValueCallback<Uri[]> getCameraCaptureCallback(){
        return this.cameraCaptureCallback;
    }

    public void setOldApiCameraCaptureCallback(ValueCallback<Uri> oldApiCameraCaptureCallback){
        this.oldApiCameraCaptureCallback = oldApiCameraCaptureCallback;
    }

    public ValueCallback<Uri> getOldApiCameraCaptureCallback(){
        return this.oldApiCameraCaptureCallback;
    }

    public void setFileChooserCallback(ValueCallback<Uri[]> fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public ValueCallback<Uri[]> getFileChooserCallback(){
        return fileChooserCallback;
    }

    public void setCurrentPictureUrl(Uri currentPictureUrl) {
        this.currentPictureUrl = currentPictureUrl;
    }

    public Uri getCurrentPictureUrl() {
        return currentPictureUrl;
    }

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        DLog.v("JS Console: "+consoleMessage.message() +" -- From line "
                + consoleMessage.lineNumber() + " of "
                + consoleMessage.sourceId() );
        // Returning true marks the message as handled, so the WebView does not log it again
        // itself.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String permission = null;
        // Only the first requested resource decides which Android permission is checked, yet a
        // grant covers every resource in the request.
        switch(request.getResources()[0]) {
            case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                permission = android.Manifest.permission.CAMERA;
                break;
            case PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID:
                // A WebView resource with no matching manifest permission, so it is granted directly.
                request.grant(request.getResources());
                return;
            default:
                // An unknown resource is logged to Crashlytics and leaves permission null, so the
                // check below is skipped.
                FirebaseCrashlytics.getInstance().recordException(new Exception("unknown permission: "+request.getResources()[0]));
                break;
        }

        if(!TextUtils.isEmpty(permission)) {
            // If the permission is already granted, the request is answered at once without
            // showing a system prompt.
            if (ContextCompat.checkSelfPermission(this.activity, permission) ==
                    PackageManager.PERMISSION_GRANTED) {
                request.grant(request.getResources());
            } else {
                // Drop any outstanding location request so the result only answers this one
                permissionRequest = request;
                locationPermissionRequest = null;
                locationPermissionOrigin = null;
                requestPermissionLauncher.launch(permission);
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Geolocation prompts are handled only when enableGeo was passed to the constructor.
        if(enableGeo) {
            DLog.v("Calling back onGeoLocationPermissionShowPrompt: origin: "+origin);
            if (ContextCompat.checkSelfPermission(this.activity, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                // true allows the origin; false means the choice is not retained, so the page's
                // next request comes through here again.
                callback.invoke(origin, true, false);
            } else {
                // Drop any outstanding media permission request so the result only answers this one
                permissionRequest = null;
                locationPermissionRequest = callback;
                locationPermissionOrigin = origin;
                requestPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
            fileChooserParams) {
        if(this.enableCameraCapture) {
            // The page's callback is stored before anything is launched; the result of either
            // branch arrives under PICTURE_CAPTURE_REQUEST_CODE.
            this.cameraCaptureCallback = filePathCallback;

            // A fragment set through setFragment takes priority and gets a gallery picker limited
            // to images; only when there is no fragment does the activity open the camera.
            if (this.fragment != null) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                this.fragment.startActivityForResult(Intent.createChooser(i,"Select Picture"), PICTURE_CAPTURE_REQUEST_CODE);
            } else if (this.activity != null) {

                Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                Calendar c = Calendar.getInstance();
                c.getTime();

                // The photo file is named by time of day; for example, 14:05:09 gives
                // "140509.jpg", so captures at the same second, even on different days, share a
                // name.
                SimpleDateFormat df = new SimpleDateFormat("HHmmss");
                String formattedDate = df.format(c.getTime());
                // The camera app writes the picture through the app's file provider, into the app's
                // own pictures folder (a file:// URI in the intent is refused from Android 7).
                File photo = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), formattedDate + ".jpg");
                // The authority is the package name plus ".fileprovider", which must match a
                // provider declared in the manifest, or getUriForFile throws
                // IllegalArgumentException.
                currentPictureUrl = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", photo);
                captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, currentPictureUrl);
                this.activity.startActivityForResult(captureIntent, PICTURE_CAPTURE_REQUEST_CODE);
            }
            // Returning true tells the WebView the callback will be answered later rather than by
            // the default handling.
            return  true;
        } else {
            if(activity != null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                if(fileChooserParams.getAcceptTypes().length > 0) {
                    if(fileChooserParams.getAcceptTypes()[0].isEmpty()) {
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    } else {
                        intent.setType(fileChooserParams.getAcceptTypes()[0]);
                    }
                } else {
                    intent.setType("*/*");
                }
                Intent sIntent = Intent.createChooser(intent, "File");
                activity.startActivityForResult(sIntent, CHOOSE_FILE_REQUEST_CODE);
                // Stored after the picker is started and exposed through getFileChooserCallback.
                fileChooserCallback = filePathCallback;
                return true;
            }
        }
        // Reached only when camera capture is off and there is no activity; the default
        // WebChromeClient returns false, which the WebView treats as not handled.
        return super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
    }

    @Override
    public boolean onCreateWindow(WebView parent, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The hit test extra holds the target of the touched link, which becomes the url
        // parameter.
        String url = parent.getHitTestResult().getExtra();
        String yurl = "yc://feature/WEB";
        // appendQueryParameter percent-encodes the value, so a target containing ? or & stays one
        // parameter; for example, a=b&c becomes a%3Db%26c.
        yurl = Uri.parse(yurl).buildUpon()
                .appendQueryParameter("url", url)
                .build().toString();
        YCUrl ycUrl = new YCUrl(yurl);
        YCUrlResolver.get().resolveUrl(ycUrl, parent.getContext());
        // Returning false tells the WebView that no new window was created, so resultMsg is left
        // unused and the link opens only through the resolver.
        return false;
    }
}
