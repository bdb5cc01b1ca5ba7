// Stand-in for the TooMee ad SDK (which can't be had here), written from the app's calls.
// A plain task wall page that shows which ad it was asked to open; no network.
package com.toomee.mengplus.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TooMeeMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("TooMee");
        String adid = getIntent().getStringExtra("adid");
        String sign = getIntent().getStringExtra("sign");
        if (adid != null) {
            text.append("\nadid: ").append(adid);
        }
        if (sign != null) {
            text.append("\nsign: ").append(sign);
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
