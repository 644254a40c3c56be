/*
 * Turns method calls from Flutter on a single channel into Android screen launches. registerWith
 * creates the static channel and a handler bound to one activity, and onMethodCall compares the
 * call's method name with names read through StringDecoder. It then reads arguments by key and
 * starts the matching activity. Several branches first store language and country settings through
 * setLanguage and BasicUtils, so the screen they open is created after those settings are written.
 * A branch that returns normally replies exactly once, and a name matching no branch gets
 * notImplemented.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.mt4.MT4SpeedTestActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.ComplaintsOrCorrection;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXiangqingListActivity;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXingQingActivity;
import com.braredex.foreignexchangeeye.view.firstpage.ShiguanjiActivity;
import com.sydedex.chat.ChatLoginController;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.controller.language.MultiLanguageUtil;
import com.libs.view.optional.activity.BaseWaihuiListActivity;
import com.libs.view.optional.activity.WaihuiDiffActivity;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.libs.view.optional.waihuilist.WaihuiDiffListActivity;
import com.libs.view.optional.waihuilist.WaihuiDiffMarketListActivity;
import com.libs.view.optional.activity.TraderExperienceActivity;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.LanguageUtils;
import com.velsania.wikibit.entity.ServerEntity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import protect.strings.StringDecoder;

public class FlutterPlugins implements MethodChannel.MethodCallHandler {
    public static String TAG = FlutterPlugins.class.getSimpleName();
    /**
     * The channel name is decoded once, at class load, and must equal the name the Dart side
     * opens.
     */
    public static String CHANNEL = StringDecoder.decode("FBgaWQAeHB4VHgNZGhYFHBIDFB8WGRkSGw");
    MethodChannel.Result results;
    /**
     * This is replaced on every registerWith call. A messenger keeps one handler per channel name,
     * so the newest registration is the one that receives calls.
     */
    static MethodChannel channel;
    private Activity activity;

    /**
     * Only registerWith creates instances. The held activity starts every screen and supplies the
     * application context used for settings.
     */
    private FlutterPlugins(Activity activity){
        this.activity= activity;
    }

    /**
     * This must run before Dart sends calls on the channel. Each call builds a fresh handler for
     * the given activity.
     */
    public static void registerWith(BinaryMessenger messenger, Activity activity) {
        channel = new MethodChannel(messenger, CHANNEL);
        FlutterPlugins flutterToWebPlugin = new FlutterPlugins(activity);
        channel.setMethodCallHandler(flutterToWebPlugin);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // These three argument keys are decoded on every call and shared by the four branches that
        // apply language settings.
        String NATIVE_BASIC_LANGUAGE = StringDecoder.decode("FBgCGQMFDjQYExI");
        String NATIVE_LANGUAGE = StringDecoder.decode("GxYZEAIWEBI5FhoS");
        String NATIVE_LANGUAGE_VALUE = StringDecoder.decode("GxYZEAIWEBI0GBMS");

        // Each branch below is picked by exact method name. Method names that match no branch are
        // reported as not implemented.
        if (call.method.equals(StringDecoder.decode("BwIEHyMYPxgaEgcWEBI0AgUFEhkUDicWEBI"))) {
            // call.argument returns null when the key is absent. The value is assigned to String
            // without a check, so a non-string value fails at this assignment.
            String language = call.argument(NATIVE_LANGUAGE);
            String language_value = call.argument(NATIVE_LANGUAGE_VALUE);
            String basic_language = call.argument(NATIVE_BASIC_LANGUAGE);
            // The language changes only when both name and value are non-empty. For example, a
            // name with an empty value leaves the stored language as it was.
            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(language_value)) {
                setLanguage(language, language_value);
            }
            // The country string is applied on its own, even when the language pair was skipped.
            if (!TextUtils.isEmpty(basic_language)){
                BasicUtils.SetCountryString(activity.getApplicationContext(),basic_language);
            }

            // The list screen starts only after the settings above are stored, so it reads the new
            // values.
            Intent intent = new Intent(activity,BaseWaihuiListActivity.class);
            activity.startActivity(intent);
            // Of the screen-launching branches, this is the only one that replies with a value; the
            // others reply with null.
            result.success(StringDecoder.decode("BAIUFBIEBA"));
            return;
        }else if (call.method.equals(StringDecoder.decode("BwIEHyMYMxIWGxIFMxIDFh4bNAIFBRIZFA4nFhAS"))){
            String language = call.argument(NATIVE_LANGUAGE);
            String language_value = call.argument(NATIVE_LANGUAGE_VALUE);
            String basic_language = call.argument(NATIVE_BASIC_LANGUAGE);
            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(language_value)) {
                setLanguage(language, language_value);
            }
            if (!TextUtils.isEmpty(basic_language)){
                BasicUtils.SetCountryString(activity.getApplicationContext(),basic_language);
            }
             String group = (String) call.argument(StringDecoder.decode("AwUWExIFNBgTEg"));
             Boolean isikechao = (Boolean) call.argument(StringDecoder.decode("HgQzHhER"));
             String beizhu = (String)call.argument(StringDecoder.decode("GxgUFhskHxgFAzkWGhI"));
             String zhuan_ke_id = (String) call.argument(StringDecoder.decode("GRYaEg"));
            // The flag must be sent: unboxing a null Boolean throws NullPointerException before
            // any screen opens.
            if (isikechao){
                // The app's spread screen (the library's copy is not built) takes the code and name.
                Intent intent = new Intent(activity, WaihuiDiffMarketListActivity.class);
                intent.putExtra("code", group);
                intent.putExtra("name", zhuan_ke_id);
                activity.startActivity(intent);
            }else {
                // The false path opens the list screen with no extras.
                Intent intent = new Intent();
                intent.setClass(activity,BaseWaihuiListActivity.class);
                activity.startActivity(intent);
            }
        }else if (call.method.equals(StringDecoder.decode("BxgeGQMTHhEREgUSGRQSAxYVGxInFhAS"))){
            String language = call.argument(NATIVE_LANGUAGE);
            String language_value = call.argument(NATIVE_LANGUAGE_VALUE);
            String basic_language = call.argument(NATIVE_BASIC_LANGUAGE);
            // This uses the same language and country rules as the branches above.
            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(language_value)) {
                setLanguage(language, language_value);
            }
            if (!TextUtils.isEmpty(basic_language)){
                BasicUtils.SetCountryString(activity.getApplicationContext(),basic_language);
            }
             String group = (String) call.argument(StringDecoder.decode("AwUWExIFNBgTEg"));
             Boolean isikechao = (Boolean) call.argument(StringDecoder.decode("HgQzHhER"));
            String beizhu = (String)call.argument(StringDecoder.decode("GxgUFhskHxgFAzkWGhI"));
             String zhuan_ke_id = (String) call.argument(StringDecoder.decode("GRYaEg"));
            if (isikechao){
                // The true path passes the same channel constant that the false path puts into the
                // intent extra. Both screens therefore get the same value.
                // The app's spread screen (the library's copy is not built) takes the code and name.
                Intent intent = new Intent(activity, WaihuiDiffActivity.class);
                intent.putExtra("code", group);
                intent.putExtra("name", zhuan_ke_id);
                activity.startActivity(intent);
            }else {
                Intent intent = new Intent();
                // The list screen gets one extra under a decoded key, holding a constant from
                // LoginChannel.
                intent.putExtra(StringDecoder.decode("AwUWGQQbFgMS"),LoginChannel.TRANSLATE);
                intent.setClass(activity,WaihuiDiffListActivity.class);
                activity.startActivity(intent);
            }

        }else if (call.method.equals(StringDecoder.decode("AwUWExIFMhkBJxYQEiMYMxIDFh4bJxYQEg"))){
            String language = call.argument(NATIVE_LANGUAGE);
            String language_value = call.argument(NATIVE_LANGUAGE_VALUE);
            String basic_language = call.argument(NATIVE_BASIC_LANGUAGE);
            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(language_value)) {
                setLanguage(language, language_value);
            }
            if (!TextUtils.isEmpty(basic_language)){
                BasicUtils.SetCountryString(activity.getApplicationContext(),basic_language);
            }
            String login_id = (String)call.argument(StringDecoder.decode("AwUWExIFNBgTEg"));
            String trader_name = (String)call.argument(StringDecoder.decode("Ax4DGxI"));
            String trader_icon = (String)call.argument(StringDecoder.decode("BAIVIx4DGxI"));
            // The Integer is unboxed to int, so this argument must be present and numeric.
            int isFully = (Integer)call.argument(StringDecoder.decode("HhkTEg8"));
            List brand_list = (List)call.argument(StringDecoder.decode("AxIPAygbHgQD"));
            // The brand list is passed through as a raw List without checking its element type.
            // The app's trader-environment screen (the library's copy is not built); it has no brand list.
            TraderExperienceActivity.newInstance(activity,login_id,isFully,trader_icon,trader_name);

        }else if (call.method.equals(StringDecoder.decode("AwUWExIFJxYQEiMYIx4aEjoWFB8eGRInFhAS"))){
            // This runs before any argument is read, on every call to this branch.
            ChatLoginController.getInstance().checkTimeOut(true);
            String group = (String) call.argument(StringDecoder.decode("AwUWExIFNBgTEg"));
            String login_id = (String) call.argument(StringDecoder.decode("GxgUFhskHxgFAzkWGhI"));
            String broker_agent_name = (String) call.argument(StringDecoder.decode("BB8YBQM5FhoS"));
            Intent intent = new Intent(activity, ShiguanjiActivity.class);
            intent.putExtra(StringDecoder.decode("FBgTEg"), group);
            // When the login id is null or empty, the broker agent name takes its place. For
            // example, "" and "X" put "X" into the extra.
            if (TextUtils.isEmpty(login_id)){
                login_id = broker_agent_name;
            }
            intent.putExtra(StringDecoder.decode("AwUWExIF"), login_id);
            activity.startActivity(intent);
        }else if (call.method.equals(StringDecoder.decode("IwUWExIFMxIDFh4bJwIEHyMYLgImHhkQPR4WGTwYGRA"))){
            String id = (String) call.argument(StringDecoder.decode("AwUWExIFORYaEg"));
            String group = (String) call.argument(StringDecoder.decode("AwUWExIFNBgTEg"));
            // Mode 0 passes the group and the id from Flutter.
            YuqingXiangqingListActivity.startXingLunXiangqingActivity(activity,0,group,id);
        }else if (call.method.equals(StringDecoder.decode("BwIEHyMYNBgaGhgZLgImHhkQPR4WGTwYGRA"))){
            // Mode 1 passes empty strings for group and id instead of reading arguments.
            YuqingXiangqingListActivity.startXingLunXiangqingActivity(activity,1,"","");
        }else if (call.method.equals(StringDecoder.decode("BwIEHyMYIxgCBAI9HgIUAhg"))){
            // Both integer extras are fixed at 1; only the group and id come from the call.
            Intent intent = new Intent(activity, ComplaintsOrCorrection.class);
            intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
            intent.putExtra(StringDecoder.decode("HR4WGCgDDgcS"), 1);
            String group = (String) call.argument(StringDecoder.decode("AwUWExIFNBgTEg"));
            intent.putExtra(StringDecoder.decode("FBgTEg"), group);
            String id = (String) call.argument(StringDecoder.decode("AwUWExIFORYaEg"));
            intent.putExtra(StringDecoder.decode("MhkQGx4EHygZFhoS"),id);
            activity.startActivity(intent);
        }else if (call.method.equals(StringDecoder.decode("AwUWExIFMxIDFh4bIxguAgYeGRAzEgMWHhsgEhUnFhAS"))){
            String login_id = (String) call.argument(StringDecoder.decode("HgMSGigeEw"));
            YuqingXingQingActivity.startXinglunXingQingActivity(activity,login_id);
        }else if (call.method.equals(StringDecoder.decode("AwUWExIFJxYQEiMYOiNDJAcSEhMzEgMSFAMeGBknFhAS"))){
            String group = (String) call.argument(StringDecoder.decode("AwUWExIFORYaEg"));
            String json = (String) call.argument(StringDecoder.decode("BBIFARIFMxYDFg"));
            // The JSON string from Flutter is parsed by Gson into a ServerEntity, which goes to
            // the speed-test screen with the group.
            ServerEntity serverEntity = (ServerEntity) GsonUtil.stringToObject(json, ServerEntity.class);
            MT4SpeedTestActivity.startActivity(activity,serverEntity,group);
        }else {
            // This returns early so the shared success(null) below is not also sent, because a
            // Result takes a single reply.
            result.notImplemented();
            return;
        }
        // Every branch that falls through to here gets a null reply after its screen has been
        // started.
        result.success(null);

    }

    /**
     * The type number is computed from the language name, while the raw value is what gets stored.
     * The stored value and the loading and pop flags are written before MultiLanguageUtil updates
     * the activity, and FXMyApplication.setlanguage runs last.
     */
    private void setLanguage(String language,String languageValue){
        int languagetype =  LanguageUtils.Langugetype(language);
        BasicUtils.SetLanguageString(activity.getApplicationContext(),languageValue);
        BasicUtils.SetLoading(activity.getApplicationContext(),true);
        MultiLanguageUtil.getInstance(activity).updateLanguage(activity,languagetype);
        BasicUtils.SetPop(activity.getApplicationContext(),true);
        FXMyApplication.setlanguage();
    }
}
