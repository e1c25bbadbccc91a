/* Stand-in for Kongzue DialogV2 (not served): gets the text typed into an InputDialog on OK. */
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
