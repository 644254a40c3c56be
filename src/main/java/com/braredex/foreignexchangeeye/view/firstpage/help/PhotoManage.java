/*
 * Runs a pick-or-capture-then-crop image flow for a host Activity. selectGallery or openCamera
 * starts an external activity. The host must forward its onActivityResult here: a gallery URI or
 * the camera's temp file goes into requestCropImage, and when the crop result comes back the
 * cropped file's bounds are read and the ActivityListener is notified. The isIdFrontImage flag is
 * read both when a crop starts and when its result arrives, to pick one of two fixed cache files,
 * so it must not change in between. Output size defaults to 856x540 and can be changed with
 * setOutput before a crop starts.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.libs.view.optional.util.Logx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 选择图片管理类
 */
public class PhotoManage {
    /**
     * The trailing space separates the class name from the rest of each log message.
     */
    private static final String CLASS = PhotoManage.class
            .getSimpleName() + " ";

    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, so they must
     * differ from any other codes the host Activity uses.
     */
    public static final int Request_Select_Gallery = 0x4413; //从相册选择图片返回标识
    public static final int Request_Open_Camera = 0x4414; //打开相机图片返回标识
    public static final int Request_Crop_Picture = 0x4415; //打开编辑图片返回标识


    /**
     * 图片输出尺寸
     */
    private int outputX = 856;
    /**
     * Used both as the crop aspect ratio and as the output pixel size, so the default gives a crop
     * box of 856:540, about 1.585:1.
     */
    private int outputY = 540;

    /**
     * Selects the front or back crop file, both when a crop intent is built and when its result is
     * handled.
     */
    private boolean isIdFrontImage = true;//正面还是反面照
    private File mCropPhotoFileIdFrontImage;     //裁剪完成图片的存储路径(临时文件) 正面
    private File mCropPhotoFileIdBackImage;     //裁剪完成图片的存储路径(临时文件) 反面
    /**
     * Set only by openCamera; the camera branch of onActivityResult dereferences it, so that
     * branch relies on openCamera having run on this same instance.
     */
    private File mTempFile;                     //拍照后原图的存储路径(临时文件)

    private Activity mActivity;

    private String uploadUrl;
    private android.app.ProgressDialog mProgressDialog;
    private UploadListener mUploadListener;
    private ActivityListener mActivityListener;

    /**
     * Any failure while preparing the crop paths is printed and swallowed, which leaves both crop
     * file fields null.
     */
    public PhotoManage(Activity activity){
        this.mActivity = activity;
        try {
            //初始化裁剪临时路径
            initCropFile();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both crop files go in a CropPhoto folder under the external cache dir when isHaveExternal is
     * true, otherwise under the internal cache dir. A missing activity or directory returns early
     * and leaves the fields unchanged. Existing files are deleted, so each instance starts with no
     * cropped image at either path.
     */
    public void initCropFile(){
        if(isHaveExternal()){
            if(mActivity == null || mActivity.getExternalCacheDir() == null || mActivity.getExternalCacheDir().getAbsolutePath() == null){
                return;
            }
        }else{
            if(mActivity == null || mActivity.getCacheDir() == null || mActivity.getCacheDir().getAbsolutePath() == null){
                return;
            }
        }
        // isHaveExternal is checked again here; the null checks above guarantee the chosen
        // directory exists on this path.
        String path;
        if(isHaveExternal()){
            path = mActivity.getExternalCacheDir().getAbsolutePath();
        }else{
            path = mActivity.getCacheDir().getAbsolutePath();
        }
        mCropPhotoFileIdFrontImage = new File(path+File.separator+"CropPhoto"+File.separator+"CropPhotoIdFrontImage.jpg");
        Logx.d(CLASS+"mCropPhotoFileIdFrontImage="+mCropPhotoFileIdFrontImage.getAbsolutePath());
        createDir(mCropPhotoFileIdFrontImage);
        if(mCropPhotoFileIdFrontImage.exists()){
            mCropPhotoFileIdFrontImage.delete();
        }

        mCropPhotoFileIdBackImage = new File(path+File.separator+"CropPhoto"+File.separator+"CropPhotoIdBackImage.jpg");
        Logx.d(CLASS+"mCropPhotoFileIdBackImage="+mCropPhotoFileIdBackImage.getAbsolutePath());
        createDir(mCropPhotoFileIdBackImage);
        if(mCropPhotoFileIdBackImage.exists()){
            mCropPhotoFileIdBackImage.delete();
        }
    }

    /**
     * True when storage is mounted or is non-removable, and only if the storage directory is
     * non-null as well.
     */
    public static boolean isHaveExternal() {
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !isExternalStorageRemovable();
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory() != null;
        }
        return false;
    }

    /**
     * Whether external storage is removable; assumed true before Gingerbread.
     */
    private static boolean isExternalStorageRemovable() {
        if (hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        // Before API 9 the removability query does not exist, so storage counts as removable and
        // only the mounted state decides.
        return true;
    }

    private static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Takes effect only for crops started afterwards, because requestCropImage reads both values
     * when it builds the intent.
     */
    public void setOutput(int x, int y){
        this.outputX = x;
        this.outputY = y;
    }

    //跳转到裁剪界面
    public void requestCropImage(Uri uri){
        try {
            //用于剪裁相册里的图片
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Works for both a gallery content URI and a file URI from the camera branch.
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", outputX); //设置剪裁框比例
            intent.putExtra("aspectY", outputY);
            intent.putExtra("outputX", outputX); //输出大小
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            // With return-data false, the result is read back from the file given as "output", not
            // from the returned Intent.
            intent.putExtra("return-data", false); //裁剪完成不支持返回Bitmap
            intent.putExtra("noFaceDetection", true);
            if(isIdFrontImage){
                intent.putExtra("output", Uri.fromFile(mCropPhotoFileIdFrontImage)); //文件的输出路径
            }else {
                intent.putExtra("output", Uri.fromFile(mCropPhotoFileIdBackImage)); //文件的输出路径
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); //支持的格式
            // Any failure here, such as no activity handling the crop action, is printed and the
            // flow stops without notifying the listener.
            mActivity.startActivityForResult(intent, Request_Crop_Picture);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the literal IMG prefix, then the date and time to the second, then ".jpg". Two
     * captures within the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.getDefault());
        return dateFormat.format(date) + ".jpg";
    }

    //创建文件所在目录
    private void createDir(File f) {
        // Creates every missing parent directory of the target file so the camera or the crop app
        // can write into it.
        File dir = new File(f.getParent());
        if (!dir.exists())
            dir.mkdirs();
    }

    //打开相机
    public void openCamera(String uploadUrl,UploadListener uploadListener){
        this.uploadUrl = uploadUrl;
        this.mUploadListener = uploadListener;
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        mTempFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/", getPhotoFileName());
        createDir(mTempFile);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT makes the camera write the image to mTempFile; that file, not the result
        // Intent, is used afterwards.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
        mActivity.startActivityForResult(intent, Request_Open_Camera);
    }

    //从相册选择图片
    public void selectGallery(String uploadUrl,UploadListener uploadListener){
        this.uploadUrl = uploadUrl;
        this.mUploadListener = uploadListener;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, Request_Select_Gallery);
    }


    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent data) {
        // Cancelled or failed results are ignored, so neither listener hears about them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        
        try {
            if (requestCode == Request_Select_Gallery) { //相册选择图片成功
                Logx.d(CLASS + "SelectGallery ok file=" + data.getData());
                // A null data Intent throws here and is caught by the outer handler.
                requestCropImage(data.getData());
            } else if (requestCode == Request_Crop_Picture) { //编辑图片成功

                File uploadFile;
                // Must match the file chosen in requestCropImage, so isIdFrontImage has to be
                // unchanged since the crop started.
                if(isIdFrontImage){
                    uploadFile = mCropPhotoFileIdFrontImage;
                }else {
                    uploadFile = mCropPhotoFileIdBackImage;
                }
                // Integer division by 1000: for example, 2500 bytes logs as "2kb".
                Logx.d(CLASS + "CropPicture ok file=" + uploadFile.getAbsolutePath() + " size="
                        + uploadFile.length() / 1000L + "kb");

                //解码裁剪后的图片并记录尺寸
                Bitmap bitmap = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode fills only outWidth and outHeight and allocates no pixels.
                    // The second, full decode produces a bitmap that the finally block recycles
                    // right away.
                    options.inJustDecodeBounds = true;
                    bitmap = BitmapFactory.decodeFile(uploadFile.getAbsolutePath(), options);
                    options.inJustDecodeBounds = false;
                    int width = options.outWidth;
                    int height = options.outHeight;
                    Logx.i(CLASS + "compressFile bitmap w=" + width + " h=" + height + " path="
                            + uploadFile.getAbsolutePath());
                    bitmap = BitmapFactory.decodeFile(uploadFile.getAbsolutePath(), options);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }

                // Runs even when decoding failed, because decode errors are caught above.
                if(mActivityListener != null){
                    mActivityListener.cropPictureSuccess();
                }
            } else if (requestCode == Request_Open_Camera) { //打开照相机成功
                Logx.d(CLASS + "camera capture ok file=" + mTempFile.getAbsolutePath());
                // Registers the captured file in MediaStore with its path and time, so it shows up
                // in the gallery before it is cropped.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                values.put(MediaStore.Images.Media.DATA, mTempFile.getAbsolutePath());
                mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                requestCropImage(Uri.fromFile(mTempFile));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Callback reporting whether an upload succeeded.
     */
    public interface UploadListener{
        public void uploadEnd(boolean success);
    }

    /**
     * Called on each crop result that arrives with RESULT_OK.
     */
    public interface ActivityListener{
        public void cropPictureSuccess();
    }

    public ActivityListener getmActivityListener() {
        return mActivityListener;
    }

    public void setmActivityListener(ActivityListener mActivityListener) {
        this.mActivityListener = mActivityListener;
    }

    public boolean isIdFrontImage() {
        return isIdFrontImage;
    }

    public void setIdFrontImage(boolean idFrontImage) {
        isIdFrontImage = idFrontImage;
    }

    public File getmCropPhotoFileIdFrontImage() {
        return mCropPhotoFileIdFrontImage;
    }

    public void setmCropPhotoFileIdFrontImage(File mCropPhotoFileIdFrontImage) {
        this.mCropPhotoFileIdFrontImage = mCropPhotoFileIdFrontImage;
    }

    public File getmCropPhotoFileIdBackImage() {
        return mCropPhotoFileIdBackImage;
    }

    public void setmCropPhotoFileIdBackImage(File mCropPhotoFileIdBackImage) {
        this.mCropPhotoFileIdBackImage = mCropPhotoFileIdBackImage;
    }
}
