package com.brasato.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brasato.app.home.HomeActivity;
import com.brasato.app.storage.SpStorage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendStub;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the backend stand-in on the port the backend_url setting names, fresh for each test, and
 * drives the app from its screens.
 */
public abstract class AppTestSupport {

    protected BackendStub backend;

    /** The controller of the activity followTo started last, to recreate it. */
    protected static ActivityController<? extends Activity> started;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start(BackendStub.DEFAULT_PORT, Paths.get("stubs/backend-data.json"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's own storage, over the preferences NetModule hands it. */
    protected static SpStorage storage() {
        return new SpStorage(app(), app().getSharedPreferences("sp_storage", Context.MODE_PRIVATE));
    }

    /** Idles the main looper until the condition holds, while the io threads answer. */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Clicks, then lets the main looper run what the click posted (ButterKnife's debouncing too). */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for last. */
    protected static <T extends Activity> T followTo(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        started = controller;
        return controller.setup().get();
    }

    /** Signs in through LoginActivity with the app id a QR code would give. */
    protected static LoginActivity login(String appId, String password) {
        storage().saveAppId(appId);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.passwordEdit.setText(password);
        click(login.signInBtn);
        return login;
    }

    /** Signs in through LoginActivity and follows it to the home screen. */
    protected static HomeActivity home(String appId, String password) {
        LoginActivity login = login(appId, password);
        waitUntil(() -> storage().isUserAuthorized());
        return followTo(login, HomeActivity.class);
    }

    /** Waits until the home screen shows a fragment of the given type. */
    protected static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        waitUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    /** Waits for a list row showing the text, then clicks that row. */
    protected static void clickRow(View list, String text) {
        waitUntil(() -> withText(list, text) != null);
        View row = withText(list, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    protected static TextView withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The message of the last error dialog, once one is shown. */
    protected static String dialogMessage() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
