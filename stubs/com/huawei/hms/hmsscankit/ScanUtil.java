/* Stand-in for Huawei Scan Kit (not served): starts the scan screen for a result; the scanned code
 * comes back to onActivityResult as the HmsScan extra RESULT ("SCAN_RESULT"). */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String RESULT = "SCAN_RESULT";
    public static final int SUCCESS = 0;

    /**
     * Ignores options, which in Scan Kit restrict the scanned formats.
     */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return SUCCESS;
    }
}
