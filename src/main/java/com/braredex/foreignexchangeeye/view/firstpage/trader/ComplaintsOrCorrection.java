/*
 * Lets a user write a complaint or a correction about the item named by the launching intent,
 * attach pictures, and send both to the server. getData reads the intent extras before initView
 * builds the tabs, the picture grid and the text watcher. Picture paths are shared through the
 * static Bimp lists: the camera result or the album screen adds paths to Bimp.drr, and
 * GridAdapter.loading turns new paths into bitmaps in Bimp.bmp on a background thread. On submit,
 * each picture is uploaded one at a time, with each reply handled by handler case 3, and then the
 * form is posted. Without pictures the form is posted at once. clear() resets the shared Bimp
 * state when the screen is left by back or destroyed.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.collect.Renzheng_Entity;
import com.braredex.foreignexchangeeye.entity.collect.UploadPhotos;
import com.braredex.foreignexchangeeye.view.zidingyi_view.album_view.Bimp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.album_view.FileUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.album_view.PhotoActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.album_view.TestPicActivity;
import com.google.gson.Gson;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.braredex.foreignexchangeeye.MyApplication;
import com.vallatec.fx_hang_qing_library.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.MyBasic;
import com.vallatec.fx_hang_qing_library.util_tool.ScreenUtils;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.velsania.wikibit.flutter_plugins.LoginChannel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static protect.strings.StringDecoder.decode;

public class ComplaintsOrCorrection extends BaseAppCompatActivity implements View.OnClickListener {

	/**
	 * Upload counter inside the upload progress popup. It is assigned only in
	 * ShowPopwindow_Picture, so handler case 3 depends on that popup having been shown first.
	 */
	private TextView tv_data_1;
	private TextView tv_name_qian;
	/**
	 * Output location handed to the camera. onActivityResult reads the photo back through this
	 * same URI, so it must stay set between photo() and the result.
	 */
	Uri imageUri;
	/**
	 * Request code passed to startActivityForResult and matched in onActivityResult.
	 */
	public static final int CAMERA_RESULT = 1;
	private ImageView img_exit;
	private TextView tv_title_ration;
	private TextView tv_title_buy;
	private Button tv_tijiao;
	private TextView tv_name;
	private EditText et_neirong;
	private GridView noScrollgridview;
	private GridAdapter adapter;

	// 申诉或纠错
	private int type; // 0是纠错 1是申诉
	// 申诉纠错投诉展示的数据
	private Renzheng_Entity functionEntity;
	/**
	 * Joined from two intent extras in getData. It is shown in tv_name and sent as the name field
	 * of the submit request.
	 */
	private String name;
	/**
	 * Intent extra sent with the submit request and with each tab-switch record.
	 */
	private String code;
	private int jiao_type; // 从那里进入的申诉纠错
	/**
	 * Holds whichever popup was shown last, either the picture-source picker or the upload
	 * progress popup. The handler dismisses whatever this field holds at that moment.
	 */
	private PopupWindow window_bt;
	/**
	 * Read once in getData. Every request takes its user id from it.
	 */
	private UserInfo userinfo;
	/**
	 * File created empty by photo() for the camera to write into. Its path is added to Bimp.drr
	 * only when the result can be decoded.
	 */
	private File mPhotoFile;
	private String mPhotoPath;
	/**
	 * URLs from successful uploads, in upload order. They are combined with the paths in Bimp.drr
	 * when the form is posted.
	 */
	private List<String> Url_list = new ArrayList<>();
	private LinearLayout ll_tousu_layout;
	private LinearLayout ll_hei;
	private static final int REQUEST_CODE = 0;
	private int image_size = 0;// 图片上传成功的数量
	private int image_erro = 0;// 图片上传失败的数量
	private int index = 0; // 图片list的指数

	/**
	 * getData must run before initView, because initView reads name and type.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tousu_jiucuo_layout);
		DUtils.statusBarCompat(this, true,true);
		getData();
		initView();
	}

	/**
	 * Clears the shared picture state before finishing, so the next screen that uses Bimp starts
	 * with an empty grid.
	 */
	@Override
	public void onBackPressed() {
		clear();
		this.finish();
	}

	/**
	 * Runs when returning from the camera, the album or the preview screen. update starts the
	 * loader, which decodes any paths added to Bimp.drr in the meantime.
	 */
	@Override
	protected void onRestart() {
		adapter.update();
		super.onRestart();
	}

	/**
	 * 清除图片，以免占用空间
	 */
	private void clear() {
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		FileUtils.deleteDir();
	}

	/**
	 * Request code 1001 matches the request made from the grid. The picker opens only if every
	 * result is granted, and an empty result array counts as refused because flag starts false
	 * when the length is 0.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1001) {
			boolean flag = grantResults.length > 0;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					flag = false;
					break;
				}
			}
			if (flag) {
				showPopwindow_bottom();
			}
		}
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_content_desc)).setText(LoginChannel.TRANSLATE.get(decode("FEZDRk9O")));
		((TextView) findViewById(R.id.tv_upload)).setText(LoginChannel.TRANSLATE.get(decode("FEZDRk9P")));
		//导航栏竖边距
		View rl_nav = findViewById(R.id.rl_nav);
		// Pushes the navigation bar down by the status bar height so it is not drawn under the
		// status bar.
		LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) rl_nav.getLayoutParams();
		relativeParams.topMargin = ScreenUtils.getStatusBarHeight(this);
		rl_nav.setLayoutParams(relativeParams);
		ll_hei = (LinearLayout) findViewById(R.id.ll_hei);
		tv_name_qian = (TextView) findViewById(R.id.tv_name_qian);
		img_exit = (ImageView) findViewById(R.id.img_exit);
		img_exit.setOnClickListener(this);
		tv_title_ration = (TextView) findViewById(R.id.tv_title_ration);
		tv_title_ration.setText(LoginChannel.TRANSLATE.get(decode("FEZDRk5D")));
		tv_title_buy = (TextView) findViewById(R.id.tv_title_buy);
		tv_title_buy.setText(LoginChannel.TRANSLATE.get(decode("FEZDRk5E")));
		// Each tab gets its own listener. The number passed in is stored, but onClick chooses the
		// tab by view id.
		tv_title_ration.setOnClickListener(new txListener(0));
		tv_title_buy.setOnClickListener(new txListener(1));
		// Marks the left tab as selected by default. The type branch below restyles both tabs
		// again.
		tv_title_ration.setBackgroundResource(R.drawable.order_left_button_click);
		tv_title_buy.setBackgroundResource(R.drawable.order_right_button_unclick);
		tv_title_buy.setTextColor(Color.parseColor(decode("VENEQ0FDEQ")));
		tv_title_ration.setTextColor(Color.parseColor(decode("VBEREREREQ")));
		ll_tousu_layout = (LinearLayout) findViewById(R.id.ll_tousu_layout);
		tv_name = (TextView) findViewById(R.id.tv_name);
		et_neirong = (EditText) findViewById(R.id.et_neirong);
		tv_tijiao = (Button) findViewById(R.id.tv_tijiao);
		tv_tijiao.setText(LoginChannel.TRANSLATE.get(decode("FEJCQ0c")));
		tv_tijiao.setOnClickListener(this);
		tv_name.setText(name);
		// The watcher only changes the button's background. The length rule is checked again when
		// the button is clicked.
		et_neirong.addTextChangedListener(watcher_tousu);

		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		// Loads any paths already present in Bimp.drr before the grid is first drawn.
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell at index Bimp.bmp.size() is the trailing add cell. Any other cell opens
				// the preview for that picture.
				if (position == Bimp.bmp.size()) {
					// Runtime permission checks apply only from API 23. On older versions the
					// permissions are granted at install, so the picker opens directly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						String firstPermission = decode("FhkTBRgeE1kHEgUaHgQEHhgZWSUyNjMoMi8jMiU5NjsoJCM4JTYwMg");
						int firstCheck = ContextCompat.checkSelfPermission(ComplaintsOrCorrection.this, firstPermission);
						String secondPermission = decode("FhkTBRgeE1kHEgUaHgQEHhgZWSAlPiMyKDIvIzIlOTY7KCQjOCU2MDI");
						int secondCheck = ContextCompat.checkSelfPermission(ComplaintsOrCorrection.this, secondPermission);
						String thirdPermission = decode("FhkTBRgeE1kHEgUaHgQEHhgZWTQ2OjIlNg");
						int thirdCheck = ContextCompat.checkSelfPermission(ComplaintsOrCorrection.this, thirdPermission);
						if (firstCheck == PackageManager.PERMISSION_GRANTED && secondCheck == PackageManager.PERMISSION_GRANTED && thirdCheck == PackageManager.PERMISSION_GRANTED) {
							showPopwindow_bottom();
						} else {
							String[] permissionsFirst = new String[]{
									firstPermission,
									secondPermission,
									thirdPermission};
							// Request code 1001 routes the answer to onRequestPermissionsResult,
							// which opens the picker only if every permission is granted.
							requestPermissions(permissionsFirst, 1001);
						}
					} else {
						showPopwindow_bottom();
					}
				} else {
					Intent intent = new Intent(ComplaintsOrCorrection.this, PhotoActivity.class);
					// The position is passed so the preview opens on the tapped picture.
					intent.putExtra(decode("PjM"), position);
					startActivity(intent);
				}
			}
		});
		// 初始化显示信息
		if (type == 1) {
			// 选择的申诉 初始化界面  文案标题
			tv_title_ration.setBackgroundResource(R.drawable.order_left_button_click);
			tv_title_buy.setBackgroundResource(R.drawable.order_right_button_unclick);
			tv_title_buy.setTextColor(Color.parseColor(decode("VENEQ0FDEQ")));
			tv_title_ration.setTextColor(Color.parseColor(decode("VBEREREREQ")));
			tv_name_qian.setText(LoginChannel.TRANSLATE.get(decode("FEZDRk5F")));
			et_neirong.setHint(LoginChannel.TRANSLATE.get(decode("FEZDRk9A")));
		} else {
			// 选择的纠错 初始化界面 文案标题
			tv_title_ration.setBackgroundResource(R.drawable.order_left_button_unclick);
			tv_title_buy.setBackgroundResource(R.drawable.order_right_button_click);
			tv_title_buy.setTextColor(Color.parseColor(decode("VBEREREREQ")));
			tv_title_ration.setTextColor(Color.parseColor(decode("VENEQ0FDEQ")));
			tv_name_qian.setText(LoginChannel.TRANSLATE.get(decode("FEZDRk5H")));
			et_neirong.setHint(LoginChannel.TRANSLATE.get(decode("FEZDRk9B")));
		}
	}

	private void getData() {
		// type defaults to 0 (correction) when the extra is missing, and jiao_type defaults to 3.
		type = getIntent().getIntExtra(decode("Aw4HEg"), 0);
		// 名字
		String name_me = getIntent().getStringExtra(decode("MhkQGx4EHygZFhoS"));
		String robok_me = getIntent().getStringExtra(decode("NB8eGRIEEigZFhoS"));
		// 从那里进入的申诉纠错
		jiao_type = getIntent().getIntExtra(decode("HR4WGCgDDgcS"), 3);
		code = getIntent().getStringExtra(decode("FBgTEg"));
		// The two extras are joined with no separator. When the second is null or empty, name is
		// the first extra alone.
		if (robok_me != null && !TextUtils.isEmpty(robok_me)) {
			name = name_me + robok_me;
		} else {
			name = name_me;
		}
		userinfo = UserController.getBDUserInfo(this);
	}

	/**
	 * Shows the picture-source picker anchored at the bottom and dims the activity window while it
	 * is open. The dismiss listener restores the window alpha to 1.
	 */
	private void showPopwindow_bottom() {
		// 加载布局
		LayoutInflater inflater = (LayoutInflater) getSystemService(decode("GxYOGAIDKB4ZERsWAxIF"));
		View layout = inflater.inflate(R.layout.pop_xiangce, null);
		// 实例化PopWindow
		window_bt = new PopupWindow(layout, -1, -1);
		window_bt.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 显示PopWindow
		window_bt.showAtLocation((View) findViewById(R.id.rl_main_come_jiu), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.65f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
		window_bt.update();
		// 相机
		Button btn_take = (Button) layout.findViewById(R.id.bt_take);
		btn_take.setText(LoginChannel.TRANSLATE.get(decode("FEJCQk4")));
		// 本地图片
		TextView btn_photo = (TextView) layout.findViewById(R.id.bt_bendi_pc);
		btn_photo.setText(LoginChannel.TRANSLATE.get(decode("FEJCQUY")));
		// 取消
		Button btn_next_time = (Button) layout.findViewById(R.id.bt_next_time);
		btn_next_time.setText(LoginChannel.TRANSLATE.get(decode("FEFHTkc")));
		//相机
		btn_take.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera is started before dismissing. The dismiss listener then restores the
				// window alpha.
				photo();
				window_bt.dismiss();
			}
		});
		//选择本地图片
		btn_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pictures chosen on this screen reach the grid through onRestart, which runs
				// update when this screen comes back.
				Intent intent = new Intent(ComplaintsOrCorrection.this, TestPicActivity.class);
				startActivity(intent);
				window_bt.dismiss();
			}
		});
		//下次再说
		btn_next_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window_bt.dismiss();
			}
		});
		// 监听PopWindow
		window_bt.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * 照相获取图片
	 */
	public void photo() {
		try {
			Intent openCameraIntent = new Intent(decode("FhkTBRgeE1kaEhMeFlkWFAMeGBlZPjo2MDIoNDYnIyIlMg"));
			mPhotoPath = getExternalCacheDir() + decode("WA")
					+ MyBasic.getPhotoFileName();
			mPhotoFile = new File(mPhotoPath);
			// The file must exist before a URI is built for it.
			if (!mPhotoFile.exists()) {
				mPhotoFile.createNewFile();
			}
            /*
             * android 7.0系统解决拍照的问题
             * */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				imageUri = FileProvider.getUriForFile(getApplicationContext(),
						decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOElkRHhsSBwUYAR4TEgU"), mPhotoFile);
			} else {
				imageUri = Uri.fromFile(mPhotoFile);
			}
			openCameraIntent.putExtra(decode("GAIDBwID"), imageUri);
			startActivityForResult(openCameraIntent, CAMERA_RESULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_RESULT) {
			Bitmap bitmap = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try {
				bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inDither = true;
			if (bitmap != null && !bitmap.isRecycled()) {
				Bimp.drr.add(mPhotoPath);
			}
		}
	}

	/**
	 * clear also runs here, so the shared picture state is dropped even when the screen is closed
	 * other than by the back button.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		clear();
	}

	/**
	 * Created as a field on the main thread, so replies are handled on the UI thread. what is the
	 * value sent with each request, arg1 equal to 200 is treated as success, and obj holds the
	 * reply body.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Reply to the submit that follows image uploads, handled the same as case 2. The
				// screen closes only when both the outer and the inner success flags are true. Any
				// other reply or a parse failure leaves it open with no message. The upload progress
				// popup is closed first in every case.
				case 1:
					window_bt.dismiss();
					if (msg.arg1 == 200) {
						String result = msg.obj.toString();
						String str = result.toString();
						Log.i(decode("Og4jEgQD"), str);
						try {
							Gson gson = new Gson();
							functionEntity = gson.fromJson(result, Renzheng_Entity.class);
							if (functionEntity.isSuccess() && functionEntity.getData().isSucceed()) {
								DUtils.toastShow(LoginChannel.TRANSLATE.get(decode("FEFCR0Y")));
								finish();
							}
						} catch (Exception e) {
						}
					}
					break;
				case 2:// 提交信息到后台
					// This path shows no progress popup, so nothing is dismissed. A reply whose
					// success flags are false leaves the form open with no message.
					if (msg.arg1 == 200) {
						String result = msg.obj.toString();
						try {
							Gson gson = new Gson();
							functionEntity = gson.fromJson(result, Renzheng_Entity.class);
							if (functionEntity.isSuccess() && functionEntity.getData().isSucceed()) {
                                DUtils.toastShow(LoginChannel.TRANSLATE.get(decode("FEFCR0Y")));
								finish();
							}
						} catch (Exception e) {
						}
					}
					break;
				// Reply to one image upload. Uploads run one at a time: each reply counts once,
				// success or failure, and advances index, and the next image is sent only after
				// this reply arrives. With 3 images, bmp[0] is sent from the submit click. After
				// reply 1 the sum is 1, so bmp[1] is sent. After reply 3 the sum equals 3, and the
				// form is submitted with what 1. A reply that cannot be read ends the chain.
				case 3:
					if (msg.arg1 == 200) {
						String result = msg.obj.toString();
						try {
							Gson gson = new Gson();
							UploadPhotos uploadPhotos = gson.fromJson(result, UploadPhotos.class);
							// A reply with no data or no result counts as a failed picture, but
							// the chain still continues to the next one.
							if (uploadPhotos != null && uploadPhotos.getData() != null && uploadPhotos.getData().getResult() != null) {
								image_size++;
								Url_list.add(uploadPhotos.getData().getResult().getUrl());
								// The counter shows only successful uploads, so with one failure
								// out of 3 it stops at 2.
								tv_data_1.setText("" + Url_list.size());
							} else {
								image_erro++;
                                DUtils.toastShow(LoginChannel.TRANSLATE.get(decode("FEFDQEQ")));
							}
							index++;
							if (Bimp.bmp.size() == image_size + image_erro) {
								//新的合并data算出来的数据
								ArrayList<Map<String, String>> faile_listdata = NetworkConnectionController.Bound_Listdata(Bimp.drr, Url_list);
								// Sent with what 1, so the reply goes to case 1, which closes the
								// progress popup.
								New_TouSu_Or_Jiucuo(userinfo.getUserId(), type + "", code, name, et_neirong.getText().toString().trim(), faile_listdata,
										handler, 1);
							} else {
								// 按照获取的list个数进行执行
								Data_loadImage(userinfo.getUserId(), decode("Rw"), "jpg", BasicUtils.bitmaptoString(Bimp.bmp.get(index)), handler, 3);
							}
						} catch (Exception e) {
							// An unreadable reply or a picture that cannot be sent ends the chain:
							// the popup closes so the form can be sent again.
							window_bt.dismiss();
							DUtils.toastShow(LoginChannel.TRANSLATE.get(decode("FEFDQEQ")));
						}
					}
					break;
				// Replies to the tab-switch records are accepted and ignored.
				case 4:
					if (msg.arg1 == 200) {
						String result = msg.obj.toString();
						try {
							Gson gson = new Gson();
						} catch (Exception e) {
						}
					}
					break;
				// Request failures of every kind share one message, the same text shown when there
				// is no network, and close the upload progress popup so the form can be used again.
				case -3:
				case -2:
				case -1:
					// The null check covers failures that arrive before any popup was created,
					// such as a record sent from a tab click.
					if (window_bt != null) {
						window_bt.dismiss();
					}
                    DUtils.toastShow(LoginChannel.TRANSLATE.get(decode("FEFARk4")));
					break;

			}
		}
	};


	/**
	 * 请求Http 图片上传
	 */
	private void Data_loadImage(String userId, String userClientCode, String userToken, String userImage, Handler handler, int what) {
		Map<String, Object> map = new HashMap<>();
		map.put(decode("AgQSBT4T"), userId);
		map.put(decode("HgQ_EhYT"), userClientCode);
		map.put(decode("Eg8D"), userToken);
		map.put(decode("FRYEEkFD"), userImage);
		String url = UrlUtil.getXINYONG_TEST_URL() + decode("WCAeHB4RD0VYER4bElgeGhYQEg");
		IMOkHttpRequestManager.getInstance().postAsyn(url, map, handler, what);
	}

	/**
	 * 请求Http 投诉纠错提交
	 */
	private void New_TouSu_Or_Jiucuo(String userId, String isSubmit, String isAppeal, String name, String content, ArrayList<Map<String, String>> list, Handler handler, int what) {
		Map<String, Object> map = new HashMap<>();
		map.put(decode("AgQSBT4T"), userId);
		// b is true only when isSubmit equals one fixed string, so the selected tab reaches the
		// server as a Boolean.
		Boolean b = decode("Rg").equals(isSubmit);
		map.put(decode("HgQ0GBoHGxYeGQM"), b);
		map.put(decode("AxYFEBIDNBgTEg"), "" + isAppeal);
		map.put(decode("AxYFEBIDORYaEg"), "" + name);
		map.put(decode("FBgaBxsWHhkDNBgZAxIZAw"), "" + content);
		String userCountry = BasicUtils.GetCountryString(MyApplication.getInstance());
		map.put(decode("FBgCGQMFDjQYExI"), userCountry);
		String userLanguages = BasicUtils.GetLanguageString(MyApplication.getInstance());
		map.put(decode("GxYZEAIWEBI0GBMS"), userLanguages);
		if (list != null && !list.isEmpty()) {
			map.put(decode("HhoWEBIE") , list);
		}

		String url = UrlUtil.getXINYONG_TEST_URL() + decode("WCAeHB4RD0VYAgQSBVgUGBoHGxYeGQNYBRIUGAUT");
		IMOkHttpRequestManager.getInstance().postAsyn(url, map, handler, what);
	}

	/**
	 * 上传图片提示框
	 */
	private void ShowPopwindow_Picture() {
		// 加载布局
		LayoutInflater inflater = (LayoutInflater) getSystemService(decode("GxYOGAIDKB4ZERsWAxIF"));
		View layout = inflater.inflate(R.layout.picture_popwindow, null);
		// 实例化PopWindow
		window_bt = new PopupWindow(layout, -1, -1);
		window_bt.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 显示PopWindow
		window_bt.showAtLocation((View) findViewById(R.id.rl_main_come_jiu), Gravity.CENTER, 0, 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.65f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
		window_bt.update();
		tv_data_1 = (TextView) layout.findViewById(R.id.tv_data_1);
		TextView tv_sum = (TextView) layout.findViewById(R.id.tv_sum);
		ImageView iv_jiazai = (ImageView) layout.findViewById(R.id.iv_jiazai);
		// The total is fixed when the popup opens: with 3 pictures it reads 3 while tv_data_1
		// counts up.
		tv_sum.setText("" + Bimp.bmp.size());
		iv_jiazai.setImageResource(R.drawable.xlistview_refreshing_frame);
		// The cast depends on the drawable resource being an animation list.
		AnimationDrawable drawable = (AnimationDrawable) iv_jiazai.getDrawable();
		drawable.start();
		// 监听PopWindow
		window_bt.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_exit:
				this.finish();
				break;
			case R.id.tv_tijiao:
				// Quick repeated taps are refused with a message, so two upload chains are not
				// started at the same time.
				if (!MyBasic.isFastDoubleClick()) {
					if (NetworkUtil.isNetworkConnected(ComplaintsOrCorrection.this)) {
						// Cleared before any upload so URLs and counts from an earlier attempt
						// are not carried into this one.
						Url_list.clear();
						image_size = 0;
						image_erro = 0;
						index = 0;
                        // The text is trimmed here but not in the watcher. For example, "
                        // abcdefgh  " has 12 characters and enables the button style, yet the
                        // trimmed 8 characters are refused.
                        if (et_neirong.getText().toString().trim().length() < 10) {
                            DUtils.toastShow(LoginChannel.TRANSLATE.get(decode("FEFDTkE")));
                        } else {
                            // With pictures, only the first one is sent here; handler case 3 sends
                            // the rest. Without pictures, the form is posted at once with what 2.
                            if (Bimp.bmp.size() > 0) {
								ShowPopwindow_Picture();
								Data_loadImage(userinfo.getUserId(), decode("Rw"), decode("HQcQ"), BasicUtils.bitmaptoString(Bimp.bmp.get(0)), handler, 3);
							} else {
								// 投诉
								New_TouSu_Or_Jiucuo(userinfo.getUserId(), type + "", code, name, et_neirong.getText().toString().trim(), null, handler, 2);
							}
						}
					} else {
						DUtils.toastShow(LoginChannel.TRANSLATE.get(decode("FEFARk4")));
					}
				} else {
                    DUtils.toastShow(LoginChannel.TRANSLATE.get(decode("FEFDTkA")));
				}

				break;

		}
	}


	/**
	 * tabbar的监听者
	 *
	 */
	public class txListener implements View.OnClickListener {
		private int index = 0;

		public txListener(int i) {
			index = i;
		}

		/**
		 * Switching tabs sets type, which is the value sent on submit, restyles both tabs and the
		 * hint, and records the action with what 4, whose reply is ignored.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_title_buy://纠正

					type = 0;
					tv_title_ration.setBackgroundResource(R.drawable.order_left_button_unclick);
					tv_title_buy.setBackgroundResource(R.drawable.order_right_button_click);
					tv_title_buy.setTextColor(Color.parseColor(decode("VBEREREREQ")));
					tv_title_ration.setTextColor(Color.parseColor(decode("VENEQ0FDEQ")));
					tv_name_qian.setText(LoginChannel.TRANSLATE.get(decode("FEZDRk5H")));
					et_neirong.setHint(LoginChannel.TRANSLATE.get(decode("FEZDRk9B")));
					//统计用户操作
					NetworkConnectionController.Record_UserData(decode("QA"), code, decode("QA"), handler, 4);
					break;

				case R.id.tv_title_ration://申诉

					type = 1;
					tv_title_ration.setBackgroundResource(R.drawable.order_left_button_click);
					tv_title_buy.setBackgroundResource(R.drawable.order_right_button_unclick);
					tv_title_buy.setTextColor(Color.parseColor(decode("VENEQ0FDEQ")));
					tv_title_ration.setTextColor(Color.parseColor(decode("VBEREREREQ")));
					tv_name_qian.setText(LoginChannel.TRANSLATE.get(decode("FEZDRk5F")));
					et_neirong.setHint(LoginChannel.TRANSLATE.get(decode("FEZDRk9A")));
					//统计用户操作
					NetworkConnectionController.Record_UserData(decode("Tg"), code, decode("Tg"), handler, 4);
					break;

			}
		}
	}

	/**
	 * Draws one cell per bitmap in the static Bimp.bmp plus a trailing add cell. It reads Bimp.bmp
	 * directly, so the cell count follows what the loader has added.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		private int selectedPosition = -1;

		@Override
		public int getCount() {
			// The extra cell is the add button: 3 pictures give 4 cells.
			return (Bimp.bmp.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// This is the add cell. Its image is hidden when it sits at position 8, that is with
			// eight pictures, and made visible when it sits at position 0.
			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BasicUtils.decodeBitmapResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 8) {
					holder.image.setVisibility(View.GONE);
				} else if (position == 0) {
					holder.image.setVisibility(View.VISIBLE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * The loader runs on a background thread, so it refreshes the grid by posting here instead
		 * of calling notifyDataSetChanged itself.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						adapter.notifyDataSetChanged();
						break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Bimp.max counts the entries of Bimp.drr already turned into bitmaps. The loop decodes
		 * drr[max] until max equals drr.size(), refreshing the grid after each picture and once at
		 * the end. For example, with 3 paths and max 1, entries 1 and 2 are decoded and the loop
		 * stops at 3.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					// Loaders started one after another take turns, so two never decode the same
					// entry.
					synchronized (Bimp.class) {
						while (true) {
							if (Bimp.max == Bimp.drr.size()) {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
								break;
							} else {
								try {
									String path = Bimp.drr.get(Bimp.max);
									System.out.println(path);
									Bitmap bm = Bimp.revisionImageSize(path);
									Bimp.bmp.add(bm);
									// The copy is saved under the part of the path between the
									// last occurrences of two separator strings. A path containing
									// neither of them throws and is handled below.
									String newStr = path.substring(
											path.lastIndexOf(decode("WA")) + 1,
											path.lastIndexOf(decode("WQ")));
									FileUtils.saveBitmap(bm, "" + newStr);
									Bimp.max += 1;
									Message message = new Message();
									message.what = 1;
									handler.sendMessage(message);
								} catch (Exception e) {
									e.printStackTrace();
									// A path that fails is passed over rather than retried: counted
									// if its bitmap was added, dropped from Bimp.drr otherwise.
									if (Bimp.bmp.size() > Bimp.max) {
										Bimp.max += 1;
									} else {
										Bimp.drr.remove(Bimp.max);
									}
								}
							}
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Only changes the submit button's background at 10 characters. The button stays clickable
	 * below that, and onClick enforces the rule.
	 */
	private TextWatcher watcher_tousu = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				String text = String.valueOf(s);
				if (text.length() >= 10) {
					tv_tijiao.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
				} else {
					tv_tijiao.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round_disable));
				}
			} catch (Exception e) {

			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

}
