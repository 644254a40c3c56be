/*
 * A DialogFragment that shows a ProgressDialog as a loading indicator. newInstance stores the
 * drawable id and message in the arguments Bundle, and onCreateDialog reads them back, so both
 * values survive when the fragment is recreated. A drawable id of zero or less keeps the default
 * indicator, and a null message leaves the text unset.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public class MyDialogFragment extends DialogFragment {

    private int            mIndeterminateDrawable;
    private String         mMessage;

    /**
     * @param indeterminateDrawable 加载loading时对应的drawable资源id
     * @param msg 内容
     * */
    public static MyDialogFragment newInstance(int indeterminateDrawable, String msg) {
        MyDialogFragment loadingDialog = new MyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("indeterminateDrawable", indeterminateDrawable);
        bundle.putString("message", msg);
        loadingDialog.setArguments(bundle);
        return loadingDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so instances have to come from newInstance rather
        // than the bare constructor.
        mIndeterminateDrawable = getArguments().getInt("indeterminateDrawable");
        mMessage = getArguments().getString("message");

        ProgressDialog dialog = new ProgressDialog(getActivity(), 3);
        if (mIndeterminateDrawable > 0) {
            dialog.setIndeterminateDrawable(getActivity().getResources().getDrawable(mIndeterminateDrawable));
        }
        if (mMessage != null) {
            dialog.setMessage(mMessage);
        }
        return dialog;
    }
}
