/*
 * Lets the user view or edit one text value, either a group name, the user's nickname in a group,
 * a group announcement or a plain value handed back to the caller. The window title passed in the
 * Intent picks the mode. onCreate fills and styles the views from Intent extras, and a TextWatcher
 * keeps the save button enabled only when the text differs from the original in a way the mode
 * accepts. save() either returns the text at once or posts it to the server with a what code; the
 * reply comes back to the main-thread handler, which finishes with RESULT_OK and the saved text,
 * or shows an error. returnData is shared between save() and the handler, so it must be set before
 * a request is sent.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.ProgressDialog;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.model.ImCreateGroupBean;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;

public class EditActivity extends BaseActivity {
    private static final String CLASS = EditActivity.class.getSimpleName();
    /**
     * Runs on the main looper so the request callbacks can touch the progress dialog and finish
     * the activity; the what codes 181, 170 and 169 are the ones save() passes with each request.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any exception here, including a reply Gson cannot parse, is printed. The progress
            // dialog is dismissed and a failure toast is shown.
            try {
                // A reply can arrive after the user has already left, so it is dropped and any
                // still-queued messages are cleared instead of updating a closing screen.
                if (isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 181:  //修改群成员信息
                        // The reply body is a JSON string in msg.obj; a cast or parse failure
                        // drops into the catch below.
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM修改群成员信息>> data==" + data);
                        ImCreateGroupBean imCreateGroupBean = gson.fromJson(data, ImCreateGroupBean.class);
                        // Success needs a non-null bean, a non-null data part and its succeed
                        // flag; then the dialog shows the success text and is set to close after a
                        // delay, and the edited text goes back to the caller under "data".
                        if (imCreateGroupBean != null && imCreateGroupBean.getData() != null
                                && imCreateGroupBean.getData().isSucceed()) {
                            progressDialog.setMessage("修改成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);

                            // returnData still holds the text captured in save(), so the caller
                            // receives exactly what was sent to the server.
                            setResult(RESULT_OK, new Intent().putExtra("data", returnData));
                            finish();
                        } else {
                            // Error text falls back in order: the data part's message, then the
                            // top-level msg, then a fixed failure text.
                            progressDialog.dismiss();
                            if (imCreateGroupBean != null && imCreateGroupBean.getData() != null && imCreateGroupBean.getData().getMessage() != null) {
                                DUtils.toastShow(imCreateGroupBean.getData().getMessage());
                            } else if (imCreateGroupBean != null && imCreateGroupBean.getMsg() != null) {
                                DUtils.toastShow(imCreateGroupBean.getMsg());
                            } else {
                                DUtils.toastShow("修改失败");
                            }
                        }
                        break;
                    case 170: //修改群信息修改的类型( 3-公告  )
                        // Same success and failure handling as the nickname reply, but for the
                        // announcement update (type 3) started from the confirmation dialog in
                        // save().
                        String data_1 = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM修改群信息修改的类型( 3-公告  )>> data==" + data_1);
                        ImCreateGroupBean imCreateGroupBean_1 = gson.fromJson(data_1, ImCreateGroupBean.class);
                        if (imCreateGroupBean_1 != null && imCreateGroupBean_1.getData() != null
                                && imCreateGroupBean_1.getData().isSucceed()) {
                            progressDialog.setMessage("保存成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);

                            setResult(RESULT_OK, new Intent().putExtra("data", returnData));
                            finish();
                        } else {
                            progressDialog.dismiss();
                            if (imCreateGroupBean_1 != null && imCreateGroupBean_1.getData() != null && imCreateGroupBean_1.getData().getMessage() != null) {
                                DUtils.toastShow(imCreateGroupBean_1.getData().getMessage());
                            } else if (imCreateGroupBean_1 != null && imCreateGroupBean_1.getMsg() != null) {
                                DUtils.toastShow(imCreateGroupBean_1.getMsg());
                            } else {
                                DUtils.toastShow("保存失败");
                            }
                        }
                        break;
                    case 169:  //修改群信息修改的类型( 2-名称  )
                        // Same handling again for the group-name update (type 2).
                        String data_2 = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM修改群信息修改的类型( 2-名称  )>> data==" + data_2);
                        ImCreateGroupBean imCreateGroupBean_2 = gson.fromJson(data_2, ImCreateGroupBean.class);
                        if (imCreateGroupBean_2 != null && imCreateGroupBean_2.getData() != null
                                && imCreateGroupBean_2.getData().isSucceed()) {
                            progressDialog.setMessage("保存成功");
                            progressDialog.setLoading(false);
                            progressDialog.setDelayDismiss(300);

                            setResult(RESULT_OK, new Intent().putExtra("data", returnData));
                            finish();
                        } else {
                            progressDialog.dismiss();
                            if (imCreateGroupBean_2 != null && imCreateGroupBean_2.getData() != null && imCreateGroupBean_2.getData().getMessage() != null) {
                                DUtils.toastShow(imCreateGroupBean_2.getData().getMessage());
                            } else if (imCreateGroupBean_2 != null && imCreateGroupBean_2.getMsg() != null) {
                                DUtils.toastShow(imCreateGroupBean_2.getMsg());
                            } else {
                                DUtils.toastShow("保存失败");
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                DUtils.toastShow("保存失败");
            }
        }
    };
    /**
     * One Gson instance is reused to parse every server reply.
     */
    private Gson gson = new Gson();
    private TextView btn_save;
    private EditText editText;
    private View clearSearch;
    /**
     * Comes from the "editable" extra and defaults to false; when false the field is disabled and
     * the clear button is hidden.
     */
    private boolean editable;
    /**
     * The starting text, set only when the "data" extra is non-empty; the TextWatcher compares
     * against it to decide whether there is anything to save.
     */
    private String old;
    /**
     * data is the incoming text; returnData is the text taken from the field when save() runs and
     * is sent back on success.
     */
    String data, returnData;
    String title;
    String sub_title, sub_sub_title;
    /**
     * Reused for both the publish confirmation and the discard confirmation; the isShowing checks
     * stop a second dialog from stacking on a visible one.
     */
    EaseAlertDialog easeAlertDialog;
    private TextView tv_title, only_show_text;
    private TextView tv_sub_title, tv_sub_sub_title;
    private View bottom_line;
    /**
     * Target group for the server requests; both update calls send it.
     */
    private String groupId;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra is read before setContentView so the soft-input mode can be set on the
        // window before the layout is inflated.
        groupId = getIntent().getStringExtra("groupId");
        title = getIntent().getStringExtra("title");
        data = getIntent().getStringExtra("data");
        sub_title = getIntent().getStringExtra("sub_title");
        sub_sub_title = getIntent().getStringExtra("sub_sub_title");
        editable = getIntent().getBooleanExtra("editable", false);
        if (editable) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        setContentView(R.layout.em_activity_edit);
        only_show_text = (TextView) findViewById(R.id.only_show_text);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_sub_title = (TextView) findViewById(R.id.tv_sub_title);
        tv_sub_sub_title = (TextView) findViewById(R.id.tv_sub_sub_title);
        clearSearch = this.findViewById(R.id.search_clear);
        btn_save = (TextView) findViewById(R.id.btn_save);
        editText = (EditText) findViewById(R.id.edittext);
        bottom_line = findViewById(R.id.bottom_line);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(sub_title)) {
            tv_sub_title.setText(sub_title);
        } else {
            tv_sub_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sub_sub_title)) {
            tv_sub_sub_title.setText(sub_sub_title);
        } else {
            tv_sub_sub_title.setVisibility(View.GONE);
        }
        // With a starting value, the clear button is shown and the same text goes into both the
        // editable field and the read-only view, so either can be displayed later.
        if (!TextUtils.isEmpty(data)) {
            clearSearch.setVisibility(View.VISIBLE);
            old = data;
            editText.setText(data);
            only_show_text.setText(data);
        }

        //群公告
        if ("群公告".equals(title)) {
            RelativeLayout.LayoutParams editText_lp = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            editText_lp.height = FunctionHelper.dp2pxInt(189f);
            editText.setLayoutParams(editText_lp);

            editText.setGravity(Gravity.TOP | Gravity.LEFT);
            editText.setSingleLine(false);
            editText.setPadding(0, 0, 0, Dip.dip15);

            clearSearch.setVisibility(View.GONE);
            bottom_line.setVisibility(View.GONE);
            editText.setHint("请输入群公告");

            // Read-only announcements swap in a plain TextView with LinkMovementMethod so links in
            // it can be tapped; the EditText is made INVISIBLE, not GONE, so it keeps its place in
            // the RelativeLayout.
            if (!editable) {
                only_show_text.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams only_show_text_lp = (RelativeLayout.LayoutParams) only_show_text.getLayoutParams();
                only_show_text_lp.height = FunctionHelper.dp2pxInt(189f);
                only_show_text.setLayoutParams(only_show_text_lp);

                only_show_text.setGravity(Gravity.TOP | Gravity.LEFT);
                only_show_text.setSingleLine(false);
                only_show_text.setPadding(0, 0, 0, Dip.dip15);
                only_show_text.setMovementMethod(LinkMovementMethod.getInstance());
                editText.setVisibility(View.INVISIBLE);
            }
        }
        if (!editable) {
            clearSearch.setVisibility(View.GONE);
        }

        // Moves the cursor to the end of any prefilled text, e.g. after "abc" it sits at index 3.
        editText.setEnabled(editable);

        editText.setSelection(editText.length());

        // The watcher is added after setText, so filling in the starting value does not trigger
        // it; the save button is only updated by edits the user makes.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Outside announcement mode the clear button follows the text, and INVISIBLE keeps
                // the layout from shifting when it hides.
                if (!"群公告".equals(title)) {
                    if (s.length() > 0) {
                        clearSearch.setVisibility(View.VISIBLE);
                    } else {
                        clearSearch.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save stays disabled when the text equals the original, when both are empty, or
                // when a nickname or group name would be empty. For example, old "abc" and text
                // "abc" disables it, and text "abd" enables it. Clearing a non-empty announcement
                // enables the button, but save() then does nothing because it skips empty text.
                if (editable) {
                    String string = editText.getText().toString();
                    if (!TextUtils.isEmpty(old) && old.equals(string)) {
                        setMenuDisable();
                    } else if (TextUtils.isEmpty(old) && TextUtils.isEmpty(string)) {
                        setMenuDisable();
                    } else if ("我在本群的昵称".equals(title) && TextUtils.isEmpty(string)) {
                        setMenuDisable();
                    } else if (getString(R.string.Change_the_group_name).equals(title) && TextUtils.isEmpty(string)) {
                        setMenuDisable();
                    } else {
                        setMenuEnable();
                    }
                }
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which updates both the clear button and the
                // save button.
                editText.getText().clear();
                hideSoftKeyboard();
            }
        });

        // Save starts disabled and stays that way until the first edit; only the enabled flag is
        // set here, not the disabled colours.
        btn_save.setEnabled(false);
    }

    /**
     * Disabled look: grey text on the light grey background, paired with setEnabled(false) so taps
     * are ignored.
     */
    private void setMenuDisable() {
        btn_save.setEnabled(false);
        btn_save.setTextColor(0xFF7A7A7A);
        btn_save.setBackgroundResource(R.drawable.base_menu_light_gray_bg);
    }

    /**
     * Enabled look: dark text on the yellow background.
     */
    private void setMenuEnable() {
        btn_save.setEnabled(true);
        btn_save.setTextColor(0xFF52170F);
        btn_save.setBackgroundResource(R.drawable.base_menu_yellow_bg);
    }

    public void save(View view) {
        hideSoftKeyboard();
        // Captured before any request because the handler later returns this field, not the
        // current field text.
        returnData = editText.getText().toString();
        // Group name: non-empty text is sent as update type 2 and its reply comes back as what
        // 169.
        if (getString(R.string.Change_the_group_name).equals(title)) {
            if (!TextUtils.isEmpty(returnData)) { //Modify group information modification type( 2-name
                showProgressDialog("正在保存");
                NetworkConnectionController.im_updategroup(handler, 169,
                        groupId, returnData, 2, "");
            }
        } else if ("我在本群的昵称".equals(title)) { //modify member information of group
            // Nickname: updates the current IM user's member entry in this group; the reply comes
            // back as what 181.
            if (!TextUtils.isEmpty(returnData)) {
                showProgressDialog("正在保存");
                NetworkConnectionController.im_updategroupmember(handler, 181,
                        groupId, EMClient.getInstance().getCurrentUser(), returnData);
            }
        } else if ("群公告".equals(title)) { //modify announcements for group
            // Announcement: since it reaches every member, publishing first needs a confirmation,
            // and only a confirmed dialog sends update type 3 (reply what 170).
            if (!TextUtils.isEmpty(returnData)) { //Modify group information modification type( 3-Announcement
                if (easeAlertDialog != null && easeAlertDialog.isShowing()) {
                    return;
                }
                String string = "该公告会通知全部群成员，是否发布?";
                easeAlertDialog = new EaseAlertDialog(this, null, string, null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (confirmed) {
                            try {
                                showProgressDialog("正在保存");
                                NetworkConnectionController.im_updategroup(handler, 170,
                                        groupId, returnData, 3, "");
                            } catch (Exception e) {
                            }
                        }
                    }
                }, true, false);
                easeAlertDialog.show();
            }
        } else {
            // Any other title needs no server call, so the text goes straight back to the caller
            // under "data".
            setResult(RESULT_OK, new Intent().putExtra("data", returnData));
            finish();
        }
    }

    /**
     * One dialog is created lazily and reused, with only its message changed; touching outside it
     * does not cancel it.
     */
    private void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void back(View view) {
        // In announcement mode an enabled save button means unsaved changes, so leaving asks
        // first. "继续编辑" only closes the dialog, while "放弃" or a confirmed result hides the
        // keyboard and finishes.
        if ("群公告".equals(title) && btn_save.isEnabled()) {
            if (easeAlertDialog != null && easeAlertDialog.isShowing()) {
                return;
            }
            String string = "是否放弃已经编辑的内容";
            easeAlertDialog = new EaseAlertDialog(this, null, string, null, new EaseAlertDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirmed, Bundle bundle) {
                    if (confirmed) {
                        try {
                            hideSoftKeyboard();
                            finish();
                        } catch (Exception e) {
                        }
                    }
                }
            }, true, false);
            easeAlertDialog.setLeftText("继续编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        easeAlertDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            easeAlertDialog.setRightText("放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideSoftKeyboard();
                        finish();
                    } catch (Exception e) {
                    }
                }
            });
            easeAlertDialog.show();
        } else {
            // With nothing pending the screen just closes, without setting a result.
            hideSoftKeyboard();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
