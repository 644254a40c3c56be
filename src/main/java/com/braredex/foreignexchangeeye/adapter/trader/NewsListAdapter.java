/*
 * Binds a list of exposure items to a RecyclerView in two layouts, chosen per item by whether its
 * image URL is empty. getItemViewType picks the type, and onCreateViewHolder inflates the matching
 * layout into ViewHolderOne or ViewHolderTwo. onBindViewHolder fills the country, the formatted
 * time, the label with its tinted background, the flag and the title, plus the right-hand picture
 * for type one. Clicks and long clicks are forwarded to the Click given to setOnClick. The
 * listeners call it without a check, so it must be set before any row is tapped. The title text
 * depends on MyString.langType and on whether a translated title exists.
 */
package com.braredex.foreignexchangeeye.adapter.trader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BaoguangEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.vallatec.exposure.framework.http.MyString;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {
    private List<BaoguangEntity.DataBean.ResultBean.ItemsBean> baoguang_list;
    private Context mContext;
    private String code;

    /**
     * Created once from the constructor's context and reused by every onCreateViewHolder call.
     */
    private LayoutInflater inflater;

    //第一种展示的布局：有主图，右侧图片
    private static final int VIEW_TYPE_ONE = 1;
    //第二种展示的布局：没有主图
    private static final int VIEW_TYPE_TWO = 2;

    public NewsListAdapter(List<BaoguangEntity.DataBean.ResultBean.ItemsBean> list, String code, Context context) {
        this.baoguang_list = list;
        this.mContext = context;
        this.code = code;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and zero-length URLs alike, so both pick VIEW_TYPE_TWO.
        // Any other image URL picks the layout with the right-hand picture.
        if (!TextUtils.isEmpty(baoguang_list.get(position).getImage())) {
            return VIEW_TYPE_ONE;
        } else {
            return VIEW_TYPE_TWO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ONE:
                return new ViewHolderOne(inflater.inflate(R.layout.item_trader_baoguang, parent, false));
            case VIEW_TYPE_TWO:
                return new ViewHolderTwo(inflater.inflate(R.layout.item_trader_baoguang_noicon, parent, false));
            // Not reached for values from getItemViewType, which returns only the two types above.
            default:
                return null;
        }
    }

    //设置点击事件
    public void setOnClick(Click onClick) {
        this.onClick = onClick;
    }

    /**
     * Receiver for row callbacks. It is null until setOnClick is called.
     */
    private Click onClick;

    public interface Click {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Listeners are reattached on every bind. They report holder.getLayoutPosition() at click
        // time rather than the bound position, so a row that moved after binding reports where it
        // now sits.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onItemClick(holder.getLayoutPosition(), holder.itemView);
            }

        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClick.onItemLongClick(holder.getLayoutPosition(), holder.itemView);
                // Returning true consumes the long press.
                return true;
            }
        });
        switch (getItemViewType(position)) {
            // In both branches the country name is cleared when it is empty, so a recycled holder
            // does not keep the previous item's name.
            case VIEW_TYPE_ONE:


                //设置国家名
                if (!TextUtils.isEmpty(baoguang_list.get(position).getCountryName())) {
                    ((ViewHolderOne) holder).tv_item_trader_news_name.setText(baoguang_list.get(position).getCountryName());

                } else {
                    ((ViewHolderOne) holder).tv_item_trader_news_name.setText("");
                }
                // MyString.getExposureTime turns the item's time into the displayed date text,
                // using the context.
                String exposureTime = MyString.getExposureTime(baoguang_list.get(position).getTime(), mContext);


                ((ViewHolderOne) holder).tv_item_trader_news_date.setText(exposureTime);

                //标签背景色
                GradientDrawable myGrad = (GradientDrawable)((ViewHolderOne) holder).tv_item_trader_news_status.getBackground().mutate();
                // The label background is tinted first from TraderController's mapping of bgcolor,
                // then overwritten by bgcolor itself when it is non-empty. mutate() keeps the tint
                // on this row's drawable rather than on shared drawable state.
                myGrad.setColor(Color.parseColor(TraderController.getTraderNewsLabelBgColor(baoguang_list.get(position).getBgcolor())));
                String bgcolor = baoguang_list.get(position).getBgcolor();
                if(!TextUtils.isEmpty(bgcolor)){
                    myGrad.setColor(Color.parseColor(bgcolor));
                }



                // Flag image on the left, with default_icon shown while loading and on failure.
                GlideApp.with(mContext).load(baoguang_list.get(position).getFlag()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(((ViewHolderOne) holder).iv_item_trader_news_img);
                //右侧图片根据image url来
                GlideApp.with(mContext).load(baoguang_list.get(position).getImage()).placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo).into(((ViewHolderOne) holder).iv_item_trader_news_img_right);

                ((ViewHolderOne) holder).tv_text.setText(baoguang_list.get(position).getTitle());
                ((ViewHolderOne) holder).tv_item_trader_news_status.setText(baoguang_list.get(position).getLabel());


                // When langType is 1 and a translated title exists, the title line shows the
                // label, four spaces, then the translation; otherwise it shows the label and the
                // original title. For example, label "A" and translation "B" give "A    B". Both
                // branches hide rl_3.
                if (MyString.langType == 1 && !TextUtils.isEmpty(baoguang_list.get(position).getTranslateTitle())) {

                    ((ViewHolderOne) holder).tv_item_trader_news_title.setText(baoguang_list.get(position).getLabel()+"    "+baoguang_list.get(position).getTranslateTitle());
                    ((ViewHolderOne) holder).rl_3.setVisibility(View.GONE);
                } else {
                    ((ViewHolderOne) holder).tv_item_trader_news_title.setText(baoguang_list.get(position).getLabel()+"    "+baoguang_list.get(position).getTitle());
                    ((ViewHolderOne) holder).rl_3.setVisibility(View.GONE);
                }
                break;
            case VIEW_TYPE_TWO:
                // The cast is safe because getItemViewType returned type two, so
                // onCreateViewHolder built a ViewHolderTwo for this position.
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                //标签背景色
                GradientDrawable myGrad2 = (GradientDrawable)((ViewHolderTwo) holder).tv_item_trader_news_status_noicon.getBackground().mutate();
                // Same two-step tint as the type-one branch: the mapped color first, then the raw
                // bgcolor when it is present.
                myGrad2.setColor(Color.parseColor(TraderController.getTraderNewsLabelBgColor(baoguang_list.get(position).getBgcolor())));
                String bgcolor2 = baoguang_list.get(position).getBgcolor();
                if(!TextUtils.isEmpty(bgcolor2)){
                    myGrad2.setColor(Color.parseColor(bgcolor2));
                }
                //国旗图片
                GlideApp.with(mContext).load(baoguang_list.get(position).getFlag()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(viewHolderTwo.iv_item_trader_news_img_noicon);

                if (!TextUtils.isEmpty(baoguang_list.get(position).getCountryName())) {
                    viewHolderTwo.tv_item_trader_news_name_noicon.setText(baoguang_list.get(position).getCountryName());
                } else {
                    viewHolderTwo.tv_item_trader_news_name_noicon.setText("");
                }
                // The same time formatting as type one, written to the no-picture date view.
                String exposureTime2 = MyString.getExposureTime(baoguang_list.get(position).getTime(), mContext);

                viewHolderTwo.tv_item_trader_news_date_noicon.setText(exposureTime2);
                viewHolderTwo.tv_item_trader_news_status_noicon.setText(baoguang_list.get(position).getLabel());


                viewHolderTwo.tv_text_noicon.setText(baoguang_list.get(position).getTitle());
                // Same title choice as type one, and rl_3_no is hidden in both branches.
                if (MyString.langType == 1 && !TextUtils.isEmpty(baoguang_list.get(position).getTranslateTitle())) {
                    //有译文时，title显示的是translateTitle
                    viewHolderTwo.tv_item_trader_news_title_noicon.setText(baoguang_list.get(position).getLabel()+"    "+baoguang_list.get(position).getTranslateTitle());
                    viewHolderTwo.rl_3_no.setVisibility(View.GONE);

                } else {
                    viewHolderTwo.tv_item_trader_news_title_noicon.setText(baoguang_list.get(position).getLabel()+"    "+baoguang_list.get(position).getTitle());

                    viewHolderTwo.rl_3_no.setVisibility(View.GONE);

                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return baoguang_list.size();
    }


    /**
     * Views of the layout with the right-hand picture, looked up once when the holder is created
     * and reused on every rebind.
     */
    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        private RelativeLayout rl_3;
        private TextView tv_item_trader_news_title;//配图右侧-标题
        private TextView tv_item_trader_news_name;//配图左侧-国家名
        private ImageView iv_item_trader_news_img;//配图左侧-国家图标
        private TextView tv_item_trader_news_date;//日期
        private ImageView iv_item_trader_news_img_right;//配图右侧图片
        private TextView tv_text;//-小tag
        private TextView tv_item_trader_news_status;//标签

        public ViewHolderOne(View view) {
            super(view);
            rl_3 = (RelativeLayout) view.findViewById(R.id.rl_3);
            tv_item_trader_news_title = (TextView) view.findViewById(R.id.tv_item_trader_news_title);
            tv_item_trader_news_name = (TextView) view.findViewById(R.id.tv_item_trader_news_name);
            iv_item_trader_news_img = (ImageView) view.findViewById(R.id.iv_item_trader_news_img);
            tv_item_trader_news_date = (TextView) view.findViewById(R.id.tv_item_trader_news_date);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
            iv_item_trader_news_img_right = (ImageView) view.findViewById(R.id.iv_item_trader_news_img_right);
            tv_item_trader_news_status = (TextView) view.findViewById(R.id.tv_item_trader_news_status);
        }
    }

    /**
     * Views of the layout without a main picture. It has the same roles as ViewHolderOne except
     * the right-hand image.
     */
    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_item_trader_news_title_noicon;//配图右侧-标题
        private TextView tv_item_trader_news_name_noicon;//配图左侧-国家名
        private ImageView iv_item_trader_news_img_noicon;//配图左侧-国家图标
        private TextView tv_item_trader_news_date_noicon;//日期
        private RelativeLayout rl_3_no;
        private TextView tv_text_noicon;//-小tag
        private TextView tv_item_trader_news_status_noicon;


        public ViewHolderTwo(View view) {
            super(view);
            rl_3_no = (RelativeLayout) view.findViewById(R.id.rl_3_no);
            tv_item_trader_news_status_noicon = (TextView) view.findViewById(R.id.tv_item_trader_news_status_noicon);
            tv_item_trader_news_title_noicon = (TextView) view.findViewById(R.id.tv_item_trader_news_title_noicon);
            tv_text_noicon = (TextView) view.findViewById(R.id.tv_text_noicon);
            iv_item_trader_news_img_noicon = (ImageView) view.findViewById(R.id.iv_item_trader_news_img_noicon);
            tv_item_trader_news_name_noicon = (TextView) view.findViewById(R.id.tv_item_trader_news_name_noicon);
            tv_item_trader_news_date_noicon = (TextView) view.findViewById(R.id.tv_item_trader_news_date_noicon);

        }
    }
}
