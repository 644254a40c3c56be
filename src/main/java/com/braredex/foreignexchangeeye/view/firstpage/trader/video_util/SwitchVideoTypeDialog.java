/*
 * Shows a list of SwitchVideoModel entries and reports the tapped position to a listener supplied
 * by the caller. initList builds the content view, adapter and window width, so it has to run
 * before the dialog is shown with content. Tapping a row dismisses the dialog and then calls the
 * listener.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.video_util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braredex.foreignexchangeeye.R;

import java.util.List;

public class SwitchVideoTypeDialog extends Dialog {
    private Context mContext;
    private OnListItemClickListener onItemClickListener;
    private ListView listView = null;
    private ArrayAdapter<SwitchVideoModel> adapter = null;

    private List<SwitchVideoModel> data;

    public SwitchVideoTypeDialog(Context context) {
        super(context, R.style.dialog_style);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initList(List<SwitchVideoModel> result, OnListItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
        data = result;
        View view = LayoutInflater.from(mContext).inflate(R.layout.switch_video_dialog, null);
        listView = (ListView) view.findViewById(R.id.switch_dialog_list);//初始化ListView
        setContentView(view);


        // ArrayAdapter fills each row of the item layout with the model's toString() text, in the
        // order of the given list.
        adapter = new ArrayAdapter<SwitchVideoModel>(mContext, R.layout.switch_video_dialog_item, data);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener());

        /*
         * 获取对话框窗口对象及其参数对象，以获取参数对象中的宽度，从而设置ListDialog的宽度为总宽度的80%，这里的高度采用自适应。
         */
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Example: on a 1080-pixel-wide screen the dialog is 864 pixels wide; the int cast drops
        // any fraction.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);// 设置生效
    }

    public interface OnListItemClickListener {
        void onItemClick(int i);
    }

    private class OnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismisses first, then forwards the row position; a null listener passed to initList
            // makes this throw NullPointerException.
            SwitchVideoTypeDialog.this.dismiss();
            SwitchVideoTypeDialog.this.onItemClickListener.onItemClick(position);
            return;
        }
    }
}
