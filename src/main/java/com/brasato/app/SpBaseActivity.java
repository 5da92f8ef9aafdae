/*
 * Base for the app's activities. onCreate creates the DialogHelper that backs the loading and
 * error dialogs, and onDestroy recycles it. The class also offers the optional toolbar, navigation
 * that drops the current screen, and fragment helpers. Fragments are shown in
 * R.id.fragment_container with their simple class name as both tag and back-stack name, and
 * getTopFragment depends on that match. Subclasses must call super.onCreate before using the
 * dialog methods.
 */
package com.brasato.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.logger.Logger;
import com.brasato.app.helpers.DialogHelper;
import com.brasato.app.views.BaseView;

public class SpBaseActivity extends AppCompatActivity implements BaseView {

    private DialogHelper dialogHelper;
    private Toolbar toolbar;


    /**
     * The cast fails unless the application class is SteelProjectApp.
     */
    protected SteelProjectApp getSpApp() {
        return (SteelProjectApp) getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dialogHelper = new DialogHelper(this);
    }

    /**
     * Not called by onCreate; it is meant for after setContentView, because it looks the toolbar
     * up in the layout.
     */
    protected void postInit() {
        initActionBar();
    }


    private void initActionBar() {
        toolbar = findViewById(R.id.toolbar);
        if(toolbar!=null) setSupportActionBar(toolbar);

    }


    /**
     * Has no effect until postInit has found a toolbar.
     */
    public void showBackToolbar() {
        if(toolbar!=null) {
            Logger.d("show back toolbar");
            toolbar.setNavigationIcon(R.drawable.back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void logout() {

    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Assumes an action bar exists, such as the toolbar installed by postInit.
     */
    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }


    @Override
    public void showLoading() {
        dialogHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        dialogHelper.hideLoading();
    }

    @Override
    public void showError(String text) {
        dialogHelper.showMessageDialog(text);
    }

    @Override
    public void showError(int textId) {
        dialogHelper.showMessageDialog(textId);
    }


    @Override
    public boolean isAttached() {
        // isDestroyed exists only from API 17, so older devices can check only isFinishing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !isFinishing();
        } else {
            return !isDestroyed() && !isFinishing();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }



    @Override
    protected void onDestroy() {
        if(dialogHelper!=null) dialogHelper.recycle();
        super.onDestroy();
    }


    /**
     * Clear-top reuses an existing instance of the target in the task, and finish() removes the
     * current screen. After moving from the first-launch screen to login, Back therefore does not
     * return.
     */
    public void moveWithoutHistoryTo(Class activity) {
        Logger.d("move without history to " + activity.getSimpleName());
        Intent intent = new Intent(this, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void showFragment(Fragment fragment) {
        showFragment(fragment, true);
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        Logger.d("show fragment " + fragment.getClass().getSimpleName());
        // The tag and back-stack name are both the simple class name, which lets getTopFragment
        // map the top entry back to its fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        if(addToBackStack) transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }


    protected void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // count is taken once, since each pop shrinks the back stack
        int count = fm.getBackStackEntryCount();
        for(int i=0; i<count; i++) {
            // The pop is synchronous, so the stack is already one shorter when the next iteration
            // runs.
            fm.popBackStackImmediate();
        }
    }

    protected Fragment getTopFragment() {
        Fragment fragment = null;
        try {
            // With an empty back stack the index is -1 and the lookup throws, so the method logs
            // and returns null. It also returns null when the top entry's tag matches no fragment.
            int topIndex = getSupportFragmentManager().getBackStackEntryCount() - 1;
            String name = getSupportFragmentManager().getBackStackEntryAt(topIndex).getName();
            fragment = getSupportFragmentManager().findFragmentByTag(name);
        } catch (Throwable tr) {
            Logger.e("can't determine top fragment");
            tr.printStackTrace();
        }
        return fragment;
    }


}
