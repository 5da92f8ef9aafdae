/*
 * Asks for a password, skipping straight to HomeActivity when storage already marks the user as
 * authorized. Sign-in builds a Basic authorization header from the stored app id and the typed
 * password and saves it. It then shows a loading dialog and requests the tenant for the app id.
 * Success persists the authorized flag and tenant id and opens the home screen. Failure shows
 * either a connectivity error or an invalid-password error.
 */
package com.brasato.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.app.api.ApiInterface;
import com.brasato.app.home.HomeActivity;
import com.brasato.app.models.TenantDetail;
import com.brasato.app.presenters.SpErrorHandler;
import com.brasato.app.storage.SpStorage;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends SpBaseActivity {

    @Inject
    ApiInterface api;
    @Inject
    SpStorage storage;
    @BindView(R.id.btn_sign_in)
    Button signInBtn;
    @BindView(R.id.txt_password)
    EditText passwordEdit;
    @BindView(R.id.tenant_name)
    TextView tenantName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSpApp().getNetComponent().inject(this);
        // onCreate keeps running after this call, as it does on the first-launch screen.
        if(storage.isUserAuthorized()) {
            moveWithoutHistoryTo(HomeActivity.class);
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pass = passwordEdit.getText().toString();
                // TextUtils.isEmpty is true for both null and "".
                if(TextUtils.isEmpty(pass)) {
                    showToast(getString(R.string.password_is_empty));
                    return;
                }
                // The header is stored before the tenant request starts.
                saveAuthHeader(pass);
                showLoading();
                fetchTenantId();
            }
        });
        initTenantName();
        // Typed letters are upper-cased, so "abc1" becomes "ABC1" before the header is built.
        passwordEdit.setFilters(new InputFilter[] {new InputFilter.AllCaps() } );
    }

    private void initTenantName() {
        if(!TextUtils.isEmpty(storage.getTenantName())) {
            tenantName.setText("Name: " + storage.getTenantName());
        } else {
            tenantName.setText("");
        }
    }

    private void saveAuthHeader(String pass) {

        // With app id "A1" and password "PW", "A1:PW" encodes to "QTE6UFc=", giving "Basic
        // QTE6UFc=". NO_WRAP keeps the value free of line breaks.
        String auth = storage.getAppId() + ":" + pass;
        String base64 = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        storage.saveAuthHeader(base64);
    }


    private void fetchTenantId() {
        // The network call runs on the io scheduler and its callbacks on the main thread, so they
        // may touch views.
        api.getTenant(storage.getAppId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TenantDetail>() {
                    @Override
                    public void call(TenantDetail tenantDetail) {
                        hideLoading();
                        // These are persisted even if the activity is gone, so the next onCreate
                        // goes straight to home.
                        storage.setUserAuthorized(true);
                        storage.saveTenId(tenantDetail.getTenant().getId());
                        if(isAttached()) {
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            // Unlike moveWithoutHistoryTo, this path does not finish
                            // LoginActivity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable!=null) throwable.printStackTrace();
                        if(isAttached()) {
                            hideLoading();
                        }
                        // Every error ends here; it is told apart only by whether the device is
                        // online.
                        SpErrorHandler errorHandler = new SpErrorHandler(getApplicationContext());
                        if (!errorHandler.isInternetConnected()) {
                            showError(R.string.check_internet);
                        } else {
                            showError(getString(R.string.invalid_password) + " " + getString(R.string
                                    .please_use_password_provided_by_brasato));
                        }
                    }
                });
    }


}
