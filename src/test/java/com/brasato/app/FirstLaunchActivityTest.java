/*
 * Starts FirstLaunchActivity, checks that the scan button is visible and that both buttons carry
 * their English labels, then draws the whole window into a bitmap and writes it out as a PNG.
 * Native graphics mode gives the drawing real pixels to encode.
 */
package com.brasato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the launcher screen with its two ways to read the tenant QR code. Also the
 * README's start command, which saves the screen as target/first-launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstLaunchActivityTest extends AppTestSupport {

    @Test
    public void startShowsScanAndGalleryButtons() throws Exception {
        FirstLaunchActivity activity = Robolectric.buildActivity(FirstLaunchActivity.class).setup().get();

        Button scan = activity.findViewById(R.id.btn_qr_code_scan);
        Button gallery = activity.findViewById(R.id.btn_gallery);
        assertEquals(View.VISIBLE, scan.getVisibility());
        assertEquals("Scan QR code", scan.getText().toString());
        assertEquals("From gallery", gallery.getText().toString());

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current width and height; ARGB_8888 stores four bytes
        // per pixel, with full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/first-launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value of 100 has no effect on PNG, which is lossless. The only check on
            // the output is that the file is not empty.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
