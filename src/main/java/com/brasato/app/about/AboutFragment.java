/*
 * Inflates the about layout and fills its one text view from the about_text format string, with
 * the app name as the first argument and the build's version name as the second.
 */
package com.brasato.app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasato.app.BuildConfig;
import com.brasato.app.R;
import com.brasato.app.fragment.SpBaseFragment;

/**
 * Shows the app's name and version.
 */
public class AboutFragment extends SpBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((TextView) view.findViewById(R.id.about_text)).setText(
                getString(R.string.about_text, getString(R.string.app_name), BuildConfig.VERSION_NAME));
        return view;
    }

    @Override
    public String getTitle() {
        // The title comes from a string resource, so it is resolved for the device locale like any
        // other resource.
        return getString(R.string.about);
    }
}
