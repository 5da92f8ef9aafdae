/*
 * Owns the progress HUD and message dialogs shown for one Context. showLoading creates at most one
 * HUD and hideLoading dismisses it. Each message dialog is remembered so that recycle can dismiss
 * them all, drop the context and block further calls. Every public action first checks
 * isActionAllowed, which asks a BaseView context whether it is attached and otherwise refuses once
 * recycled.
 */
package com.brasato.app.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.brasato.app.R;
import com.brasato.app.views.BaseView;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {
    private KProgressHUD hud;
    private Context context;
    private List<DialogInterface> dialogs;
    private boolean isRecycled;

    public DialogHelper(Context context) {
        this.context = context;
        isRecycled = false;
    }

    public void showLoading() {
        Log.d("DialogHelper", "start show loading");
        if (!isActionAllowed(context)) return;
        // A non-null hud means one is already showing, so repeated showLoading calls do not stack
        // spinners.
        if (hud != null) {
            Log.d("DialogHelper", "hud is already shown");
            return;
        }
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)
                .show();
    }

    public void hideLoading() {
        Log.d("DialogHelper", "stop show loading");
        // The reference is cleared even when actions are refused, so a later showLoading creates a
        // new HUD instead of seeing a stale one.
        if (!isActionAllowed(context)) {
            hud = null;
            return;
        }
        dismissHud();
    }

    public void showMessageDialog(String message) {
        showMessageDialog(message, null);
    }

    public void showMessageDialog(int messageId) {
        // The check must come before getString, because after recycle the context is null.
        if (!isActionAllowed(context)) return;
        showMessageDialog(context.getString(messageId), null);
    }

    public void showMessageDialog(String message,
                                  DialogInterface.OnClickListener listener) {
        Log.d("DialogHelper", "start show dialog");
        if (!isActionAllowed(context)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.ok, listener);
        addDialog(builder.show());
    }

    /**
     * Created on first use; dialogs stay in the list until recycle dismisses and clears them.
     */
    private void addDialog(DialogInterface dialog) {
        if (dialogs == null) dialogs = new ArrayList<>();
        dialogs.add(dialog);
    }

    private void dismissHud() {
        if (hud != null) {
            hud.dismiss();
            hud = null;
        }
    }

    /**
     * Dismissals run while the context is still set; afterwards the null context and the
     * isRecycled flag make isActionAllowed refuse everything.
     */
    public void recycle() {
        dismissHud();
        dismissDialogs();
        context = null;
        isRecycled = true;
    }

    public boolean isRecycled() {
        return isRecycled;
    }

    private void dismissDialogs() {
        if (dialogs != null && !dialogs.isEmpty()) {
            for (DialogInterface dialog : dialogs) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            dialogs.clear();
        }
    }

    private boolean isActionAllowed(Context context) {
        // The parameter shadows the field; a null context fails the instanceof test, so after
        // recycle this falls through to !isRecycled and returns false.
        return context instanceof BaseView ? ((BaseView) context).isAttached()
                : !isRecycled;
    }
}
