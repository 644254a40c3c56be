package com.vallatec.exposure.emotionmanager.widget;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The keyboard bars' second panel (key FUNC_TYPE_APPPS), for tools beside the emoticons. The
 * forum offers no tools there, so the panel holds nothing; the bars add it so the key exists.
 */
public class SimpleAppsGridView extends RelativeLayout {

    public SimpleAppsGridView(Context context) {
        super(context);
    }
}
