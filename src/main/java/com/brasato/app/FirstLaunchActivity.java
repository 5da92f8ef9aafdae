/*
 * Lets the user supply a QR code, either by opening the camera scanner or by picking a gallery
 * image that is decoded here with ZXing. The decoded text goes to the QrPresenter. On creation the
 * activity injects storage and the presenter, jumps to login if a code was already accepted, then
 * binds views and attaches itself as the presenter's view. Each button first checks its runtime
 * permissions. When they are missing it requests them, and onRequestPermissionsResult resumes the
 * same path once the first permission is granted.
 */
package com.brasato.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.orhanobut.logger.Logger;
import com.brasato.app.qr.QrPresenter;
import com.brasato.app.qr.QrScanActivity;
import com.brasato.app.storage.SpStorage;

import java.io.InputStream;

import javax.inject.Inject;

public class FirstLaunchActivity extends SpBaseActivity implements QrPresenter.QrView {

    /**
     * Null until the injection call in onCreate, so onCreate must not read it before that call.
     */
    @Inject
    SpStorage storage;
    @Inject
    QrPresenter presenter;

    /**
     * Requested together, and isPermissionsForCameraGranted requires both of them before the
     * scanner opens.
     */
    private static final String[] CAMERA_PERMS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] STORAGE_PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The three codes must stay distinct, because onRequestPermissionsResult and onActivityResult
     * route purely on these values.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 103;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 104;
    private static final int REQUEST_PICK_GALLERY_CODE = 105;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSpApp().getNetComponent().inject(this);
        // moveWithoutHistoryTo calls finish(), which does not stop onCreate, so the layout is
        // still set and the presenter still attached before the activity closes.
        if(storage.isQrCodeAcceptedAlready()) moveToLoginActivity();
        setContentView(R.layout.activity_qrcode);
        // Must follow setContentView, since the binding looks up the buttons by id in the inflated
        // layout.
        ButterKnife.bind(this);
        presenter.attachView(this);

    }


    @OnClick(R.id.btn_qr_code_scan)
    public void onScanQrCodeClicked() {
        if(isPermissionsForCameraGranted(this)) {
            moveToScanCodeActivity();
        } else {
            requestPermissionForCamera(this);
        }
    }

    @OnClick(R.id.btn_gallery)
    public void onGalleryClicked() {
        Logger.d("on from gallery clicked");
        if(isPermissionsForGalleryGranted(this)) {
            moveToGallery();
        } else {
            requestPermissionForGallery(this);
        }
    }

    @Override
    public void moveToLoginActivity() {
        // Starts LoginActivity with clear-top flags and finishes this activity, so Back does not
        // return to the QR screen.
        moveWithoutHistoryTo(LoginActivity.class);
    }

    private void moveToGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back through onActivityResult under REQUEST_PICK_GALLERY_CODE.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_qr_image)),
                REQUEST_PICK_GALLERY_CODE);
    }


    public void requestPermissionForGallery(Activity context) {
        // Once the user has denied before, the system reports that a rationale is due; this call
        // then shows only a toast and does not request again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(context, R.string.gallery_permission, Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(context, STORAGE_PERMS, STORAGE_PERMISSION_REQUEST_CODE);
        }
    }


    /**
     * Returns true only when both read and write storage are granted.
     */
    public static boolean isPermissionsForGalleryGranted(Activity context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForCamera(Activity context) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
            Toast.makeText(context, R.string.cemera_permission_not_acepted, Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(context, CAMERA_PERMS, CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    private void moveToScanCodeActivity() {
        startActivity(new Intent(this, QrScanActivity.class));
    }

    public boolean isPermissionsForCameraGranted(Activity context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // An empty array means the request was cancelled. Only the first entry is checked,
                // which is CAMERA here and READ_EXTERNAL_STORAGE in the storage case.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                moveToScanCodeActivity();
                break;

            case STORAGE_PERMISSION_REQUEST_CODE:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                moveToGallery();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns a code other than RESULT_OK and is ignored.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_GALLERY_CODE:
                    onSelectFromGalleryResult(data);
                    break;
            }
        }
    }


    /**
     * Any failure, from a code that cannot be found or decoded up to any other throwable, ends in
     * the wrong-QR toast.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = getBitmapFromGalleryIntent(data);
        // On a stream-open failure getBitmapFromGalleryIntent has already shown the message.
        if(bm==null) return;
        try {
            Result res = getQrScanResult(bm);
            Logger.d("qr code from picked image: " + res.getText());
            presenter.onQrCodeDetected(res.getText());
        } catch (Throwable tr) {
            tr.printStackTrace();
            showWrongQrMessage();
        }
    }

    /**
     * Opens the content URI, decodes it into a bitmap and then closes the stream. A failure to
     * close is only logged and does not discard the bitmap.
     */
    private Bitmap getBitmapFromGalleryIntent(Intent data) {
        Uri imageUri = data.getData();
        InputStream imageStream = null;
        try {
            imageStream = getContentResolver().openInputStream(imageUri);
        } catch (Throwable tr) {
            tr.printStackTrace();
            showWrongQrMessage();
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
        try {
            imageStream.close();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return bitmap;
    }

    private Result getQrScanResult(Bitmap bitmap) throws NotFoundException, ChecksumException, FormatException {
        // Holds one ARGB int per pixel, so a 640x480 image gives 307200 entries.
        int[] intArray = new int[bitmap.getWidth()*bitmap.getHeight()];
        //copy pixel data from the Bitmap into the 'intArray' array
        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Converts ARGB to luminance and applies HybridBinarizer's local thresholding. The reader
        // has no hints, so it tries every format it supports, not only QR.
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        Reader reader = new MultiFormatReader();
        // Throws NotFoundException when no code is located, and ChecksumException or
        // FormatException when a code is found but cannot be read.
        return reader.decode(binaryBitmap);
    }

    @Override
    public void showWrongQrMessage() {
        Toast.makeText(this, R.string.error_qr_gallery_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopDetection() {

    }
}
