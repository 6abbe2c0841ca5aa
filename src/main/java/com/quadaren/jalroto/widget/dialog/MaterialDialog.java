/*
 * Wraps an AlertDialog.Builder. The setters fill the builder and return this for chaining, and
 * show() creates and displays the dialog. The button callbacks look up the created dialog, so they
 * depend on show() having run.
 */
package com.quadaren.jalroto.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A confirm dialog: title, message and two buttons, set in a chain and then shown.
 */
public class MaterialDialog {

    private final AlertDialog.Builder mBuilder;
    /**
     * Null until show(), and replaced each time show() builds a new dialog.
     */
    private AlertDialog mDialog;

    public MaterialDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public MaterialDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public MaterialDialog setMessage(String message) {
        mBuilder.setMessage(message);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        // `which` is the button constant of the created dialog, and getButton turns it into that
        // Button, so the listener gets a View; AlertDialog closes itself after the click.
        mBuilder.setPositiveButton(text, (dialog, which) -> listener.onClick(mDialog.getButton(which)));
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        mBuilder.setNegativeButton(text, (dialog, which) -> listener.onClick(mDialog.getButton(which)));
        return this;
    }

    public void show() {
        // A second show() builds another dialog from the same builder; the earlier one stays open,
        // and dismiss() then reaches only the latest.
        mDialog = mBuilder.create();
        mDialog.show();
    }

    public void dismiss() {
        // Calling dismiss before show() does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
