/* Stand-in for Android-PickerView (not served): an item that gives the options wheel its label. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
