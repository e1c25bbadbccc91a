/* Stand-in for Huawei Scan Kit (not served): the scan screen. There is no camera here, so the code's
 * text comes from the system property "scankit.result" (set by a test or a run; the screen then
 * answers at once) or is typed into the screen's field. It answers RESULT_OK with the HmsScan extra
 * ScanUtil.RESULT; back answers RESULT_CANCELED. Needs a manifest entry. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String preset = System.getProperty("scankit.result");
        if (preset != null && !preset.isEmpty()) {
            answer(preset);
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> answer(code.getText().toString()));
        content.addView(code);
        content.addView(ok);
        setContentView(content);
    }

    private void answer(String text) {
        setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text)));
        finish();
    }
}
