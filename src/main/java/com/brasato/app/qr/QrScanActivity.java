/*
 * Camera screen that scans QR codes and hands each decoded text to the presenter, which answers
 * through the view callbacks here. Decoding runs only while the screen is resumed. onResume starts
 * the camera and registers this screen as listener; onPause and a successful scan unregister it
 * and stop the camera.
 */
package com.brasato.app.qr;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.widget.Toast;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.orhanobut.logger.Logger;
import com.brasato.app.LoginActivity;
import com.brasato.app.R;
import com.brasato.app.SpBaseActivity;

import javax.inject.Inject;

public class QrScanActivity extends SpBaseActivity implements QRCodeReaderView.OnQRCodeReadListener, QrPresenter.QrView {

    @Inject
    QrPresenter presenter;
    private QRCodeReaderView mydecoderview;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        // Injection must come before attachView, since presenter is null until then.
        getSpApp().getNetComponent().inject(this);

        setContentView(R.layout.activity_qrscan);
        presenter.attachView(this);

        mydecoderview = findViewById(R.id.qrdecoderview);
        initQRLib();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if (text == null) {
            Logger.d("qr code detected is null");
            return;
        }

        Logger.d("qr code detected: " + text);
        // This may be called again for later frames until detection is stopped, so an unreadable
        // code can show its toast repeatedly.
        presenter.onQrCodeDetected(text);
    }

    @Override
    public void showWrongQrMessage() {
        Toast.makeText(this, R.string.error_qr_scan_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopDetection() {
        if (mydecoderview != null) {
            mydecoderview.setOnQRCodeReadListener(null);
            mydecoderview.stopCamera();
        }
    }

    @Override
    public void moveToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the top reuses an existing login screen instead of stacking a new one, and
        // finish removes the scanner from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Registering the listener again is needed because stopDetection in onPause cleared it.
        mydecoderview.startCamera();
        mydecoderview.setOnQRCodeReadListener(this);
    }

    @Override
    protected void onPause() {
        stopDetection();
        super.onPause();
    }

    private void initQRLib() {
        mydecoderview.setOnQRCodeReadListener(this);
        mydecoderview.setQRDecodingEnabled(true);
        // Autofocus is retriggered every 2000 ms.
        mydecoderview.setAutofocusInterval(2000L);
        mydecoderview.setTorchEnabled(true);
        mydecoderview.setFrontCamera();
        mydecoderview.setBackCamera();
    }
}
