/*
 * Receives scan events from BluetoothManager.search: start, per-device clearing, stop, and result
 * lists.
 */
package com.example.apublic.manager;

import com.inuker.bluetooth.library.search.SearchResult;

import java.util.List;

public interface SeachInfoInterface {

    void searchResult(List<SearchResult> searchResult);
    void startSearch();
    void stopSearch();
    void clearData();
}
