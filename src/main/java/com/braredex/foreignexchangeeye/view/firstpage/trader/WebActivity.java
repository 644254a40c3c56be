package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.braredex.foreignexchangeeye.R;
import com.velsania.wikibit.BaseActivity;
import com.velsania.wikibit.GetHWToken;
import com.velsania.wikibit.MainActivity;

import protect.strings.StringDecoder;

/**
 * Forwards straight to MainActivity with a fixed data URI and extras.
 */
public class WebActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_callback_activity_layout);

        try {
            Intent intent = new Intent(this, MainActivity.class);
            String data = StringDecoder.decode("EAMHAgQfBBQfEhoSTVhYFBgaWRASAwIeWQcCBB9YExIDFh4bSA");
            Uri uri = Uri.parse(data);
            intent.setData(uri);
            // Limits resolution to this app's own package.
            intent.setPackage(getPackageName());
            intent.putExtra(StringDecoder.decode("BxYOGxgWEw"), StringDecoder.decode("BxYOGxgWEyQDBQ"));
            intent.putExtra(StringDecoder.decode("EAMDFgQc"), "");
            // If MainActivity is already in the task, the activities above it are cleared, so the
            // existing instance receives the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This string is only logged. The intent itself is what gets started.
            String uri1 = intent.toUri(Intent.URI_INTENT_SCHEME);
            this.startActivity(intent);
            Log.d(StringDecoder.decode("HhkDEhkDIgUe"), uri1);
        } catch (Exception e) {
            // finish runs only on failure. After a successful start this activity stays open.
            finish();
        }
    }

    @Override
    public void getToken(GetHWToken msg) {

    }
}
