/* Stand-in for bigkoo AlertView (com.bigkoo.alertview), written from this app's callers. */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A confirm dialog with a title, a message, a cancel button and a list of buttons (destructive
 * ones first, then the others). Tapping a button closes the dialog and reports the button's
 * position to the OnItemClickListener (cancel reports -1). With one or two buttons they are the
 * dialog's positive and neutral buttons; with more they are listed under the message.
 */
public class AlertView {
    private static final int CANCELPOSITION = -1;

    public enum Style {
        Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private boolean cancelable = true;
    private AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public AlertView setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
        return this;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        // With more than two buttons the message is dropped, because an AlertDialog list replaces
        // it, while the library's own view shows both.
        if (buttons.size() > 2) {
            builder.setItems(buttons.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    onItem(which);
                }
            });
        } else if (msg != null) {
            builder.setMessage(msg);
        }
        if (buttons.size() > 0 && buttons.size() <= 2) {
            builder.setPositiveButton(buttons.get(0), itemListener(0));
        }
        if (buttons.size() == 2) {
            builder.setNeutralButton(buttons.get(1), itemListener(1));
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, itemListener(CANCELPOSITION));
        }
        builder.setCancelable(cancelable);
        dialog = builder.create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private DialogInterface.OnClickListener itemListener(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                onItem(position);
            }
        };
    }

    private void onItem(int position) {
        dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }
}
