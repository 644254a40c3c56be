/*
 * Binds a list of JiShi_ListEntity result entries to list rows, one inflated jishi_layout per
 * entry. getView either inflates a row and caches its child views in a ViewHold stored as the
 * row's tag, or reuses a recycled row and its cached holder. It then writes every shown field from
 * the entry at that position: title, date, properties, images, publisher details and contact
 * icons. The adapter keeps the caller's list itself and indexes it on every call, so getCount and
 * getView reflect the list as it stands whenever the widget asks. The entry image and the
 * publisher avatar are loaded through GlideApp into the cached image views.
 */
package com.braredex.foreignexchangeeye.adapter.collect;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.collect.JiShi_ListEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.List;

public class JishiListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing entries. Positions passed to getItem and getView index straight into this list, so
     * it must not be null and must still hold getCount entries when getView runs.
     */
    private List<JiShi_ListEntity.ContentBean.ResultBean> list;

    public JishiListAdapter(Context context, List<JiShi_ListEntity.ContentBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id names the same entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHold viewHold = null;
        // Only a new row is inflated (with a null parent) and has its child views looked up and
        // cached in the tag; a recycled row skips every findViewById and takes its holder from
        // getTag.
        if (convertView == null) {
            viewHold = new ViewHold();
            view = LayoutInflater.from(context).inflate(R.layout.jishi_layout, null);
            viewHold.tv_bazaar_item_img = (ImageView) view.findViewById(R.id.tv_bazaar_item_img);
            viewHold.iv_bazaar_item_user_img = view.findViewById(R.id.iv_bazaar_item_user_img);
            viewHold.iv_bazaar_item_user_vip = view.findViewById(R.id.iv_bazaar_item_user_vip);
            viewHold.fl_bazaar_item_img_bg = (FrameLayout) view.findViewById(R.id.fl_bazaar_item_img_bg);
            viewHold.ll_bazaar_item_left = view.findViewById(R.id.ll_bazaar_item_left);
            viewHold.ll_bazaar_item_name = view.findViewById(R.id.ll_bazaar_item_name);
            viewHold.ll_bazaar_item_price = view.findViewById(R.id.ll_bazaar_item_price);
            viewHold.rl_bazaar_item_left = view.findViewById(R.id.rl_bazaar_item_left);
            viewHold.tv_bazaar_item_title = (TextView) view.findViewById(R.id.tv_bazaar_item_title);
            viewHold.tv_bazaar_item_status = (TextView) view.findViewById(R.id.tv_bazaar_item_status);
            viewHold.tv_bazaar_item_name1 = (TextView) view.findViewById(R.id.tv_bazaar_item_name1);
            viewHold.tv_bazaar_item_name2 = (TextView) view.findViewById(R.id.tv_bazaar_item_name2);
            viewHold.tv_bazaar_item_price1 = (TextView) view.findViewById(R.id.tv_bazaar_item_price1);
            viewHold.tv_bazaar_item_price2 = (TextView) view.findViewById(R.id.tv_bazaar_item_price2);
            viewHold.tv_bazaar_item_content = (TextView) view.findViewById(R.id.tv_bazaar_item_content);
            viewHold.iv_bazaar_item_user_name = view.findViewById(R.id.iv_bazaar_item_user_name);
            viewHold.tv_bazaar_item_user_type = (TextView) view.findViewById(R.id.tv_bazaar_item_user_type);
            viewHold.iv_bazaar_item_user_phone = view.findViewById(R.id.iv_bazaar_item_user_phone);
            viewHold.iv_bazaar_item_user_wechat = view.findViewById(R.id.iv_bazaar_item_user_wechat);
            viewHold.iv_bazaar_item_user_qq = view.findViewById(R.id.iv_bazaar_item_user_qq);
            viewHold.tv_bazaar_item_date = (TextView) view.findViewById(R.id.tv_bazaar_item_date);
            viewHold.iv_bazaar_item_renzheng_138 = (ImageView) view.findViewById(R.id.iv_bazaar_item_renzheng_138);
            viewHold.iv_bazaar_user_is_verified = (ImageView) view.findViewById(R.id.iv_bazaar_user_is_verified);
            view.setTag(viewHold);
        } else {
            view = convertView;
            viewHold = (ViewHold) convertView.getTag();
        }

        // The category is used for the title, the status background and the status text, so each
        // entry needs a category whose color string Color.parseColor accepts.
        JiShi_ListEntity.ContentBean.ResultBean.CategoryBean categoryBean = list.get(position).getCategory(); //分类

        List<JiShi_ListEntity.ContentBean.ResultBean.PropertiesBean> properties = list.get(position).getProperties();//根据属性数量选择
        JiShi_ListEntity.ContentBean.ResultBean.PublisherBean publisherBean = list.get(position).getPublisher();//吉时发布者信息
        // Every T in the time string is replaced by a space before the string goes to
        // DUtils.getDistanceSoFarDate_FirstBazaar, whose result is shown in the date view; a value
        // with a T between its date and time parts reaches DUtils space-separated.
        String time = list.get(position).getTime().replace("T", " ");

        String distanceSoFarDate2 =  DUtils.getDistanceSoFarDate_FirstBazaar(time);

        //标题
        String strtitle =  DUtils.getSwapLineText(DUtils.getWindowWidth(), categoryBean.getAbbreviation()+ "   " + list.get(position).getTitle(), viewHold.tv_bazaar_item_title.getTextSize());
        // The title text is the category abbreviation, three spaces and the entry title. It is
        // passed with the window width and the title view's current text size to
        // DUtils.getSwapLineText, and the returned string is what is shown.
        viewHold.tv_bazaar_item_title.setText(strtitle);//标题

        // The name view is cleared first, and the nick is only written when it is non-empty, so a
        // null publisher or blank nick leaves the name view empty.
        viewHold.iv_bazaar_item_user_name.setText("");
        if( publisherBean != null){
            if (!TextUtils.isEmpty(publisherBean.getNick())){
                viewHold.iv_bazaar_item_user_name.setText(publisherBean.getNick());
            }
        }
        viewHold.tv_bazaar_item_date.setText(distanceSoFarDate2);



        // The property count picks the layout. One property fills the single content view in that
        // property's color and hides the name and price rows. Two properties show name/value pairs
        // in those rows, each value in its own property's color, and hide the content view.
        // INVISIBLE rather than GONE keeps the hidden views' space, so the row height stays the
        // same across both layouts.
        if (properties.size() == 1){
            String strcontent =  DUtils.getSwapLineText(DUtils.getWindowWidth(), properties.get(0).getValue(), viewHold.tv_bazaar_item_content.getTextSize());
            viewHold.ll_bazaar_item_name.setVisibility(View.INVISIBLE);
            viewHold.ll_bazaar_item_price.setVisibility(View.INVISIBLE);
            viewHold.tv_bazaar_item_content.setVisibility(View.VISIBLE);
            viewHold.tv_bazaar_item_content.setText(strcontent);
            viewHold.tv_bazaar_item_content.setTextColor(Color.parseColor(properties.get(0).getColor()));
        }else if(properties.size() == 2){
            viewHold.ll_bazaar_item_name.setVisibility(View.VISIBLE);
            viewHold.ll_bazaar_item_price.setVisibility(View.VISIBLE);
            viewHold.tv_bazaar_item_content.setVisibility(View.INVISIBLE);
            viewHold.tv_bazaar_item_name1.setText(properties.get(0).getName());
            viewHold.tv_bazaar_item_name2.setText(properties.get(0).getValue());
            viewHold.tv_bazaar_item_price1.setText(properties.get(1).getName());
            viewHold.tv_bazaar_item_price2.setText(properties.get(1).getValue());
            viewHold.tv_bazaar_item_name2.setTextColor(Color.parseColor(properties.get(0).getColor()));
            viewHold.tv_bazaar_item_price2.setTextColor(Color.parseColor(properties.get(1).getColor()));

        }




        // Read here but only applied at the end, to the verified badge.
        boolean verified = list.get(position).isVerified();//是否认证

        String  image = list.get(position).getImage();//吉时图片
        // An entry with no image hides the image frame with INVISIBLE, keeping its space.
        // Otherwise the frame is shown and Glide loads the image as a bitmap, with the default
        // logo shown while loading and if the load fails.
        if (!TextUtils.isEmpty(image)) {
            GlideApp.with(MyApplication.getInstance().getApplicationContext())
                    .asBitmap()
                    .load(image)
                    .placeholder(R.mipmap.trader_default_logo)
                    .error(R.mipmap.trader_default_logo)
                    .into(viewHold.tv_bazaar_item_img);
            viewHold.fl_bazaar_item_img_bg.setVisibility(View.VISIBLE);
        }else {
            viewHold.fl_bazaar_item_img_bg.setVisibility(View.INVISIBLE);
        }


        // Avatar loading and the identity label run only when a publisher is present. Glide is
        // given the application context here, so these loads use that context rather than the
        // adapter's.
        if(publisherBean != null){
            //用户头像
            GlideApp.with(MyApplication.getInstance().getApplicationContext())
                    .asBitmap()
                    .load(publisherBean.getAvatar())
                    .placeholder(R.mipmap.kuaijia_moren)
                    .error(R.mipmap.kuaijia_moren)
                    .into(viewHold.iv_bazaar_item_user_img);

            //类型
            int identity = publisherBean.getIdentity();
            // Identity codes come in pairs that share one label text. The higher code of each pair
            // (101, 301, 601, 901) also shows the vip view and the lower one hides it; for example
            // 300 gives the IB label with the vip view hidden.
            switch (identity){
                case 100:
                    viewHold.iv_bazaar_item_user_vip.setVisibility(View.INVISIBLE);
                    viewHold.tv_bazaar_item_user_type.setText("交易商");
                    break;
                case 101:
                    viewHold.iv_bazaar_item_user_vip.setVisibility(View.VISIBLE);
                    viewHold.tv_bazaar_item_user_type.setText("交易商");
                    break;
                case 300:
                    viewHold.iv_bazaar_item_user_vip.setVisibility(View.INVISIBLE);
                    viewHold.tv_bazaar_item_user_type.setText("IB");
                    break;
                case 301:
                    viewHold.iv_bazaar_item_user_vip.setVisibility(View.VISIBLE);
                    viewHold.tv_bazaar_item_user_type.setText("IB");
                    break;
                case 600:
                    viewHold.iv_bazaar_item_user_vip.setVisibility(View.INVISIBLE);
                    viewHold.tv_bazaar_item_user_type.setText("从业者");
                    break;
                case 601:
                    viewHold.iv_bazaar_item_user_vip.setVisibility(View.VISIBLE);
                    viewHold.tv_bazaar_item_user_type.setText("从业者");
                    break;
                case 900:
                    viewHold.iv_bazaar_item_user_vip.setVisibility(View.INVISIBLE);
                    viewHold.tv_bazaar_item_user_type.setText("交易者");
                    break;
                case 901:
                    viewHold.iv_bazaar_item_user_vip.setVisibility(View.VISIBLE);
                    viewHold.tv_bazaar_item_user_type.setText("交易者");
                    break;
            }
        }

        // Uses the same category as the title: its color string sets the status background and its
        // abbreviation the status text.
        viewHold.tv_bazaar_item_status.setBackgroundColor(Color.parseColor(categoryBean.getColor()));
        viewHold.tv_bazaar_item_status.setText(categoryBean.getAbbreviation());//状态


        String strPhone = list.get(position).getPhone();//Phone手机
        String strWechat = list.get(position).getWechat();//Wechat微信
        String strQQ = list.get(position).getQq();//QQ
        // Each contact icon is shown only when its field is non-empty and is removed with GONE
        // otherwise, so the remaining icons close up. TextUtils.isEmpty treats null and an empty
        // string the same, so both hide the icon.
        if (!TextUtils.isEmpty(strPhone)){ viewHold.iv_bazaar_item_user_phone.setVisibility(View.VISIBLE); }else { viewHold.iv_bazaar_item_user_phone.setVisibility(View.GONE); }
        if (!TextUtils.isEmpty(strWechat)){ viewHold.iv_bazaar_item_user_wechat.setVisibility(View.VISIBLE); }else { viewHold.iv_bazaar_item_user_wechat.setVisibility(View.GONE); }
        if (!TextUtils.isEmpty(strQQ)){ viewHold.iv_bazaar_item_user_qq.setVisibility(View.VISIBLE); }else { viewHold.iv_bazaar_item_user_qq.setVisibility(View.GONE); }

        // Any non-zero relation type shows this badge; zero removes it.
        if (list.get(position).getRelationType() != 0){ viewHold.iv_bazaar_item_renzheng_138.setVisibility(View.VISIBLE); }else { viewHold.iv_bazaar_item_renzheng_138.setVisibility(View.GONE); }//138认证

        if (verified == true) {

            viewHold.iv_bazaar_user_is_verified.setVisibility(View.VISIBLE);

        } else {
            viewHold.iv_bazaar_user_is_verified.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * Caches the child views found once at inflation, so that a recycled row can be rebound
     * without further lookups.
     */
    static class ViewHold{
        ImageView tv_bazaar_item_img;
        ImageView iv_bazaar_item_user_img;
        ImageView iv_bazaar_item_user_vip;
        FrameLayout fl_bazaar_item_img_bg;
        LinearLayout ll_bazaar_item_left;
        LinearLayout ll_bazaar_item_name;
        LinearLayout ll_bazaar_item_price;
        RelativeLayout rl_bazaar_item_left;
        TextView tv_bazaar_item_title;
        TextView tv_bazaar_item_status;
        TextView tv_bazaar_item_name1;
        TextView tv_bazaar_item_name2;
        TextView tv_bazaar_item_price1;
        TextView tv_bazaar_item_price2;
        TextView tv_bazaar_item_content;
        TextView iv_bazaar_item_user_name;
        TextView tv_bazaar_item_user_type;
        ImageView iv_bazaar_item_user_phone;
        ImageView iv_bazaar_item_user_wechat;
        ImageView iv_bazaar_item_user_qq;
        TextView tv_bazaar_item_date;
        ImageView iv_bazaar_item_renzheng_138;
        ImageView iv_bazaar_user_is_verified;
    }
}
