/*
 * Shows one chat image message full screen with pinch zoom, picking the message by position from
 * the host activity's list of message ids. If the image body's local file exists, Glide loads it
 * straight away; otherwise an attachment download starts, and its callback reports progress,
 * success or error on the UI thread and through the host activity's loading indicator. When a
 * bitmap arrives, setFinalBitmap waits briefly for layout and then zooms so that an image scaled
 * to the view height fills the view width. A tap, back or the return button closes the host; a
 * long press opens a menu to copy the file into the camera folder or forward the message.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.ui.ForwardMessageActivity;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.hyphenate.easeui.widget.photoview.PhotoViewAttacher;
import com.hyphenate.util.UriUtils;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.PopActionPhotoDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * download and show original image
 *
 */
public class EaseShowBigImageFragment extends EaseBaseFragment implements View.OnClickListener {
    /**
     * Prefix put on every log line from this fragment so its output can be filtered.
     */
    private static final String CLASS = EaseShowBigImageFragment.class.getSimpleName();
    private EasePhotoView image;
    private Bitmap bitmap;
    private String msgId;
    private Uri uri;
    /**
     * Created on the first long press and reused afterwards, so its listeners are simply re-set
     * each time.
     */
    private PopActionPhotoDialog popActionPhotoDialog;
    /**
     * Serves as Glide's placeholder and error image, and as the fallback shown when there is no id
     * or the download fails.
     */
    private int default_res = R.drawable.base_transparent_bg;
    /**
     * Set true when a download starts and on each progress update, and cleared on success or
     * error; finishActivity reads it to decide whether to report RESULT_OK.
     */
    private boolean isDownloading = false;

    /**
     * Holds the value last passed to setUserVisibleHint, and is true until the first call.
     */
    public boolean mIsVisibleToUser = true; //用于本地判断当前是否用户可见
    /**
     * Runs on the looper of the thread that creates the fragment; setFinalBitmap posts its delayed
     * zoom here, and a message with what 111 triggers a read acknowledgement.
     */
    public Handler mHandler = new Handler( Looper.myLooper() ) {
        @Override
        public void handleMessage(Message message) {
            // The outer catch also absorbs the exception from getActivity() returning null once
            // the fragment is detached.
            try {
                // Once the host is finishing, every pending post is dropped, including the zoom
                // runnable, so nothing touches views being torn down.
                if (getActivity().isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                // Only a received single-chat message that is not yet acked gets a read ack; group
                // messages and the user's own sent messages are skipped.
                if (message.what == 111) {
                    if (msg != null && msg.direct() == EMMessage.Direct.RECEIVE) {
                        if (!msg.isAcked() && msg.getChatType() == EMMessage.ChatType.Chat) {
                            try {
                                EMClient.getInstance().chatManager().ackMessageRead(msg.getFrom(), msg.getMsgId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Both screen sizes are filled in by initView.
     */
    private int mScreenWidth = 0; // 屏幕宽度
    private int mScreenHeight = 0; // 屏幕高度
    /**
     * Looked up from msgId in initView; the download callbacks and the handler read it afterwards.
     */
    EMMessage msg;
    /**
     * Position of this page within msgIdAll, taken from the fragment arguments.
     */
    int index;
    /**
     * Measured size of the photo view, read again just before each zoom calculation.
     */
    private int imageView_w = 0;
    private int imageView_h = 0;
    View view;
    /**
     * List owned by the host activity and shared with its other pages.
     */
    ArrayList<String> msgIdAll;

    /**
     * The index goes into the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static EaseShowBigImageFragment newInstance(int index) {
        EaseShowBigImageFragment fragment = new EaseShowBigImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so that findViewById below can resolve views against this layout.
        view = inflater.inflate(R.layout.ease_a_show_big_image_fragment, container, false);
        return view;
    }

    /**
     * Lets initView use activity-style lookups, and is valid only after onCreateView has set view.
     */
    public View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Returns the host activity's intent, not one belonging to this fragment.
     */
    public Intent getIntent() {
        return getActivity().getIntent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, index stays 0 and the fragment shows the first id.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected void initView() {
        //全屏图片预览 activity 所在屏幕的宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        // Subtracts 24dp from the height; for example, a 1920 px screen where 24dp is 72 px gives
        // 1848.
        mScreenHeight = (int) (dm.heightPixels - EaseCommonUtils.dp2px(24));
        image = (EasePhotoView) findViewById(R.id.image);
        image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Requires the host to be EaseShowBigImageActivity and index to be within range of its
        // msgIdAll list.
        msgIdAll = ((EaseShowBigImageActivity) getActivity()).msgIdAll;
        msgId = msgIdAll.get(index);
        msg = EMClient.getInstance().chatManager().getMessage(msgId);


        EMImageMessageBody imgbody = (EMImageMessageBody) msg.getBody();
        // Whether this local uri points to an existing file decides between a direct load and a
        // download.
        uri = imgbody.getLocalUri();
        Logx.d(CLASS + ">>>>>>show big msgId:" + msgId + "   index=" + index + "  uri=" + uri);
        if (UriUtils.isFileExistByUri(getActivity(), uri)) {
            EaseCompat.getFilePath(getActivity(), uri);
            Logx.d(CLASS + ">>>>>>showbigimage file exists. directly show it");
            // Decodes into a SimpleTarget rather than into the view, so the bitmap is kept in the
            // field and setFinalBitmap can size the zoom from it.
            GlideApp.with(getActivity()).asBitmap().placeholder(default_res).error(default_res).load(uri).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        try {
                            bitmap = resource;
                            setFinalBitmap();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // download the image
            if (msgId != null) {
                // No local copy exists, so the image is downloaded and shown when the callback
                // reports success.
                downloadImage(msgId);
            } else {
                image.setImageResource(default_res);
            }
        }
        // A single tap anywhere on the photo closes the viewer.
        image.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            public void onViewTap(View view, float x, float y) {
                finishActivity();
            }
        });
        // Returning true consumes the long press, so it does not also act as a tap.
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Logx.i(">>>>>>>>>> 保存图片到图库去 sourceFilePath=" + uri);
                openMenuPop();
                return true;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logx.d(CLASS + " onHiddenChanged hidden=" + hidden + " index=" + index);
        if (!hidden) {
            isVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        Logx.d(CLASS + " setUserVisibleHint mIsVisibleToUser=" + this.mIsVisibleToUser + " isVisible=" + isVisible() + " isVisible=" + isVisible() + " index=" + index);
    }

    @Override
    public void onResume() {
        Logx.i(CLASS + " onResume index=" + index + " mIsVisibleToUser=" + mIsVisibleToUser + " isVisible=" + isVisible());
        isVisible();
        super.onResume();
    }

    @Override
    public void onPause() {
        Logx.i(CLASS + " onPause index=" + index + " isVisible=" + isVisible() + " mIsVisibleToUser=" + mIsVisibleToUser);
        super.onPause();
    }

    /**
     * download image
     */
    private void downloadImage(final String msgId) {
        // Shows the host's loading indicator for this page, attaches a status callback to the
        // message, then asks the SDK to download the attachment; every result comes back through
        // that callback.
        Logx.e(CLASS + ">>>>>>download with messageId: " + msgId);
        ((EaseShowBigImageActivity) getActivity()).showLoading(index);
        // Checked after the loading indicator is shown; without a message, the viewer closes.
        if (msg == null) {
            Logx.e(CLASS + ">>>>>>   >>>>>>>>>>>>图片消息 msg == null");
            finishActivity();
            return;
        }

        // Each callback first bails out if the fragment is detached, then does its work through
        // runOnUiThread, where it checks again that the host is still alive before touching views.
        final EMCallBack callback = new EMCallBack() {

            @Override
            public void onSuccess() {
                Logx.e(CLASS + ">>>>>>onSuccess >>>>>>>>>>>>图片消息 下载完成");
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            imageView_w = image.getMeasuredWidth();
                            imageView_h = image.getMeasuredHeight();
                            // Reads the local uri again, because the completed download is what
                            // gives the body a usable file.
                            uri = ((EMImageMessageBody) msg.getBody()).getLocalUri();
                            try {
                                Logx.d(CLASS + ">>>>>>onSuccess >>>>>>>>>>>>图片消息 下载完成 show it");
                                GlideApp.with(getActivity()).asBitmap().placeholder(default_res).error(default_res).load(uri).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            try {
                                                bitmap = resource;
                                                setFinalBitmap();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });

                                // Cleared as soon as the Glide request is queued, not when the
                                // bitmap actually arrives.
                                isDownloading = false;
                                ((EaseShowBigImageActivity) getActivity()).hideLoading(index);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                Logx.e(CLASS + ">>>>>>offline file transfer error:" + code + "  msg =" + message);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            image.setImageResource(default_res);
                            isDownloading = false;
                            ((EaseShowBigImageActivity) getActivity()).hideLoading(index);

                            // Both code 400 and a failure with the network connected show the
                            // expired-image message; only an offline failure shows the network
                            // hint.
                            if (code == 400) {
                                ToastUtil.showToast(MyApplication.getContext(), R.string.Image_expired);
                            } else if (NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                                ToastUtil.showToast(MyApplication.getContext(), R.string.Image_expired);

                            } else {
                                ToastUtil.showToast(MyApplication.getContext(), R.string.wangluotishi);
                            }
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, String status) {
                Logx.d(CLASS + ">>>>>>Progress: " + progress);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Resolved before posting so the runnable only concatenates; for example, progress
                // 42 shows the prefix followed by "42%".
                final String progressPrefix = activity.getResources().getString(R.string.Download_the_pictures_new);
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            // Set again on every update, so a close during the download never
                            // reports RESULT_OK.
                            isDownloading = true;
                            ((EaseShowBigImageActivity) getActivity()).upadteLoading(index, progressPrefix + progress + "%");
                        }
                    }
                });
            }

        };
        // Registered before the download starts so that progress and the result reach this
        // fragment.
        msg.setMessageStatusCallback(callback);
        Logx.e(CLASS + ">>>>>>downloadAttachement");
        // Set before the request so that closing the viewer right away already skips RESULT_OK.
        isDownloading = true;
        EMClient.getInstance().chatManager().downloadAttachment(msg);

    }

    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_white_photo_return) {
            finishActivity();
        }
    }

    /**
     * Reports RESULT_OK only when no download is running, then finishes the host with no enter
     * animation and a fade-out exit animation.
     */
    public void finishActivity() {
        if (!isDownloading) {
            getActivity().setResult(Activity.RESULT_OK);
        }

        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.base_from_center_dialog_out);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Requires bitmap to be non-null. The image is shown at once, and the zoom runs 100 ms later
     * on mHandler so that the view has a measured size by then.
     */
    public void setFinalBitmap() {
        image.setImageBitmap(bitmap);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView_w = image.getMeasuredWidth();
                imageView_h = image.getMeasuredHeight();
                Logx.d(CLASS + ">>>>>>setFinalBitmap >>>>>>>>>>>>图片消息 调整缩放系数 show it  imageView_w=" + imageView_w + "  imageView_h=" + imageView_h + "     bitmap_width=" + bitmap.getWidth() + "    bitmap_Height=" + bitmap.getHeight());
                // An unmeasured view leaves the photo view's default fit unchanged.
                if (imageView_w <= 0 || imageView_h <= 0) {
                } else if (bitmap.getWidth() < imageView_w && bitmap.getHeight() < imageView_h) {
                    // Width the bitmap would have at full view height. For example, a 300x600
                    // bitmap in a 1080x1800 view gives 300*3 = 900, which is below 1080, so the
                    // scale is 1.2.
                    float bitmapNewWidth = (float) bitmap.getWidth() * ((float) imageView_h / (float) bitmap.getHeight());
                    if (bitmapNewWidth < imageView_w) {
                        float finall_Scale = (float) imageView_w / bitmapNewWidth;
                        // Only ratios in the range (2, 10] raise the maximum scale, so the user
                        // can still reach the fill zoom; 1.2 keeps the default maximum.
                        if (finall_Scale > 2f && finall_Scale <= 10f) {
                            image.setMaxScale(finall_Scale);
                        }
                        // Zooms around the top-left corner, so the image fills the width starting
                        // from its top edge.
                        image.zoomTo(finall_Scale, 0f, 0f);
                    }
                } else {
                    // Large-image case: only bitmaps taller than the view are adjusted, and wide
                    // but short ones keep the default fit.
                    if (bitmap.getHeight() > imageView_h) {
                        // For example, a 1000x4000 bitmap in a 1080x1800 view gives 1000*0.45 =
                        // 450 px, so the scale is 2.4; the maximum scale is raised to 2.4 and the
                        // view zooms to it.
                        float bitmapNewWidth = (float) bitmap.getWidth() * ((float) imageView_h / (float) bitmap.getHeight());
                        if (bitmapNewWidth < imageView_w) {
                            float finall_Scale = (float) imageView_w / bitmapNewWidth;
                            if (finall_Scale > 2f && finall_Scale <= 10f) {
                                image.setMaxScale(finall_Scale);
                            }
                            image.zoomTo(finall_Scale, 0f, 0f);
                        }

                    }
                }
            }
        }, 100);

    }

    /**
     * Shows the photo action menu unless it is already showing.
     */
    private void openMenuPop() {
        if (popActionPhotoDialog != null && popActionPhotoDialog.isShowing()) {
            return;
        }
        if (popActionPhotoDialog == null) {
            popActionPhotoDialog = new PopActionPhotoDialog(getActivity());
        }
        // Listeners are re-attached on every show, whether the dialog was just created or reused.
        popActionPhotoDialog.setMenuClickListener(save_to_gallery, forward_to_other);
        popActionPhotoDialog.showBottom();
    }

    /**
     * Copies the local image file into DCIM/Camera on external storage, then broadcasts a
     * media-scan request so the gallery picks it up.
     */
    private View.OnClickListener save_to_gallery = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Ignores a rapid second tap so the file is not copied twice.
            if (ExRightController.isDoubleClick()) {
                return;
            }

            if (uri != null && UriUtils.isFileExistByUri(getActivity(), uri)) {
                String sourceFilePath = EaseCompat.getFilePath(getActivity(), uri);
                File sourceFile = new File(sourceFilePath);
                if (sourceFile.exists()) {
                    String sourceFileName = sourceFile.getName();
                    // A current-millis prefix keeps repeated saves from overwriting each other;
                    // for example, abc.jpg becomes 12345_abc.jpg.
                    File destFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/", System.currentTimeMillis() + "_" + sourceFileName);
                    // Creates the camera folder if it is missing; the result is not checked, and a
                    // failure shows up later when the stream is opened.
                    destFile.getParentFile().mkdirs();
                    Logx.i(">>>>>>>>>> 保存图片到图库去 sourceFilePath=" + uri + "    >>>>>>destFilePath=" + destFile.getAbsolutePath());
                    InputStream inputStream = null;
                    OutputStream os = null;
                    try {
                        inputStream = new FileInputStream(sourceFile);
                        os = new FileOutputStream(destFile, false);
                        // Copies in 1 KB chunks until read returns -1 at end of file.
                        byte[] bufferArray = new byte[1024];
                        int length = -1;
                        while ((length = inputStream.read(bufferArray)) != -1) {
                            os.write(bufferArray, 0, length);
                        }
                        os.flush();
                        ToastUtil.showToast(MyApplication.getInstance(), "保存成功");
                        // This local uri shadows the field and refers to the new copy.
                        Uri uri = Uri.fromFile(destFile);
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Deletes the partly written copy so no broken file is left in the gallery
                        // folder.
                        destFile.delete();
                        ToastUtil.showToast(MyApplication.getInstance(), "保存失败");
                    } finally {
                        // Both streams are closed on success and on failure, each in its own try
                        // so one failing close does not skip the other.
                        if (os != null) {
                            try {
                                os.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
            // The menu is dismissed whether or not a copy happened.
            popActionPhotoDialog.dismiss();
        }
    };


    /**
     * Passes only the message id, under "forward_msg_id"; the forward screen works from that id.
     */
    private View.OnClickListener forward_to_other = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), ForwardMessageActivity.class);
            intent.putExtra("forward_msg_id", msgId);
            startActivity(intent);
            popActionPhotoDialog.dismiss();
        }
    };

    @Override
    protected void setUpView() {
    }


}
