/* Stand-in for Android-PickerView 4.x (not served): a one-level options picker in the app's own
 * custom layout (setLayoutRes). That layout carries the wheel: a platform NumberPicker with the id
 * "options1". returnData() calls the select listener with the picked index. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final View customView;
    private final NumberPicker wheel;
    private List<?> items = new ArrayList<>();
    private int option1;

    public OptionsPickerView(Context context, OnOptionsSelectListener optionsSelectListener, int layoutRes,
                             CustomListener customListener, boolean isDialog, boolean outSideCancelable) {
        super(context, isDialog, outSideCancelable);
        this.optionsSelectListener = optionsSelectListener;
        customView = LayoutInflater.from(context).inflate(layoutRes, getDialogContainerLayout(), false);
        getDialogContainerLayout().addView(customView);
        wheel = customView.findViewById(context.getResources().getIdentifier("options1", "id", context.getPackageName()));
        wheel.setWrapSelectorWheel(false);
        if (customListener != null) customListener.customLayout(customView);
    }

    /** Takes any item list: the callers hold their pickers as OptionsPickerView<*>, <Any> or <CardBean>. */
    public void setPicker(List<?> optionsItems) {
        items = optionsItems;
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(labels.length - 1, 0));
        wheel.setDisplayedValues(labels.length > 0 ? labels : null);
        setSelectOptions(option1);
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
        if (!items.isEmpty()) wheel.setValue(Math.min(option1, items.size() - 1));
    }

    /** Hands the current pick to the select listener (the custom layout's confirm button calls it). */
    public void returnData() {
        optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, customView);
    }
}
