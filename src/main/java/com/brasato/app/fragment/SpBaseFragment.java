/*
 * Shared fragment base that implements BaseView by forwarding loading, error and logout calls to
 * the hosting SpBaseActivity. The forwarding is guarded so nothing is sent once the fragment is no
 * longer added. On each resume it pushes the subclass title to the activity, and it routes
 * navigation through the activity's showFragment. The forwarding methods cast the host to
 * SpBaseActivity, so the fragment must be hosted by one.
 */
package com.brasato.app.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;
import com.brasato.app.SpBaseActivity;
import com.brasato.app.SteelProjectApp;
import com.brasato.app.views.BaseView;

public abstract class SpBaseFragment extends Fragment implements BaseView {

    @Override
    public void showLoading() {
        // isAdded turns false once the fragment leaves its activity, and the same guard wraps the
        // other forwarding methods.
        if (isAttached()) {
            getSpActivity().showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (isAttached()) {
            getSpActivity().hideLoading();
        }
    }

    @Override
    public void showError(String message) {
        if (isAttached()) {
            getSpActivity().showError(message);
        }
    }

    @Override
    public void showError(int messageId) {
        if (isAttached()) {
            getSpActivity().showError(messageId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null title leaves the activity's current title unchanged.
        String title = getTitle();
        if (title != null) {
            getSpActivity().setTitle(title);
        }
    }

    public abstract String getTitle();

    @Override
    public void onDestroy() {
        // Hiding loading before teardown stops a spinner started for this fragment from outliving
        // it; the isAttached guard makes it a no-op if the fragment is already removed.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isAttached() {
        // True only while the fragment is added to an activity and not detached from it.
        return !isDetached() && isAdded();
    }

    public SpBaseActivity getSpActivity() {
        return (SpBaseActivity) getActivity();
    }

    public void goToFragment(Fragment fragment) {
        goToFragment(fragment, true);
    }

    /**
     * isBackStack is handed to the activity unchanged; if the activity is null or reports itself
     * unattached, the request is logged and dropped.
     */
    public void goToFragment(Fragment fragment, boolean isBackStack) {
        SpBaseActivity activity = getSpActivity();
        if (activity == null || !activity.isAttached()) {
            Logger.e("can't go to fragment, activity is killed");
            return;
        }
        activity.showFragment(fragment, isBackStack);
    }

    protected int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public SteelProjectApp getApp() {
        return (SteelProjectApp) getSpActivity().getApplication();
    }

    @Override
    public void logout() {
        if (getActivity() != null) {
            getSpActivity().logout();
        }
    }
}
