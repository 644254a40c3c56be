/*
 * Keeps the form state of a four-step assisted account-opening flow (basic details, ID photos,
 * bank card, mailing address) and runs its network replies on a private worker thread. A caller
 * picks a trader through one of the two instance startActivity overloads, which record the user
 * and the codes and then call requestGetTradingAccount. That call clears the form, keeps a weak
 * reference to the calling screen and asks the server for the saved state under code 55. The
 * worker handler reads the reply, stores the server's step and progress, opens the screen for
 * steps 1 to 4 or the trader's web page for step 5, and fills empty form fields from the server
 * data, posting MessageHelpYou(55) so screens refresh. The save methods send the stored fields
 * back under codes 56 to 59, the photo uploads encode a file on an AsyncTask and report under 60
 * or 61, and region lookups search a list loaded by requestRegions.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Dailishang_Jiaoyishang;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Dailishang_Jiaoyishang.ContentBean.ResultBean.ItemsBean;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst.ContentBean.ResultBean.TraderBean;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.KaihuWebActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.GetHelpYouDataBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.GetHelpYouDestBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.MessageHelpYou;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsBean.ContentBean.ResultBean.ProvincesBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsBean.ContentBean.ResultBean.ProvincesBean.CitiesBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsBean.ContentBean.ResultBean.ProvincesBean.CitiesBean.CountiesBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsData;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.SaveResultBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.UploadImageResultBean;
import com.google.gson.Gson;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Meant to be reached through getInstance, but the constructor is public; each construction starts
 * its own HandlerThread and registers the new object with EventBus.
 */
public class HelpYouWriteController {
	private final static String CLASS = HelpYouWriteController.class.getSimpleName()+" ";
	 private static HelpYouWriteController s_Instance = null;
	 
	 private Gson gson=new Gson();
	 /**
	  * These three values are sent as the saveType argument of the save requests; the saveType
	  * field starts at SaveIdentity_1, no method here assigns it, and only the Handler overload of
	  * SaveIdentity sends SaveIdentity_2.
	  */
	 public static final int SaveIdentity_1=1;
	 
	 public static final int SaveIdentity_2=2;
	 
	 public static final int SaveIdentity_3=3;
			 
	private int saveType = SaveIdentity_1;
	 
	 private String lastName;//身份证--姓，不是名
	 private String firstName;//身份证--名
	 private String idNumber;//身份证--号码
	 private String phoneNumber;//手机号码
	 private String eMail;//电子邮箱
	 
	 private String bankCardNo;//银行卡--卡号
	 
	 private String openBank;//银行卡--开户行
	 
	 private String bankZhihang;//银行卡--开户行支行
	 
	 private String detailedAddress;//地址---详细地址
	 
	 private String zCode;//地址---邮编
	 
	 /**
	  * Filled only by requestRegions; every region lookup returns null until it holds a successful
	  * result with at least one province.
	  */
	 private RegionsBean mRegionsBean;//地区列表
	 
	 /**
	  * Set by the instance startActivity overloads before each fetch; UserId goes into every save
	  * and upload call, TraderCode and TargetCode into the fetch, and TraderCode also into
	  * SaveAddress.
	  */
	 private String UserId;
	 private String TraderCode;
	 private String TargetCode;
	 
	 /**
	  * Sent with every GetTradingAccount request made through requestGetTradingAccount(Context);
	  * only setOpenAccountType changes it from "1".
	  */
	 private String OpenAccountType="1";
	 
	 /**
	  * SaveBasicInfo compares its phone number with the current one to decide whether to resend
	  * the phone; clearData does not reset it, so it keeps the last fetched value until a new
	  * fetch with data replaces it.
	  */
	 private  GetHelpYouDataBean mGetHelpYouDataBean;//获取帮你填的个人信息
	 
	 /**
	  * Set only when a fetch reports STEP_5_COMPLETE and its result parses; a failed parse keeps
	  * the previous value.
	  */
	 private GetHelpYouDestBean mGetHelpYouDestBean;
	 
	 private String idFrontImage;//身份证正面照片，URL地址
	 private String idBackImage;//身份证反面照片，URL地址
	 
	 private boolean allowCopyUserInfo = true;//本地的用户信息是否允许复制到帮你填信息 界面
	 private boolean isPhoneLocal=false;//上传手机号码是当前用户登陆手机号码
	 
	/**
	 * Held weakly so this long-lived singleton does not keep a finished screen from being
	 * collected; a fetch reply opens no screen once the referent is gone.
	 */
	private WeakReference<Context> mContext;//如果为null，不打开页面
	
	/**
	 * Each instance startActivity overload sets one of these two and nulls the other, so
	 * startWebActivity sees at most one trader source.
	 */
	private TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
	
	private Dailishang_Jiaoyishang.ContentBean.ResultBean.ItemsBean daili_traderInformation;
	
	 /**
	  * Selected province, city and county; SaveAddress sends only their ids, and a fetch reply
	  * fills only those that are still null.
	  */
	 public RegionsData currentProvince=null;
	 public RegionsData currentCity=null;
	 public RegionsData currentCounty=null;
	 
	 /**
	  * Cleared when a fetch reply or a fetch timeout is handled, or when sending the fetch throws;
	  * it is set to true only through setWaitHelpYou.
	  */
	 private boolean isWaitHelpYou=false;
	 
	 // 进行中的步骤
	 public static final int STEP_1_SaveBasicInfo=1;//1. 保存基本信息
	 public static final int STEP_2_SaveIdentity=2;//2. 保存身份证信息
	 public static final int STEP_3_SaveBankCard=3;//3. 保存银行卡信息
	 public static final int STEP_4_SaveAddress=4;//4. 保存邮寄地址
	 public static final int STEP_5_COMPLETE=5;//5. 服务端返回， 开启网页 
	 
	 /**
	  * The step constants equal the server's "step" values in the code 55 reply: STEP_1 to STEP_4
	  * open the matching form screen and STEP_5_COMPLETE opens the trader's web page; clearData
	  * puts this back to STEP_1_SaveBasicInfo.
	  */
	 private int currentStep = STEP_1_SaveBasicInfo;//服务端下发的步骤信息。
	 
	 /**
	  * Stays -1 when the fetch reply has no "progress" key, because it is read with optInt and
	  * that default; the value is passed to the step screen as its "progress" extra.
	  */
	 private int currentProgress=-1;
	 
	 /**
	  * This class only empties the stack, in clearData; entries are pushed and popped by whoever
	  * holds it through getStack or setStack.
	  */
	 private Stack<Progress> stack=new Stack<Progress>();
	 
	/**
	 * Pairs a progress value with the step it belongs to; both fields default to -1 and are
	 * package-visible so the step screens can read them directly.
	 */
	public static class Progress {
		int progress = -1;
		int step = -1;

		public Progress(int progress, int step) {
			super();
			this.progress = progress;
			this.step = step;
		}
	}
	 
	 /**
	  * Field initializers run before the constructor body even though mHandlerThread is declared
	  * further down, so the thread object already exists when start() is called here.
	  */
	 public HelpYouWriteController() {
		super();
		
		 mHandlerThread.start();
			// The handler is built on the worker thread's looper, so every case below, including
			// starting activities and posting events, runs off the main thread.
			mWorkHandler = new Handler(mHandlerThread.getLooper()) {
				
				@Override
				public void handleMessage(Message msg) {
					
					try {
						// Negative codes are timeouts for the request with the matching positive
						// code; positive codes carry the server's reply text in msg.obj, which is
						// turned into a String before parsing.
						switch (msg.what) {
						
						case 36866:

							break;

						case -56:// 上传开户的基本信息
							Logx.e("上传开户的基本信息 网络超时");
							break;

						case -57:// 上传开户的身份证信息
							Logx.e("上传开户的身份证信息 网络超时");
							break;

						case -58:// 上传开户的银行卡信息
							Logx.e("上传开户的银行卡信息 网络超时");
							break;

						case -59:// 上传开户的地址信息
							Logx.e("上传开户的地址信息 网络超时");
							break;

						case -60:// 图片上传身份证正面照
							Logx.e("图片上传身份证正面照 网络超时");
							break;

						case -61:// 图片上传身份证反面照
							Logx.e("图片上传身份证反面照 网络超时");
							break;

						// Unlike the other timeouts, the fetch timeout still posts the refresh
						// event and clears the waiting flag, so a screen waiting on the fetch is
						// released.
						case -55:// 获取帮你填信息
							Logx.e(CLASS + "获取帮你填信息 网络超时");

							EventBus.getDefault().post(new MessageHelpYou(55, ""));

							setWaitHelpYou(false);
							break;

						// Save replies 56 to 59 only log success or failure; no field, step or
						// event changes, and a missing obj or bad JSON is caught and printed.
						case 56:// 上传开户的基本信息
							try {
								String result = msg.obj.toString();
								Logx.i(CLASS + "上传开户的基本信息 result:" + result);
								SaveResultBean saveResultBean = gson.fromJson(result, SaveResultBean.class);
								if (saveResultBean != null && saveResultBean.getContent() != null
										&& saveResultBean.getContent().isSucceed()) {
									Logx.i(CLASS + "上传开户的基本信息 isSucceed");
								} else {
									Logx.e(CLASS + "上传开户的基本信息 error");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case 57:// 上传开户的身份证信息
							try {
								String result = msg.obj.toString();
								Logx.i(CLASS + "上传开户的身份证信息 result:" + result);
								SaveResultBean saveResultBean = gson.fromJson(result, SaveResultBean.class);
								if (saveResultBean != null && saveResultBean.getContent() != null
										&& saveResultBean.getContent().isSucceed()) {
									Logx.i(CLASS + "上传开户的身份证信息 isSucceed");
								} else {
									Logx.e(CLASS + "上传开户的身份证信息 error");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case 58:// 上传开户的银行卡信息
							try {
								String result = msg.obj.toString();
								Logx.i(CLASS + "上传开户的银行卡信息 result:" + result);
								SaveResultBean saveResultBean = gson.fromJson(result, SaveResultBean.class);
								if (saveResultBean != null && saveResultBean.getContent() != null
										&& saveResultBean.getContent().isSucceed()) {
									Logx.i(CLASS + "上传开户的银行卡信息 isSucceed");
								} else {
									Logx.e(CLASS + "上传开户的银行卡信息 error");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case 59:// 上传开户的地址信息
							try {
								String result = msg.obj.toString();
								Logx.i(CLASS + "上传开户的地址信息 result:" + result);
								SaveResultBean saveResultBean = gson.fromJson(result, SaveResultBean.class);
								if (saveResultBean != null && saveResultBean.getContent() != null
										&& saveResultBean.getContent().isSucceed()) {
									Logx.i(CLASS + "上传开户的地址信息 isSucceed");
								} else {
									Logx.e(CLASS + "上传开户的地址信息 error");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						// A front-photo upload reply is accepted only if it succeeded and carries
						// a non-empty URL; that URL is then saved as the front image together with
						// the stored back image under code 57, which lands back in case 57 here.
						case 60:// 图片上传身份证正面照
							try {
								String result = msg.obj.toString();
								Logx.i(CLASS + "图片上传身份证正面照 result:" + result);
								UploadImageResultBean uploadImageResultBean = gson.fromJson(result,
										UploadImageResultBean.class);
								if (uploadImageResultBean != null && uploadImageResultBean.getContent() != null
										&& uploadImageResultBean.getContent().isSucceed()
										&& uploadImageResultBean.getContent().getResult() != null
										&& !TextUtils.isEmpty(uploadImageResultBean.getContent().getResult().getUrl())) {
									String url = uploadImageResultBean.getContent().getResult().getUrl();
									Logx.i(CLASS + "图片上传身份证正面照 isSucceed=" + url);
									
									// The new URL is passed straight to the request and
									// idFrontImage itself is left unchanged.
									NetworkConnectionController.SaveIdentity(mWorkHandler, 57, UserId, saveType, url, idBackImage);
									
								} else {
									Logx.e(CLASS + "图片上传身份证正面照 error");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case 61:// 图片上传身份证反面照
							try {
								String result = msg.obj.toString();
								Logx.i(CLASS + "图片上传身份证反面照 result:" + result);
								UploadImageResultBean uploadImageResultBean = gson.fromJson(result,
										UploadImageResultBean.class);
								if (uploadImageResultBean != null && uploadImageResultBean.getContent() != null
										&& uploadImageResultBean.getContent().isSucceed()
										&& uploadImageResultBean.getContent().getResult() != null
										&& !TextUtils.isEmpty(uploadImageResultBean.getContent().getResult().getUrl())) {
									String url = uploadImageResultBean.getContent().getResult().getUrl();
									Logx.i(CLASS + "图片上传身份证反面照 isSucceed=" + url);
									
									// Mirror of the front case: the stored front image is paired
									// with the newly returned back URL.
									NetworkConnectionController.SaveIdentity(mWorkHandler, 57, UserId, saveType, idFrontImage, url);
									
								} else {
									Logx.e(CLASS + "图片上传身份证反面照 error");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						// The org.json getters throw when "Content", "result", "succeed",
						// "message" or "step" is missing, and so does "data" for steps 1 to 4; any
						// such throw skips to the catch and then to the final event post below.
						case 55:// 获取帮你填信息
							try {
								String result = msg.obj.toString();
								Logx.i(CLASS + "获取帮你填信息:" + result);
								JSONObject jsonObject = new JSONObject(result);
								JSONObject content = jsonObject.getJSONObject("Content");
								if (content != null) {
									JSONObject result2 = content.getJSONObject("result");

									boolean succeed = content.getBoolean("succeed");
									String message = content.getString("message");

									if (succeed && result2 != null) {
										
										// Example: a reply with step 3 and progress 40 sets
										// currentStep to 3 and currentProgress to 40, then opens
										// HelpYouWriteThirdActivity with isFirst true and progress
										// 40.
										int step=result2.getInt("step");
										
										currentProgress=result2.optInt("progress", -1);
										
										currentStep=step;
										
										switch (step) {
										// Step 5 parses the whole result into the destination bean
										// and opens the web page even if that parse fails, since
										// startWebActivity needs only the trader set earlier.
										case STEP_5_COMPLETE:
											try {
												GetHelpYouDestBean getHelpYouDestBean = gson.fromJson(result2.toString(), GetHelpYouDestBean.class);
												if (getHelpYouDestBean != null) {
													mGetHelpYouDestBean = getHelpYouDestBean;
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											startWebActivity();
											break;
										case STEP_1_SaveBasicInfo:
										case STEP_2_SaveIdentity:
										case STEP_3_SaveBankCard:
										case STEP_4_SaveAddress:
											
											// The screen is started before "data" is read, so it
											// opens even when the data part is missing or fails to
											// parse.
											if (mContext != null && mContext.get() != null) {
												startActivity(mContext.get(), step,true,currentProgress);
											}
											
											JSONObject data=result2.getJSONObject("data");
											if (data != null) {
												GetHelpYouDataBean getHelpYouDataBean = gson.fromJson(data.toString(),
														GetHelpYouDataBean.class);
												if (getHelpYouDataBean != null) {

													mGetHelpYouDataBean=getHelpYouDataBean;
													// Counts fields copied from the server; name, ID
													// number, phone and email are copied only into
													// fields that are still empty, so values the user
													// has already typed win.
													int update=0;
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getLastName()) && TextUtils.isEmpty(lastName)) {
														lastName=getHelpYouDataBean.getLastName();
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getFirstName()) && TextUtils.isEmpty(firstName)) {
														firstName=getHelpYouDataBean.getFirstName();
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getIdNumber()) && TextUtils.isEmpty(idNumber)) {
														idNumber=getHelpYouDataBean.getIdNumber();
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getPhoneNumber()) && TextUtils.isEmpty(phoneNumber)) {
														phoneNumber=getHelpYouDataBean.getPhoneNumber();
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getEMail()) && TextUtils.isEmpty(eMail)) {
														eMail=getHelpYouDataBean.getEMail();
														update++;
													}
													
													// Photo URLs and bank details are copied whenever
													// the server has them, overwriting any local value.
													if (!TextUtils.isEmpty(getHelpYouDataBean.getIdFrontImage())) {
														idFrontImage=getHelpYouDataBean.getIdFrontImage();
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getIdBackImage())) {
														idBackImage=getHelpYouDataBean.getIdBackImage();
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getBankCardNo())) {
														bankCardNo=getHelpYouDataBean.getBankCardNo();
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getOpenBank())) {
														openBank=getHelpYouDataBean.getOpenBank();
														update++;
													}
													
													// Region fields are filled only while still null;
													// findRegions may return null for an unknown code,
													// yet the counter is still raised.
													if (!TextUtils.isEmpty(getHelpYouDataBean.getProvinceCode()) && currentProvince == null) {
														currentProvince=findRegions(getHelpYouDataBean.getProvinceCode());
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getCityCode()) && currentCity== null) {
														currentCity=findRegions(getHelpYouDataBean.getCityCode());
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getCountyCode()) && currentCounty== null) {
														currentCounty=findRegions(getHelpYouDataBean.getCountyCode());
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getDetailedAddress()) && TextUtils.isEmpty(detailedAddress)) {
														detailedAddress=getHelpYouDataBean.getDetailedAddress();
														update++;
													}
													
													if (!TextUtils.isEmpty(getHelpYouDataBean.getZCode()) && TextUtils.isEmpty(zCode)) {
														zCode=getHelpYouDataBean.getZCode();
														update++;
													}
													
													// Example: a local lastName of null and a server
													// lastName "Li" set lastName to "Li", raise update
													// to 1 and post the event here, in addition to the
													// post that follows the switch.
													if (update>0) {
														EventBus.getDefault().post(new MessageHelpYou(55, ""));
													}
												}
												
											}
											
											break;
											default:
												break;
										}
										
									} else {
										Logx.e("获取帮你填信息 error : " + message);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// Posted after every code 55 reply, whether it succeeded, failed or
							// threw, so listeners refresh and the waiting flag is cleared in all
							// cases.
							try {
								EventBus.getDefault().post(new MessageHelpYou(55, ""));
								setWaitHelpYou(false);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						// Replies to the fetch sent by requestGetTradingAccount(String, String,
						// String) end here and are only logged; they change no state and open no
						// screen.
						case Integer.MAX_VALUE:// 内部通知，获取帮你填信息
							try {
								String result = msg.obj.toString();
								Logx.i(CLASS + "获取帮你填信息:" + result);
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						default:
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			try {
				// The registration check keeps a second construction from registering the same
				// object twice.
				if (!EventBus.getDefault().isRegistered(this)) {
					EventBus.getDefault().register(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mWorkHandler.sendEmptyMessage(36866);
	 }
	 
	/**
	 * Maps a step number to its form screen and passes isFirst and progress as extras; any step
	 * other than 1 to 4, including STEP_5_COMPLETE, starts nothing, and a failed start is caught
	 * and printed.
	 */
	public static void startActivity(Context con,int step,boolean isFirst,int progress) {
		try {
			if (step == STEP_1_SaveBasicInfo) {
				Intent intent = new Intent(con, HelpYouWriteActivity.class);
				intent.putExtra("isFirst", isFirst);
				intent.putExtra("progress", progress);
				con.startActivity(intent);

			} else 
				if (step == STEP_2_SaveIdentity) {
				Intent intent = new Intent(con, HelpYouWriteSecondActivity.class);
				intent.putExtra("isFirst", isFirst);
				intent.putExtra("progress", progress);
				con.startActivity(intent);
			}
				else if (step == STEP_3_SaveBankCard) {
				Intent intent = new Intent(con, HelpYouWriteThirdActivity.class);
				intent.putExtra("isFirst", isFirst);
				intent.putExtra("progress", progress);
				con.startActivity(intent);
			}
				else if (step == STEP_4_SaveAddress) {
				Intent intent = new Intent(con, HelpYouWriteFourActivity.class);
				intent.putExtra("isFirst", isFirst);
				intent.putExtra("progress", progress);
				con.startActivity(intent);
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 
	/**
	 * Delivered by EventBus on a background thread because of ThreadMode.BACKGROUND; it only reads
	 * the event type.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventMainThread(MessageHelpYou eInfo) {
		int code = eInfo.type;
	}
	
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};
	private HandlerThread mHandlerThread = new HandlerThread("HelpYouWriteController" + "_thread");
	/**
	 * Receives the replies to the requests sent from this class with mWorkHandler; the upload
	 * methods and the Handler overload of SaveIdentity reply to the caller's handler instead.
	 */
	private Handler mWorkHandler;// 异步处理请求的Handler
	
	
	/**
	 * Resets the form fields, selected regions, progress, step and stack, then posts the refresh
	 * event so open screens show the empty form; bankZhihang, the fetched beans, the trader
	 * selections, the codes and the context are left as they are.
	 */
	public void clearData() {
		
		 lastName=null;
		 firstName=null;
		 idNumber=null;
		 phoneNumber=null;
		 eMail=null;
		 
		 bankCardNo=null;
		 
		 openBank=null;
		 
		 detailedAddress=null;
		 
		 zCode=null;
		 
		 
		 idFrontImage=null;
		 idBackImage=null;
		 
		 currentProvince=null;
		 currentCity=null;
		 currentCounty=null;
		 
		 currentProgress=-1;
		 
		 currentStep=STEP_1_SaveBasicInfo;
		 
		 stack.clear();
		 
		 	EventBus.getDefault().post(new MessageHelpYou(55, ""));
	}
	 
	 /**
	  * Creates the shared instance on the first call, checking again inside the class lock, and
	  * returns that same object on every later call.
	  */
	 public static HelpYouWriteController getInstance() {
			if (s_Instance == null) {
				synchronized (HelpYouWriteController.class) {
					if (s_Instance == null) {
						s_Instance = new HelpYouWriteController();
					}
				}
			}
			return s_Instance;
		}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}


	public boolean isPhoneLocal() {
		return isPhoneLocal;
	}

	public void setPhoneLocal(boolean isPhoneLocal) {
		this.isPhoneLocal = isPhoneLocal;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String geteMail() {
		return eMail;
	}

	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getOpenBank() {
		return openBank;
	}

	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}

	public String getBankZhihang() {
		return bankZhihang;
	}

	public void setBankZhihang(String bankZhihang) {
		this.bankZhihang = bankZhihang;
	}

	public String getDetailedAddress() {
		return detailedAddress;
	}

	public void setDetailedAddress(String detailedAddress) {
		this.detailedAddress = detailedAddress;
	}

	public String getzCode() {
		return zCode;
	}

	public void setzCode(String zCode) {
		this.zCode = zCode;
	}
	
	public RegionsBean getmRegionsBean() {
		return mRegionsBean;
	}

	public void setmRegionsBean(RegionsBean mRegionsBean) {
		this.mRegionsBean = mRegionsBean;
	}
	

	

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getTraderCode() {
		return TraderCode;
	}

	public void setTraderCode(String traderCode) {
		TraderCode = traderCode;
	}

	public String getTargetCode() {
		return TargetCode;
	}

	public void setTargetCode(String targetCode) {
		TargetCode = targetCode;
	}

	public String getOpenAccountType() {
		return OpenAccountType;
	}

	public void setOpenAccountType(String openAccountType) {
		OpenAccountType = openAccountType;
	}

	

	public int getCurrentStep() {
		return currentStep;
	}

	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public String getIdFrontImage() {
		return idFrontImage;
	}

	public void setIdFrontImage(String idFrontImage) {
		this.idFrontImage = idFrontImage;
	}

	public String getIdBackImage() {
		return idBackImage;
	}

	public void setIdBackImage(String idBackImage) {
		this.idBackImage = idBackImage;
	}

	public RegionsData getCurrentProvince() {
		return currentProvince;
	}

	public void setCurrentProvince(RegionsData currentProvince) {
		this.currentProvince = currentProvince;
	}

	public RegionsData getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(RegionsData currentCity) {
		this.currentCity = currentCity;
	}

	public RegionsData getCurrentCounty() {
		return currentCounty;
	}

	public void setCurrentCounty(RegionsData currentCounty) {
		this.currentCounty = currentCounty;
	}
	
	public boolean isAllowCopyUserInfo() {
		return allowCopyUserInfo;
	}

	public void setAllowCopyUserInfo(boolean allowCopyUserInfo) {
		this.allowCopyUserInfo = allowCopyUserInfo;
	}
	public GetHelpYouDestBean getmGetHelpYouDestBean() {
		return mGetHelpYouDestBean;
	}

	public void setmGetHelpYouDestBean(GetHelpYouDestBean mGetHelpYouDestBean) {
		this.mGetHelpYouDestBean = mGetHelpYouDestBean;
	}

	/**
	 * Returns null when the screen has been collected or is finishing; the cast assumes the held
	 * Context is an Activity, and a null field is returned as it is.
	 */
	public WeakReference<Context> getmContext() {
		if (mContext != null) {
			if (mContext.get()!=null &&((Activity) mContext.get()).isFinishing()) {
				return null;
			}
			if (mContext.get()==null) {
				return null;
			}
		}
		return mContext;
	}

	public void setmContext(WeakReference<Context> mContext) {
		this.mContext = mContext;
	}
	
	public boolean isWaitHelpYou() {
		return isWaitHelpYou;
	}

	public void setWaitHelpYou(boolean isWaitHelpYou) {
		this.isWaitHelpYou = isWaitHelpYou;
	}
	
	public int getCurrentProgress() {
		return currentProgress;
	}

	public void setCurrentProgress(int currentProgress) {
		this.currentProgress = currentProgress;
	}

	
	public Stack<Progress> getStack() {
		return stack;
	}

	public void setStack(Stack<Progress> stack) {
		this.stack = stack;
	}

	
	/**
	 * Looks an id up across all three levels: for each province it tries the province itself, then
	 * each of its cities, then each of those cities' counties, before moving on. Example: with
	 * provinces P1 and P2, a county id under P2 is tried against P1, P1's cities and their
	 * counties, then P2 and P2's cities until its county matches. The match is copied into a new
	 * RegionsData.
	 */
	public RegionsData findRegions(String idCode) {
		try {
			if (mRegionsBean != null &&mRegionsBean.getContent() !=null && mRegionsBean.getContent().isSucceed()
					&&mRegionsBean.getContent().getResult() !=null && mRegionsBean.getContent().getResult().getProvinces() !=null && mRegionsBean.getContent().getResult().getProvinces().size() >0) {
				for (ProvincesBean mProvincesBean:mRegionsBean.getContent().getResult().getProvinces()) {
					if (idCode.equals(mProvincesBean.getId())) {
						
						RegionsData regionsData=new RegionsData(mProvincesBean.getId(), mProvincesBean.getParent(), mProvincesBean.getType(), mProvincesBean.getName());
						return regionsData;
					}else {
						
						// Any exception in the walk, such as a province or city without a child
						// list, is caught and ends the whole search with null.
						for (CitiesBean mCitiesBean:mProvincesBean.getCities()) {
							if (idCode.equals(mCitiesBean.getId())) {
								RegionsData regionsData=new RegionsData(mCitiesBean.getId(), mCitiesBean.getParent(), mCitiesBean.getType(), mCitiesBean.getName());
								return regionsData;
							}else {
								
								
								for (CountiesBean mCountiesBean:mCitiesBean.getCounties()) {
									if (idCode.equals(mCountiesBean.getId())) {
										RegionsData regionsData=new RegionsData(mCountiesBean.getId(), mCountiesBean.getParent(), mCountiesBean.getType(), mCountiesBean.getName());
										return regionsData;
									}
								}
								
							}
						}
						
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A province matches only when its name, id, parent and type all equal those of the
	 * RegionsData; a null name, id or parent in the list throws and the method returns null.
	 */
	public RegionsBean.ContentBean.ResultBean.ProvincesBean findProvince(RegionsData regionsData) {
		try {
			if (regionsData!=null) {
				if (mRegionsBean != null &&mRegionsBean.getContent() !=null && mRegionsBean.getContent().isSucceed()
						&&mRegionsBean.getContent().getResult() !=null && mRegionsBean.getContent().getResult().getProvinces() !=null && mRegionsBean.getContent().getResult().getProvinces().size() >0) {
					for (ProvincesBean mProvincesBean:mRegionsBean.getContent().getResult().getProvinces()) {
						if (mProvincesBean.getName().equals(regionsData.name) &&mProvincesBean.getId().equals(regionsData.id) && mProvincesBean.getParent().equals(regionsData.parent) 
								&& mProvincesBean.getType() == regionsData.type) {
							
							return mProvincesBean;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Finds the province first by the same four-field match, then looks for the city only inside
	 * that province, so a city paired with the wrong province yields null.
	 */
	public CitiesBean findCity(RegionsData provinceData,RegionsData cityData) {
		try {
			if (provinceData!=null && cityData != null) {
				if (mRegionsBean != null &&mRegionsBean.getContent() !=null && mRegionsBean.getContent().isSucceed()
						&&mRegionsBean.getContent().getResult() !=null && mRegionsBean.getContent().getResult().getProvinces() !=null && mRegionsBean.getContent().getResult().getProvinces().size() >0) {
					ProvincesBean currentProvinces=null;
					for (ProvincesBean mProvincesBean:mRegionsBean.getContent().getResult().getProvinces()) {
						if (mProvincesBean.getName().equals(provinceData.name) &&mProvincesBean.getId().equals(provinceData.id) && mProvincesBean.getParent().equals(provinceData.parent) 
								&& mProvincesBean.getType() == provinceData.type) {
							currentProvinces=mProvincesBean;
							break;
						}
					}
					if (currentProvinces != null && currentProvinces.getCities() != null) {
						for (CitiesBean citiesBean:currentProvinces.getCities()) {
							if (citiesBean.getName().equals(cityData.name) &&citiesBean.getId().equals(cityData.id) && citiesBean.getParent().equals(cityData.parent) 
									&& citiesBean.getType() == cityData.type) {
								return citiesBean;
							}
						}
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	
	/**
	 * Regions are loaded only in the main process, as StockInitController reports it; other
	 * processes keep mRegionsBean null and all lookups return null there.
	 */
	public void initRequest() {
		if (StockInitController.isMainProcess()) {
			requestRegions();
		}
	}
	
	/**
	 * Parses the regions JSON supplied by BasicUtils; a failed result or an empty province list
	 * leaves any earlier mRegionsBean in place, and a parse error is caught.
	 */
	public void requestRegions() {
		try {
			String diquString = BasicUtils.getDiquString(MyApplication.getContext());
			RegionsBean regionsBean = gson.fromJson(diquString, RegionsBean.class);
			if (regionsBean != null && regionsBean.getContent() != null && regionsBean.getContent().isSucceed()
					&& regionsBean.getContent().getResult() != null
					&& regionsBean.getContent().getResult().getProvinces() != null) {
				
				Logx.i(CLASS+"获取地区信息 省份size="+regionsBean.getContent().getResult().getProvinces().size());
				if (regionsBean.getContent().getResult().getProvinces().size() > 0) {
					mRegionsBean=regionsBean;
					
					for (RegionsBean.ContentBean.ResultBean.ProvincesBean mProvincesBean:regionsBean.getContent().getResult().getProvinces()) {
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Opens the trader's account page in KaihuWebActivity using the mobile URL, or the web URL
	 * when the mobile one is empty, along with the trader's English and Chinese names and code;
	 * nothing opens when the screen reference is gone.
	 */
	public void startWebActivity() {
		try {
			
			Logx.d("获取帮你填信息,第四步骤验证通过 UserId=" + UserId + " TraderCode=" + TraderCode
					+ " TargetCode=" + TargetCode + " OpenAccountType=" + OpenAccountType);
			
			// traderBean is checked first; daili_traderInformation is used only when traderBean is
			// null.
			if (traderBean != null) {
				String url = traderBean.getMobileUrl();
				if (TextUtils.isEmpty(url)) {
					url = traderBean.getWebUrl();
				}

				if (!TextUtils.isEmpty(url)) {
					if (mContext != null && mContext.get() != null) {
						Intent intent = new Intent(mContext.get(), KaihuWebActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("eh_name", traderBean.getEnglishName());
						intent.putExtra("ch_name", traderBean.getChineseName());
						intent.putExtra("code", traderBean.getTraderCode());
						mContext.get().startActivity(intent);
					}

				}
			} else if (daili_traderInformation != null){
				
				// In this branch the URL is put in the intent without an empty-check.
				if (mContext != null && mContext.get() != null) {
					String url = daili_traderInformation.getMobileUrl();
					if (TextUtils.isEmpty(url)) {
						url = daili_traderInformation.getWebUrl();
					}

					Intent intent = new Intent(mContext.get(), KaihuWebActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("eh_name", daili_traderInformation.getEnglishName());
					intent.putExtra("ch_name", daili_traderInformation.getChineseName());
					intent.putExtra("code", daili_traderInformation.getTraderCode());
					mContext.get().startActivity(intent);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 
	 
	/**
	 * Entry point of a fresh fetch: clears the form, remembers the calling screen and asks the
	 * server for the saved state, whose reply is handled in case 55 on the worker thread.
	 */
	public void requestGetTradingAccount(final Context con) {
		
		try {
			// Clearing first means the empty-only copy in case 55 takes the server's values for
			// this trader instead of values left from an earlier one.
			clearData();
			Logx.d("获取帮你填信息 UserId=" + UserId + " TraderCode=" + TraderCode
					+ " TargetCode=" + TargetCode + " OpenAccountType=" + OpenAccountType);

			
			mContext = new WeakReference<Context>(con);
			
			NetworkConnectionController.GetTradingAccount(mWorkHandler, 55, UserId, TraderCode, TargetCode, OpenAccountType);
		} catch (Exception e) {
			e.printStackTrace();
			setWaitHelpYou(false);
		}
		
	}
	
	/**
	 * Fetches with explicit codes and the logged-in user's id rather than the stored fields; it
	 * does not clear the form or change the screen reference, and when no user is logged in
	 * nothing is sent.
	 */
	public void requestGetTradingAccount(final String traderCode,final String targetCode,final String openAccountType) {
		
		try {
			Logx.d("获取帮你填信息,用户取消弹框 UserId=" + UserId + " TraderCode=" + traderCode
					+ " TargetCode=" + targetCode + " OpenAccountType=" + openAccountType);

			if (UserController.isUserLogin(MyApplication.getInstance())) {
				// Code Integer.MAX_VALUE routes the reply to a case that only logs it.
				NetworkConnectionController.GetTradingAccount(mWorkHandler, Integer.MAX_VALUE, UserController.getBDUserInfo(MyApplication.getInstance()).getUserId(), traderCode, targetCode, openAccountType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	 
	 // 保存基本信息
	 	public void SaveBasicInfo() {
	 		try {

	 			String mdp = null;
	 			if (phoneNumber != null && phoneNumber.equals(UserController.getBDUserInfo(MyApplication.getInstance()).getPhone())) {
	 				mdp = UserController.getBDUserInfo(MyApplication.getInstance()).getMdp();
	 			}
				// The phone is sent as null when it equals the phone from the last fetch, so only
				// a changed number is uploaded; the other basic fields are always sent as stored.
				NetworkConnectionController.SaveBasicInfo(mWorkHandler, 56, this.UserId, saveType, this.lastName, this.firstName, this.idNumber, this.eMail,  (mGetHelpYouDataBean != null && mGetHelpYouDataBean.getPhoneNumber() != null && mGetHelpYouDataBean.getPhoneNumber().equals(phoneNumber)) ? null:this.phoneNumber);
			} catch (Exception e) {
				e.printStackTrace();
			}
	 	}

	 	
	 	// 保存身份证信息--正面照、反面照
	 	public void SaveIdentity(int saveType, String idFrontImage, String idBackImage) {
	 		try {

	 			// A null argument falls back to the stored URL, so a caller can save one new photo
	 			// while keeping the other.
	 			NetworkConnectionController.SaveIdentity(mWorkHandler, 57, this.UserId, saveType, idFrontImage == null ? this.idFrontImage : idFrontImage, idBackImage == null ? this.idBackImage : idBackImage);

			} catch (Exception e) {
				e.printStackTrace();
			}
	 	}
	 	
	 	
	 // 保存身份证信息--正面照、反面照
	 	public void SaveIdentity(Handler mHandler, String idFrontImage, String idBackImage) {
	 		// Sends only when both URLs are non-empty, always with SaveIdentity_2, and replies
	 		// under code 57 to the caller's handler rather than the worker handler.
	 		try {
	 			Logx.d("校验身份证正面照="+idFrontImage);
	 			Logx.d("校验身份证反面照="+idBackImage);
	 			if (!TextUtils.isEmpty(idFrontImage) && !TextUtils.isEmpty(idBackImage)) {
	 				NetworkConnectionController.SaveIdentity(mHandler, 57, this.UserId, SaveIdentity_2, idFrontImage, idBackImage);
		 			
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
	 	}
	 	
	 	
	 	
	 	/**
	 	 * Reads and encodes the photo on an AsyncTask thread, then uploads it with code 60 to the
	 	 * caller's handler; a missing file is only logged and nothing is sent.
	 	 */
	 	public void UploadImageFront(final Handler mHandler,final File mCropPhotoFileIdFrontImage) {
	 		try {
				
				new AsyncTask<String, Void, String>() {

					@Override
					protected void onPostExecute(String result) {
					}

					@Override
					protected String doInBackground(String... params) {
						if (mCropPhotoFileIdFrontImage != null && mCropPhotoFileIdFrontImage.exists()) {
							Logx.d("本地SDCARD身份证正面照 存在");

							// convertImage returns null when the file cannot be decoded, and that
							// null is passed to the upload call as it is.
							UserController.UploadImage(UserId, "0", "0", "jpg",
									convertImage(mCropPhotoFileIdFrontImage), mHandler,
									60);

						} else {
							Logx.e("本地SDCARD身份证正面照 不存在");
						}

						return null;
					}
				}.execute("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 	
	 	
	 	/**
	 	 * Same as UploadImageFront for the back photo, replying under code 61.
	 	 */
	 	public void UploadImageBack(final Handler mHandler,final File mCropPhotoFileIdBackImage) {
	 		try {
				
				new AsyncTask<String, Void, String>() {

					@Override
					protected void onPostExecute(String result) {
					}

					@Override
					protected String doInBackground(String... params) {
						if (mCropPhotoFileIdBackImage != null && mCropPhotoFileIdBackImage.exists()) {
							Logx.d("本地SDCARD身份证反面照 存在");

							UserController.UploadImage(UserId, "0", "0", "jpg",
									convertImage(mCropPhotoFileIdBackImage), mHandler,
									61);

						} else {
							Logx.e("本地SDCARD身份证反面照 不存在");
						}

						return null;
					}
				}.execute("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 	
	 	
	 	// 保存银行卡信息
	 	public void SaveBankCard() {
	 		try {
				
				// Sends the card number and opening bank; bankZhihang is not part of this request.
				NetworkConnectionController.SaveBankCard(mWorkHandler, 58, this.UserId, saveType, this.bankCardNo, this.openBank);
			} catch (Exception e) {
				e.printStackTrace();
			}
	 	}
	 	
	 	
	 // 保存地址信息
	 	public void SaveAddress() {
	 		try {
				
	 			// Each region id is null when nothing was selected at that level, so partial
	 			// selections are sent with nulls for the missing levels.
	 			String provinceId=null;
	 			if (this.currentProvince != null) {
	 				provinceId=this.currentProvince.id;
	 			}
	 			
	 			String cityId=null;
	 			if (this.currentCity != null) {
	 				cityId=this.currentCity.id;
	 			}
	 			
	 			String countyId=null;
	 			if (this.currentCounty != null) {
	 				countyId=this.currentCounty.id;
	 			}
	 			
				NetworkConnectionController.SaveAddress(mWorkHandler, 59, this.UserId, saveType, this.getTraderCode(), provinceId, cityId, countyId, this.detailedAddress, this.zCode);

			} catch (Exception e) {
				e.printStackTrace();
			}

	 	}
	 	
	 	
		/**
		 * Decodes the file twice: the first pass only fills options.outWidth and outHeight for the
		 * log, the second loads the pixels that BasicUtils turns into a string. inSampleSize is
		 * never set, so the image is loaded at full size; a missing file, failed decode or
		 * exception returns null.
		 */
		public static String convertImage(File file) {
			String result = null;
			if (file != null && file.exists()) {
				Bitmap bm = null;
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;// 只读边,不读内容
					bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

					// Must be reset, or the second decode would again return only the bounds and a
					// null bitmap.
					options.inJustDecodeBounds = false;
					int w = options.outWidth;
					int h = options.outHeight;
					Logx.i(CLASS + "bitmaptoString bitmap w=" + w + " h=" + h + " path=" + file.getAbsolutePath());
					bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

					if (bm != null) {
						result = BasicUtils.bitmaptoString(bm);
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The bitmap is recycled in every path once its string form has been made, so
					// it must not be used after this method returns.
					if (bm != null && !bm.isRecycled()) {
						bm.recycle();
					}
				}
			}

			return result;
		}

		/**
		 * Selects a trader from TraderBean data and starts the fetch; the fields are set on the
		 * shared instance from getInstance, which is this object when called through it.
		 */
		public void startActivity(Context con, String traderCode, String targetCode, TraderBean traderBean) {
			// Nulling the other trader source makes startWebActivity use this traderBean.
			daili_traderInformation =null;
			try {
				this.traderBean = traderBean;
				String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
				HelpYouWriteController.getInstance().setUserId(userId);
				HelpYouWriteController.getInstance().setTraderCode(traderCode);
				HelpYouWriteController.getInstance().setTargetCode(targetCode);
				HelpYouWriteController.getInstance().requestGetTradingAccount(con);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Same as the TraderBean overload but for ItemsBean data, nulling traderBean so
		 * startWebActivity takes the ItemsBean branch.
		 */
		public void startActivity(Context con, String traderCode, String targetCode,
				ItemsBean daili_traderInformation) {
			traderBean = null;
			try {
				this.daili_traderInformation = daili_traderInformation;
				String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();

				HelpYouWriteController.getInstance().setUserId(userId);
				HelpYouWriteController.getInstance().setTraderCode(traderCode);
				HelpYouWriteController.getInstance().setTargetCode(targetCode);
				HelpYouWriteController.getInstance().requestGetTradingAccount(con);
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
}
