/*
 * Pass-through activity that takes a link from its launching intent's data URI, or failing that
 * from a named extra. It forwards the link to MainActivity as an extra and then finishes. Any
 * exception is logged, and the activity still finishes.
 */
package com.velsania.wikibit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import protect.strings.StringDecoder;

public class WebCallBackActivity extends Activity {

    private String TAG = WebCallBackActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_callback_activity_layout);
        try {
            // MainActivity is started even when there is no incoming intent, in which case no
            // extra is attached.
            Intent intent = new Intent(WebCallBackActivity.this, MainActivity.class);
            Intent intent_oo = getIntent();
            if (intent_oo != null) {
                String data = null;

                if(intent_oo.getData() != null){
                    data = intent_oo.getData().toString();
                    Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSg") + data);
                }

                // The extra is read only when the URI gave nothing; TextUtils.isEmpty treats both
                // null and "" as empty.
                if(TextUtils.isEmpty(data) && intent_oo.getExtras() != null){
                    data = getIntent().getExtras().getString(StringDecoder.decode("PToSBAQWEBIyDwMFFg"));
                }

                intent.putExtra(StringDecoder.decode("HQcCBB8oExYDFg"), data);
            }
            startActivity(intent);
            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSpLn2JL93w"));
            // Finishing removes this screen right after handing off to MainActivity.
            finish();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            finish();
        }
    }

}
