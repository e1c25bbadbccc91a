/* Stand-in for HBDialog (not served): a dialog with a logo, a message and cancel / ok buttons;
 * either button closes it and calls the OnBtnClickListener. */
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    public interface OnBtnClickListener {
        void ok();

        void cancel();
    }

    private final ImageView logo;
    private final TextView msg;
    private OnBtnClickListener clickListener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        logo = new ImageView(context);
        msg = new TextView(context);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, android.R.string.cancel);
        TextView ok = button(context, android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(logo);
        content.addView(msg);
        content.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) clickListener.cancel();
        });
        ok.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) clickListener.ok();
        });
    }

    private static TextView button(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public ConfirmDialog setLogoImg(int resId) {
        logo.setImageResource(resId);
        return this;
    }

    public ConfirmDialog setMsg(String message) {
        msg.setText(message);
        return this;
    }

    public void setClickListener(OnBtnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
