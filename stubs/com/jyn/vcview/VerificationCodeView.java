/* Stand-in for VerificationCodeView (not served): a row of four one-digit boxes. Typing moves to
 * the next box, delete in an empty box goes back; each change reports the code typed so far, a
 * full row reports it as complete. */
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout implements TextWatcher {
    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    private final EditText[] boxes = new EditText[4];
    private OnCodeFinishListener onCodeFinishListener;

    /**
     * This stub always builds four boxes and reads none of the view's own XML attributes. The
     * library takes the box count, size and styling from attributes.
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < boxes.length; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(this);
            int previous = i - 1;
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                        || box.length() > 0 || previous < 0) return false;
                boxes[previous].setText("");
                boxes[previous].requestFocus();
                return true;
            });
            boxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder content = new StringBuilder();
        for (EditText box : boxes) {
            if (box == null) return;
            content.append(box.getText());
        }
        for (EditText box : boxes) {
            if (box.length() == 0) {
                box.requestFocus();
                break;
            }
        }
        if (onCodeFinishListener == null) return;
        onCodeFinishListener.onTextChange(this, content.toString());
        if (content.length() == boxes.length) onCodeFinishListener.onComplete(this, content.toString());
    }
}
