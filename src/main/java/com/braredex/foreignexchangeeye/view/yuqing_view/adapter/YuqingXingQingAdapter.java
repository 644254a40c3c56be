/*
 * Binds a RecyclerView over a mixed list of YuQingEntity entries: entries that are
 * YuQingHeadBean.Result become a header row with week, month and quarter counts, and every other
 * entry is cast to YuQingsBean and drawn as a detail card. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder passes the entry to
 * bindHeadLayout or bindYuQingItem. The card binder shares adapter-level scratch state (two
 * position lists, two search cursors, two flags and one SpannableStringBuilder), which each
 * highlighted bind resets before use. myRelease empties and drops the list, and getItemCount then
 * reports zero.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingEntity;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingHeadBean;
import com.braredex.foreignexchangeeye.view.yuqing_view.model.YuQingList;
import com.libs.view.optional.widget.RoundImageView;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.anaother.FunctionHelper;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * 舆情玄镜页adapter
 */
public class YuqingXingQingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private String TAG = YuqingXingQingAdapter.class.getSimpleName();
    private ArrayList<YuQingEntity> list;
    private Context context;
    /**
     * Positions of red_ab hits in the current text, later used as span starts; paired by order
     * with index2.
     */
    private List<Integer> index = new ArrayList<>();
    /**
     * Positions of red_a hits in the current text, later used as span ends.
     */
    private List<Integer> index2 = new ArrayList<>();
    /**
     * indexOf cursors; each scan step resumes from the previous hit plus the loop counter, so a
     * miss (-1) restarts the search near the text start.
     */
    private int ind = 0,indEnd = 0;
    /**
     * Once a repeated position sets one of these false, it stays false for the rest of that scan,
     * so no later positions are recorded in that list.
     */
    private boolean index_add = true,index2_add = true;
    /**
     * Number of scan steps: the text length, capped at 100.
     */
    private int length = 0;
    /**
     * A single builder reused by every highlighted bind; it is cleared before each use.
     */
    private SpannableStringBuilder ssb = new SpannableStringBuilder();
    /**
     * Loaded once in the constructor from an asset and applied only to the header counts.
     */
    Typeface createFromAsset ;

    /**
     * Captured by each MyHolder when it is created.
     */
    private MyOnClickListener myOnClickListener;

    public YuqingXingQingAdapter(Context context, ArrayList<YuQingEntity> list) {
        this.list = list;
        this.context = context;
        createFromAsset = Typeface.createFromAsset(context.getAssets(), StringDecoder.decode("ERgZAwRYMz45WjoSEx4CGlkYAxE"));
    }

    /**
     * Because the adapter keeps the caller's list reference, clear() also empties the caller's
     * list. getItemCount checks for null, so the adapter reports zero rows afterwards.
     */
    public void myRelease() {
        if (index != null) {
            index.clear();
            index = null;
        }
        if (list != null) {
            list.clear();
            list = null;
        }
        if (index2 != null) {
            index2.clear();
            index2 = null;
        }
        if (myOnClickListener != null) {
            myOnClickListener = null;
        }
        if (context != null) {
            context = null;
        }
    }

    /**
     * Must be set before holders are created; MyHolder reads the listener once in its constructor,
     * so holders that already exist keep the old one.
     */
    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public interface MyOnClickListener{
        void setOnClickListener(int position);
    }

    /**
     * Replaces the reference without copying and redraws every row.
     */
    public void setList(ArrayList<YuQingEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // The header is picked by runtime type, so it can sit at any position in the list.
        if(list.get(position) instanceof YuQingHeadBean.Result){
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        if(viewType == TYPE_HEAD){
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_yuqing_head, parent, false);
            return new HeadHolder(inflate);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_xing_lun_xing_qing_adapter, parent, false);
        return new MyHolder(inflate,myOnClickListener);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Every entry that is not a header must be a YuQingsBean; otherwise the cast in the
        // MyHolder branch throws.
        YuQingEntity dataBean = list.get(position);
        if(holder instanceof MyHolder){
            bindYuQingItem((MyHolder) holder, (YuQingList.DataBean.ResultBean.YuQingsBean) dataBean);
        }else if(holder instanceof  HeadHolder){
            bindHeadLayout((HeadHolder) holder,(YuQingHeadBean.Result)dataBean);
        }

    }

    private void bindHeadLayout(HeadHolder headHolder,YuQingHeadBean.Result result) {
        // Each count is turned into text and drawn with the asset typeface.
        headHolder.tvCountWeek.setTypeface(createFromAsset);
        headHolder.tvCountWeek.setText(String.valueOf(result.getWeek()));
        headHolder.tvCountMonth.setTypeface(createFromAsset);
        headHolder.tvCountMonth.setText(String.valueOf(result.getMonth()));
        headHolder.tvCountQuarter.setTypeface(createFromAsset);
        headHolder.tvCountQuarter.setText(String.valueOf(result.getQuarter()));

    }

    private void bindYuQingItem(MyHolder viewHolder, YuQingList.DataBean.ResultBean.YuQingsBean item) {

        // Text lying between a red_ab hit and the matching red_a hit is painted with the highlight
        // colour.
        String red_a = StringDecoder.decode("S1gSGkk");
        String red_ab = StringDecoder.decode("SxIaSQ");

        if (item != null) {
            // mutate() gives this row its own drawable state, so changing the colour does not
            // change other views that share the same background. When the colour is empty, the
            // colour from a recycled row stays.
            GradientDrawable background = (GradientDrawable) viewHolder.tv_type.getBackground().mutate();
            if (!TextUtils.isEmpty(item.getSourcecolor())) {
                background.setColor(Color.parseColor(item.getSourcecolor()));
            }
            String source = item.getSource();
            String date = item.getTime();
            try {
                if (!TextUtils.isEmpty(source)) {
                    // The byte length uses the named charset. A source longer than 16 bytes goes
                    // to DUtils.mySplit with a limit of 16.
                    source = source.replace(StringDecoder.decode("Vw"), "");
                    if (source.getBytes(StringDecoder.decode("IiMxWk8")).length > 16) {
                        source = DUtils.mySplit(source, 16);
                    }
                }
                viewHolder.tv_source.setText(source);//舆情来源
                viewHolder.tv_date.setText(date);//舆情时间

                if (source != null && source.length() > 0) {
                    // The first character of the source serves as the text of the coloured type
                    // badge.
                    String substring = source.substring(0, 1);
                    viewHolder.tv_type.setText(substring);
                }
                String text = item.getText();

                if (!TextUtils.isEmpty(text)) {
                    text = text.replace(StringDecoder.decode("fQ"), "").replace(StringDecoder.decode("Vw"), "");

                    // The highlight path runs only when both marker strings occur. Otherwise the
                    // text is shown unchanged, markers included.
                    if(text.contains(red_ab) && text.contains(red_a)){
                        viewHolder.tv_text.setVisibility(View.VISIBLE);

                        // The shared scan state is reset so that positions from the previously
                        // bound row do not carry over.
                        index.clear();
                        index2.clear();
                         ind = 0;
                         indEnd = 0;
                         index_add = true;
                         index2_add = true;

                        length = text.length();

                        if (length > 100) length = 100;

                        // Example: red_ab at 5 and 20 with no other hits. At i=0 the search from 0
                        // finds 5. At i=1 the search from 6 finds 20. At i=2 the search from 22
                        // finds nothing (-1). At i=3 the search from 2 finds 5 again; that repeat
                        // sets index_add false, so nothing more is added.
                        for (int i = 0; i < length; i++) {
                            //得到红色的索引位置 红色先循环添加~~~~~
                            ind = text.indexOf(red_ab, ind + i);
                            if(ind >= 0){
                                for (int j : index) {
                                    if(ind == j){
                                        index_add = false;
                                    }
                                }
                            }

                            indEnd = text.indexOf(red_a, indEnd + i);
                            if(indEnd >= 0){
                                for (int j : index2) {
                                    if(indEnd == j){
                                        index2_add = false;
                                    }
                                }
                            }
                            if(index2_add && indEnd >= 0 ){
                                index2.add(indEnd);
                            }
                            if(index_add && ind >= 0 ){
                                index.add(ind);
                            }
                        }
                        //设置字体颜色
                        String replace = text.replace(red_ab, "").replace(red_a, "");

                        ssb.clear();
                        ssb.append(replace);
                        // Pairs are matched by order. Extra entries in either list are ignored.
                        for (int i = 0; i < index2.size(); i++) {
                            if(index.size() > i && index2.size() > i){
                                // Example: for i=1, index 30 and index2 45 give spanStart 30-9=21
                                // and spanEnd 45-9-4=32.
                                Integer spanStart = index.get(i) - i * 9;
                                Integer spanEnd = index2.get(i) - i * 9 - 4;
                                // Pairs whose shifted range falls outside the stripped text, or
                                // ends before it starts, are skipped.
                                if(spanStart >=0 && spanStart <= spanEnd && spanEnd <= replace.length())
                                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yuqi_ef654f)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        // The builder is shared, so the next highlighted bind clears it and
                        // rebuilds it.
                        viewHolder.tv_text.setText(ssb);
                    }else{
                        viewHolder.tv_text.setVisibility(View.VISIBLE);
                        viewHolder.tv_text.setText(text);
                    }


                } else {
                    // A row with no text hides the body entirely.
                    viewHolder.tv_text.setVisibility(View.GONE);//text为空的时候，不显示了
                }

                String trader_chinesename = item.getTrader_chinesename();
                String trader_englishname = item.getTrader_englishname();
                // The name row shows the English name, the Chinese name, or both joined by a
                // decoded separator. It is hidden when both are empty.
                if (!TextUtils.isEmpty(trader_englishname) && TextUtils.isEmpty(trader_chinesename)) {
                    viewHolder.tv_name.setText(trader_englishname);//只有投行英文
                    viewHolder.tv_name.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(trader_englishname) && !TextUtils.isEmpty(trader_chinesename)) {
                    viewHolder.tv_name.setText(trader_chinesename);//只有中文
                    viewHolder.tv_name.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(trader_englishname) && !TextUtils.isEmpty(trader_chinesename)) {
                    viewHolder.tv_name.setText(trader_englishname + StringDecoder.decode("tcA") + trader_chinesename);
                    viewHolder.tv_name.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_name.setVisibility(View.GONE);
                }

                String triggerpercent = item.getTriggerpercent();
                // A value that is not a plain decimal number counts as no rating.
                if (TextUtils.isEmpty(triggerpercent) || !triggerpercent.matches("\\d+(\\.\\d+)?")) {
                    viewHolder.srb_feel.setRating(0);
                    viewHolder.tv_state.setText("");
                } else {
                    // The regex has already admitted only digits with an optional fraction, so
                    // parseFloat cannot fail here.
                    float rating = Float.parseFloat(triggerpercent);

                    viewHolder.srb_feel.setRating(rating);
                    // The label is set only for values below 1.5, exactly 1.5, from 2 up to but
                    // not including 3, and exactly 3. Other values, such as 1.8 or 4, leave the
                    // label from the previous bind of this holder.
                    if (rating < 1.5) {
                        viewHolder.tv_state.setText(StringDecoder.decode("k8r5"));
                    } else if (rating == 1.5) {
                        viewHolder.tv_state.setText(StringDecoder.decode("k8_a"));
                    } else if (rating >= 2 && rating < 3) {
                        viewHolder.tv_state.setText(StringDecoder.decode("ntzv"));
                    } else if (rating == 3) {
                        viewHolder.tv_state.setText(StringDecoder.decode("ken2ntzv"));
                    }
                }

                if (!TextUtils.isEmpty(item.getTraderico())) {//trader_Ico 投行图标，没有的时候显示占位图
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.default_field_survey_img)
                            .error(R.mipmap.default_field_survey_img).fitCenter();
                    // The placeholder appears while the icon loads and on error.
                    Glide.with(context).load(item.getTraderico()).apply(options).into(viewHolder.iv_traderico);
                    viewHolder.iv_traderico.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_traderico.setVisibility(View.GONE);
                }
                // The whole trader block is hidden only when the Chinese name, the English name
                // and the icon are all empty.
                if (TextUtils.isEmpty(trader_chinesename) && TextUtils.isEmpty(trader_englishname) &&
                        TextUtils.isEmpty(item.getTraderico())) {
                    viewHolder.ll_traderName.setVisibility(View.GONE);
                } else viewHolder.ll_traderName.setVisibility(View.VISIBLE);

                String linkImageSmall = item.getLinkImageSmall();
                // The load stored on this holder is cancelled first, so that a late result from
                // the recycled row cannot land on this one; the drawable is also cleared.
                Glide.with(context).clear(viewHolder.bgTarget);
                viewHolder.iv_bg.setImageDrawable(null);
                if (!TextUtils.isEmpty(linkImageSmall)) {
                    viewHolder.iv_bg.setVisibility(View.VISIBLE);
                    viewHolder.iv_bg.setRound(Dip.dip5);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.default_photo)
                            .error(R.mipmap.default_photo).fitCenter();
                    // The target is kept on the holder so that the next bind can cancel it. The
                    // scale type is chosen only once the image size is known.
                    viewHolder.bgTarget = Glide.with(context).load(linkImageSmall).apply(options).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                            int intrinsicHeight = resource.getIntrinsicHeight();// 获取图片的高
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            viewHolder.iv_bg.setImageDrawable(resource);

                            // The height threshold is converted from dp, while the wide-image test
                            // uses raw pixels. Example: if dp2pxInt(200) is 600, a 400x150 image
                            // fails the first test and passes the second, so it is stretched with
                            // FIT_XY.
                            if (intrinsicHeight >= FunctionHelper.dp2pxInt(200)){
                                viewHolder.iv_bg.setAdjustViewBounds(true);// 设置ImageView根据Drawable自适应调整View的Bounds
                                viewHolder.iv_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            } else if (intrinsicHeight < intrinsicWidth && intrinsicWidth >= 200 && intrinsicHeight >= 100) {//宽大于高
                                viewHolder.iv_bg.setAdjustViewBounds(true);// 设置ImageView根据Drawable自适应调整View的Bounds
                                viewHolder.iv_bg.setScaleType(ImageView.ScaleType.FIT_XY);
                            } else {
                                viewHolder.iv_bg.setAdjustViewBounds(false);// 不根据Drawable调整View的Bounds
                                viewHolder.iv_bg.setScaleType(ImageView.ScaleType.CENTER);
                            }

                        }
                    });
                    viewHolder.iv_bg.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_bg.setVisibility(View.GONE);
                }

                // A row with an empty title hides the title view.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    viewHolder.tv_title.setText(item.getTitle());
                    viewHolder.tv_title.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_title.setVisibility(View.GONE);//title 为空的时候，不显示了
                }


            }catch (Exception e){
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list is null after myRelease, so the count is 0 then.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the card views. It also holds the Glide target for the background image, so that each
     * rebind can cancel the earlier load.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_type , tv_title , tv_source, tv_state, tv_date;
        TextView tv_text , tv_summary;
        TextView tv_name ;

        RoundImageView iv_bg ,iv_traderico;
        SimpleTarget<Drawable> bgTarget;
        BaseRatingBar srb_feel;
        LinearLayout ll_traderName;
        public MyHolder(View itemView, MyOnClickListener myOnClickListener) {
            super(itemView);
            // Without a listener at creation time, the row has no click handler at all.
            if(myOnClickListener != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it matches the row's
                        // current place in the list.
                        myOnClickListener.setOnClickListener(MyHolder.this.getPosition());
                    }
                });
            }
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_source = itemView.findViewById(R.id.tv_source);
            srb_feel = itemView.findViewById(R.id.srb_feel);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_summary = itemView.findViewById(R.id.tv_summary);

            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_name = itemView.findViewById(R.id.tv_name);

            iv_traderico = itemView.findViewById(R.id.iv_traderico);
            ll_traderName = itemView.findViewById(R.id.ll_traderName);
            // Only the icon is rounded here. The background image is rounded in each bind that
            // shows it.
            iv_traderico.setRound(Dip.dip5);

            // The rating bar only displays a value; touch, scroll and clearing are turned off.
            srb_feel.setClickable(false);
            srb_feel.setScrollable(false);
            srb_feel.setClearRatingEnabled(false);
        }
    }


    /**
     * Holds the three header count views filled by bindHeadLayout.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        TextView tvCountWeek,tvCountMonth,tvCountQuarter;

        public HeadHolder(View itemView) {
            super(itemView);
            tvCountWeek = itemView.findViewById(R.id.tv_count_week);
            tvCountMonth = itemView.findViewById(R.id.tv_count_month);
            tvCountQuarter = itemView.findViewById(R.id.tv_count_quarter);
        }
    }

}
