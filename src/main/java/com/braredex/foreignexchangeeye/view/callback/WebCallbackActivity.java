/*
 * Receives VIEW intents whose URI carries a page query parameter, sends the user to the matching
 * in-app screen, then closes itself. onCreate reads the page, id, userid and code parameters once
 * and compares page against fixed strings. Most branches fill one shared Intent with extras and a
 * target class. The others hand off to the target's own static launcher and return early. The home
 * branch also writes static state on BusinessController and may flag the running MainActivity.
 */
package com.braredex.foreignexchangeeye.view.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firstpage.AgentsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.agents.CourseDetailActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXingQingActivity;
import com.libs.view.optional.controller.BusinessController;
import com.libs.view.optional.util.Logx;
import com.telbelix.view.activity.fieldsurvey.DetailActivity;
import com.telbelix.view.activity.magazine.MagazineDetailActivity;

/**
 * In APP 网页 跳转 APP内页面
 */
public class WebCallbackActivity extends AppCompatActivity{

    /**
     * Prefix for each log line from this class; the trailing space separates it from the message.
     */
    private final String CLASS=WebCallbackActivity.class.getSimpleName()+" ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only ACTION_VIEW launches are routed; any other action, or a VIEW intent without data,
        // starts nothing.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Intent intent_new = new Intent();
            Uri uri = intent.getData();
            if (uri != null) {
                Logx.e(CLASS+"from -->>> 分享页 跳转 uri="+uri.toString());
                String page = uri.getQueryParameter("page");
                String code = uri.getQueryParameter("id");
                String userId = uri.getQueryParameter("userid");
                String code2 = uri.getQueryParameter("code");
                // userid is attached before the branch is chosen, but it only reaches targets
                // started through intent_new. The survey, zhi, airec and course branches use their
                // own helpers and never pass it.
                intent_new.putExtra("userId",userId);
                // Example: a URI with page=jys and id=123 opens MergeTraderActivity with extra
                // code set to 123. A page value that matches no branch, or is missing, falls
                // through to MainActivity.
                if("jys".equals(page)){
                    Logx.i(CLASS+"from -->>> 交易商分享页");
                    intent_new.putExtra("code", code);
                    intent_new.setClass(this, MergeTraderActivity.class);
                }else if("dls".equals(page)){
                    Logx.i(CLASS+"from -->>> IB分享页");
                    intent_new.putExtra("code", code);
                    intent_new.setClass(this, AgentsActivity.class);
                }else if("market".equals(page)){
                    Logx.i(CLASS+"from -->>> 集市详情分享页");
                    // For market the id travels under the key mid, together with fixed type
                    // values.
                    intent_new.putExtra("mid", code);
                    intent_new.putExtra("type", 7);
                    intent_new.putExtra("type_bazaar", 8);
                    intent_new.setClass(this, WebBazaarActivity.class);
                }else if("survey".equals(page)){
                    Logx.i(CLASS+"from -->>> 实勘分享页");
                    // These branches launch through the target's static helper and return at once,
                    // so the shared startActivity at the end is skipped; finish is called first so
                    // this activity leaves the back stack.
                    DetailActivity.newActivity(this,code,"");
                    finish();
                    return;
                }else if("zhi".equals(page)){
                    Logx.i(CLASS+"from -->>> 天眼志详情分享页");
                    MagazineDetailActivity.newActivity(this,code,1);
                    finish();
                    return;
                }else if("news".equals(page)){
                    Logx.i(CLASS+"from -->>> 资讯(交易商或IB)分享页");
                    intent_new.putExtra("code", code);
                    intent_new.putExtra("type", 6);
                    intent_new.setClass(this, WebNewsActivity.class);
                }else if("home".equals(page)){
                    String shibiema = uri.getQueryParameter("shibiema");
                    Logx.i(CLASS+"from -->>> Robin 打开主页 shibiema="+shibiema);
                    // An empty or missing shibiema leaves BusinessController untouched and just
                    // opens MainActivity.
                    if(!TextUtils.isEmpty(shibiema)){
                        BusinessController.isShibiema = true;
                        BusinessController.shibiema = shibiema;
                        BusinessController.setClipBoardText(shibiema);
                        MainActivity mainActivity = MainActivity.getMainActivity();
                        // The flag is only set on an existing MainActivity that is still alive but
                        // not resumed.
                        if(mainActivity!=null
                                && !mainActivity.isFinishing()
                                && !mainActivity.isActivityResume){
                            mainActivity.is_jump_from_shibiema = true;
                        }
                    }
                    intent_new.setClass(this, MainActivity.class);
                }else if("airec".equals(page)){
                    // airec is the only branch that reads the code query parameter instead of id.
                    YuqingXingQingActivity.startXinglunXingQingActivity(this,code2);
                    finish();
                    return;
                }else if("course".equals(page)){
                    CourseDetailActivity.newInstance(this,code);
                    finish();
                    return;
                }
                else{
                    Logx.i(CLASS+"from -->>> 详情页");
                    intent_new.setClass(this, MainActivity.class);
                }
                startActivity(intent_new);
                finish();
            }
        }
    }

}
