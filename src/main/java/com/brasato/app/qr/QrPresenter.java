/*
 * Reads an app ID and an optional tenant name out of scanned QR text, where each value is wrapped
 * in XML-like tags. It saves them to storage and tells the scanning screen either to stop and move
 * to login or to report a bad code. Only the app ID decides success. A missing tenant name leaves
 * the stored one unchanged.
 */
package com.brasato.app.qr;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.presenters.BasePresenter;
import com.brasato.app.storage.SpStorage;
import com.brasato.app.views.BaseView;

public class QrPresenter extends BasePresenter<QrPresenter.QrView> {

    public interface QrView extends BaseView {
        void stopDetection();

        void showWrongQrMessage();

        void moveToLoginActivity();
    }

    private static final String APPID_TAG = "<AppID>";
    private static final String TENANT_NAME_TAG = "<TenantName>";

    public QrPresenter(ApiInterface ai, SpStorage sp) {
        super(ai, sp);
    }

    public void onQrCodeDetected(String qrCode) {
        QrView view = getView();
        String appId = getAppIdFromQrCode(qrCode);
        if (appId != null) {
            saveTenantName(qrCode);
            storage.saveAppId(appId);
            if (view != null) {
                view.stopDetection();
                view.moveToLoginActivity();
            }
        } else {
            if (view != null) {
                view.showWrongQrMessage();
            }
        }
    }

    private void saveTenantName(String qrCode) {
        String tenantName = getTenantName(qrCode);
        if (tenantName != null) {
            storage.saveTenantName(tenantName);
        }
    }


    public String getAppIdFromQrCode(String qrCode) {
        return getTextBetweenTags(qrCode, APPID_TAG, getCloseTag(APPID_TAG));
    }

    public String getTenantName(String qrCode) {
        return getTextBetweenTags(qrCode, TENANT_NAME_TAG, getCloseTag(TENANT_NAME_TAG));
    }

    private String getTextBetweenTags(String in, String openTag, String closeTag) {
        if (in == null) return null;
        int openTagStartIndex = in.indexOf(openTag);
        int closeTagStartIndex = in.indexOf(closeTag);

        String res = null;
        if (openTagStartIndex >= 0 && closeTagStartIndex >= 0 && closeTagStartIndex > openTagStartIndex) {
            try {
                // Each close tag is its open tag plus one slash, so skipping closeTag.length() - 1
                // characters skips exactly the open tag. For "<AppID>abc</AppID>" the open tag is
                // at 0 and the close tag at 10, and substring(7, 10) gives "abc".
                res = in.substring(openTagStartIndex + closeTag.length() - 1, closeTagStartIndex);
            } catch (Throwable th) {
                return null;
            }
        }
        // Empty text between the tags counts as absent, so callers only ever see null or a
        // non-empty value.
        return (res != null && res.length() > 0) ? res : null;
    }


    private String getCloseTag(String tag) {
        if (tag == null) return null;

        return tag.replace("<", "</");
    }

}
