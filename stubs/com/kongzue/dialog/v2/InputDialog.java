/* Stand-in for Kongzue DialogV2 (not served): an AlertDialog with a title, a tip and a text field.
 * OK hands the text to the listener (which closes the dialog); cancel closes it. */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog {
    private final EditText editText;

    private InputDialog(Context context, String title, String tip, InputDialogOkButtonClickListener listener) {
        editText = new EditText(context);
        // Only DialogSettings.dialog_theme is read here, so style, use_blur and tip_theme have no
        // effect in this stub. Kongzue DialogV2 picks its dialog look from DialogSettings.style.
        AlertDialog dialog = new AlertDialog.Builder(context, DialogSettings.dialog_theme == 1
                ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setMessage(tip)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                v -> listener.onClick(dialog, editText.getText().toString()));
    }

    public static InputDialog show(Context context, String title, String tip, InputDialogOkButtonClickListener listener) {
        return new InputDialog(context, title, tip, listener);
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        if (inputInfo.getMAX_LENGTH() > 0) editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        if (inputInfo.getInputType() != 0) editText.setInputType(inputInfo.getInputType());
        return this;
    }

    public InputDialog setDefaultInputText(String text) {
        editText.setText(text);
        editText.setSelection(editText.length());
        return this;
    }
}
