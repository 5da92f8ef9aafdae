/*
 * Robolectric tests of first-launch onboarding, where the tenant's app id comes from a QR code and
 * a password then opens the home screen. A code reaches the app by one of two paths: a test calls
 * the scanner activity's read callback directly, or it hands the first-launch activity a gallery
 * picker result whose content URI holds a PNG drawn with ZXing. Each test then checks the stored
 * values, the latest toast or dialog text, and which activity is started next. The shared helpers
 * such as app(), storage(), click(), followTo() and login() come from AppTestSupport.
 */
package com.brasato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.brasato.app.home.HomeActivity;
import com.brasato.app.qr.QrScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** The tenant QR code from the camera or a gallery image, then the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrOnboardingTest extends AppTestSupport {

    /**
     * Holds both tags the scan tests expect to be parsed: the app id "NS-APP-1" and the tenant
     * name "North Steel".
     */
    private static final String QR_TEXT = "<AppID>NS-APP-1</AppID><TenantName>North Steel</TenantName>";

    /**
     * setup() runs the activity through create, start and resume, so its views exist and click
     * handlers are wired before a test touches them.
     */
    private static FirstLaunchActivity start() {
        return Robolectric.buildActivity(FirstLaunchActivity.class).setup().get();
    }

    @Test
    public void scannedCodeStoresTheTenantAndOpensLogin() {
        // The camera feature and permissions are granted before the activity starts, so the scan
        // button opens the scanner instead of asking for permission, unlike
        // scanWithoutCameraPermissionAsksForIt.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstLaunchActivity first = start();

        click(first.findViewById(R.id.btn_qr_code_scan));
        QrScanActivity scan = followTo(first, QrScanActivity.class);
        // Calls the read callback directly with the decoded text, in place of a real camera frame.
        scan.onQRCodeRead(QR_TEXT, null);

        LoginActivity login = followTo(scan, LoginActivity.class);
        assertEquals("NS-APP-1", storage().getAppId());
        // The login screen shows the tenant name with a "Name: " prefix.
        assertEquals("Name: North Steel", login.tenantName.getText().toString());
    }

    @Test
    public void scannedTextWithoutAppIdShowsWrongCodeAndStays() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Builds the scanner on its own, without going through first launch.
        QrScanActivity scan = Robolectric.buildActivity(QrScanActivity.class).setup().get();

        scan.onQRCodeRead("<TenantName>North Steel</TenantName>", null);

        assertEquals(app().getString(R.string.error_qr_scan_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        // An app id that was never saved reads back as an empty string, not null.
        assertEquals("", storage().getAppId());
    }

    @Test
    public void scanWithoutCameraPermissionAsksForIt() {
        // No permissions are granted here, so the click must end in a permission request rather
        // than a new activity.
        FirstLaunchActivity first = start();

        click(first.findViewById(R.id.btn_qr_code_scan));

        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void galleryImageWithCodeOpensLogin() throws Exception {
        FirstLaunchActivity first = pickFromGallery(qrImage(QR_TEXT));

        followTo(first, LoginActivity.class);
        assertEquals("NS-APP-1", storage().getAppId());
        assertEquals("North Steel", storage().getTenantName());
    }

    @Test
    public void galleryImageWithoutCodeShowsWrongCode() throws Exception {
        // A plain white image holds no QR code, so decoding must fail.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        FirstLaunchActivity first = pickFromGallery(blank);

        assertEquals(app().getString(R.string.error_qr_gallery_message), ShadowToast.getTextOfLatestToast());
        assertEquals("", storage().getAppId());
    }

    /**
     * Clicks the gallery button, expects a chooser started for a result, then answers it with
     * RESULT_OK and a content URI whose stream holds the image as PNG.
     */
    private FirstLaunchActivity pickFromGallery(Bitmap image) {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstLaunchActivity first = start();
        click(first.findViewById(R.id.btn_gallery));
        ShadowActivity.IntentForResult picker = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored and the code's pixels survive
        // exactly.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/qr.png");
        // The registered stream is what the activity gets when it opens this URI through the
        // content resolver.
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The chooser's own intent is passed back so the result is matched to the pending request.
        shadowOf(first).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return first;
    }

    private static Bitmap qrImage(String text) throws Exception {
        // The encoder scales the code to fill 300 by 300 with its quiet zone, so the matrix covers
        // every pixel the loop below reads; a set cell means a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void rightPasswordStoresTenantAndOpensHome() {
        LoginActivity login = login("NS-APP-1", "steel1");

        // Waits for the stored authorised flag instead of checking it right after the login call.
        waitUntil(() -> storage().isUserAuthorized());
        assertEquals("T1", storage().getTenId());
        followTo(login, HomeActivity.class);
    }

    @Test
    public void wrongPasswordShowsInvalidPassword() {
        login("NS-APP-1", "nope");

        String message = dialogMessage();
        // Only the prefix is compared, because the dialog may add more text after the
        // invalid-password string.
        assertTrue(message, message.startsWith(app().getString(R.string.invalid_password)));
        assertEquals(false, storage().isUserAuthorized());
    }

    @Test
    public void emptyPasswordShowsToastAndSendsNothing() {
        LoginActivity login = login("NS-APP-1", "");

        assertEquals(app().getString(R.string.password_is_empty), ShadowToast.getTextOfLatestToast());
        // An empty auth header shows that no credentials were stored for an empty password.
        assertEquals("", storage().getAuthHeader());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedAppIdSkipsQrScreenAndAuthorisedUserSkipsLogin() {
        // A stored app id alone makes first launch go straight to login; the authorised flag set
        // next makes login go straight to home.
        storage().saveAppId("NS-APP-1");
        followTo(start(), LoginActivity.class);

        storage().setUserAuthorized(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        followTo(login, HomeActivity.class);
    }
}
