/* Stand-in for Android-PickerView 4.x (not served): a date/time picker with one platform
 * NumberPicker per field that setType shows (year, month, day, hours, minutes, seconds), a cancel
 * and a confirm button; confirm calls the select listener with the picked Date. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener,
                          OnTimeSelectChangeListener changeListener, View.OnClickListener cancelListener,
                          boolean[] type, boolean isDialog) {
        // Tapping outside always dismisses here, while the library's TimePickerBuilder takes
        // setOutSideCancelable to turn that off.
        super(context, isDialog, true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, android.R.string.cancel);
        TextView submit = button(context, android.R.string.ok);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // Years are fixed to 1900–2100 here; the library lets callers move that range with
        // TimePickerBuilder.setRangDate, which this stub's builder does not have.
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                readWheels();
                if (changeListener != null) changeListener.onTimeSelectChanged(calendar.getTime());
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        fitDayWheel();
        getDialogContainerLayout().addView(bar);
        getDialogContainerLayout().addView(row);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
            dismiss();
        });
        submit.setOnClickListener(v -> {
            readWheels();
            timeSelectListener.onTimeSelect(calendar.getTime(), v);
            dismiss();
        });
    }

    private static TextView button(Context context, int text) {
        TextView b = new TextView(context);
        b.setText(text);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad / 2, pad, pad / 2);
        return b;
    }

    /** Copies the shown wheels into the calendar; fields without a wheel keep today's value. */
    private void readWheels() {
        int day = wheels[2] != null ? wheels[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        fitDayWheel();
    }

    /** The day wheel ends at the length of the picked month. */
    private void fitDayWheel() {
        if (wheels[2] == null) return;
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }
}
