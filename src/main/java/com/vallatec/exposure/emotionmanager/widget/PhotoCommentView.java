/*
 * Reuses the parent keyboard bar, hiding the trader-name group at construction, and offers a
 * listener without the sync-box callback.
 */
package com.vallatec.exposure.emotionmanager.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The keyboard bar of the photo comment screen: the posting bar without the trader name and the
 * "also post to my circle" box.
 */
public class PhotoCommentView extends SimpleCommomView {

    public interface SimpleListener {
        void onPhoto(View v);

        void viewDelete(View v);

        void afterTextChanged(Editable editable);
    }

    public PhotoCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mKeyNameGroup.setVisibility(GONE);
    }

    /**
     * Overloads rather than overrides the parent's setter, since the parameter type differs, and
     * wraps the narrower listener in the parent's interface. clickTongbu is dropped, and null
     * clears the parent's listener, so its callbacks reach nobody.
     */
    public void setOnClickListener(final SimpleListener listener) {
        super.setOnClickListener(listener == null ? null : new SimpleCommomView.SimpleListener() {
            @Override
            public void onPhoto(View v) {
                listener.onPhoto(v);
            }

            @Override
            public void viewDelete(View v) {
                listener.viewDelete(v);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                listener.afterTextChanged(editable);
            }

            @Override
            public void clickTongbu(boolean isNetSend) {
            }
        });
    }
}
