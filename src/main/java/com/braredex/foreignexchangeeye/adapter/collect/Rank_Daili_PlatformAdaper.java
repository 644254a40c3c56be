/*
 * Binds a ranked list of dealer items into list rows, inflating one row layout and caching its
 * child views in a ViewHold stored as the row's tag, so recycled rows skip the lookups. For each
 * position getView fills a colored annotation badge, a name, a formatted score, up to four label
 * slots, a rank number and a logo loaded through GlideApp. Every optional view is set to GONE
 * before being shown again, because a recycled row otherwise keeps the visibility it had for its
 * previous item.
 */
package com.braredex.foreignexchangeeye.adapter.collect;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Dailishang_Jiaoyishang;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.HashMap;
import java.util.List;

public class Rank_Daili_PlatformAdaper extends BaseAdapter {

    private Context context;
    /**
     * Held as passed in; an item's index decides both its displayed rank number and which backdrop
     * drawable it gets.
     */
    private List<Dailishang_Jiaoyishang.ContentBean.ResultBean.ItemsBean> list;


    public Rank_Daili_PlatformAdaper(Context context, List<Dailishang_Jiaoyishang.ContentBean.ResultBean.ItemsBean> list) {
        this.context= context;
        this.list= list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if(convertView == null){
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.frist_dealer_rank_item,null);
            viewHold.tv_dealer_rank_name = convertView.findViewById(R.id.tv_dealer_rank_name);
            viewHold.tv_dealer_rank_grade_num = convertView.findViewById(R.id.tv_dealer_rank_grade_num);
            viewHold.tv_dealer_rank_time = convertView.findViewById(R.id.tv_dealer_rank_time);
            viewHold.tv_dealer_rank_industry = convertView.findViewById(R.id.tv_dealer_rank_industry);
            viewHold.tv_dealer_rank_dealer = convertView.findViewById(R.id.tv_dealer_rank_dealer);
            viewHold.tv_dealer_rank_supervise = convertView.findViewById(R.id.tv_dealer_rank_supervise);
            viewHold.iv_dealer_rank_item_icon_pro = convertView.findViewById(R.id.iv_dealer_rank_item_icon_pro);
            viewHold.rl_back = convertView.findViewById(R.id.rl_back);
            viewHold.iv_dealer_rank_icon = convertView.findViewById(R.id.iv_dealer_rank_icon);
            viewHold.iv_regulator_item_bg_daili = convertView.findViewById(R.id.iv_regulator_item_bg_daili);
            viewHold.tv_sum = convertView.findViewById(R.id.tv_sum);
            viewHold.ll_zuan = convertView.findViewById(R.id.ll_zuan);
            viewHold.v_1 = convertView.findViewById(R.id.v_1);
            viewHold.v_2 = convertView.findViewById(R.id.v_2);
            viewHold.v_3 = convertView.findViewById(R.id.v_3);
            convertView.setTag(viewHold);
        }else{
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.iv_dealer_rank_item_icon_pro.setText(list.get(position).getAnnotation());
        // An empty color leaves the badge background untouched, so a recycled row keeps its last
        // color; Color.parseColor throws IllegalArgumentException on text it cannot parse, such as
        // a missing leading '#'.
        if(!TextUtils.isEmpty(list.get(position).getColor()) && list.get(position).getColor() != null){
            viewHold.iv_dealer_rank_item_icon_pro.setBackgroundColor(Color.parseColor(list.get(position).getColor()));
        }
        if(!TextUtils.isEmpty(list.get(position).getChineseName())){
            // The English name is followed directly by the Chinese name with no separator; an
            // empty Chinese name shows the English name alone.
            viewHold.tv_dealer_rank_name.setText(list.get(position).getEnglishName()+list.get(position).getChineseName());
        }else{
            viewHold.tv_dealer_rank_name.setText(list.get(position).getEnglishName());
        }
        // A null score throws NullPointerException and non-numeric text throws
        // NumberFormatException, and either one escapes getView.
        Double aDouble = Double.parseDouble(list.get(position).getScore());
        // Scores at or below 0.0001, including 0 and negatives, show "0.00"; for example 0.00005
        // shows "0.00", while larger values are formatted by RegulatorController.getGradeStr.
        if(aDouble>0.0001){
            viewHold.tv_dealer_rank_grade_num.setText(""+ RegulatorController.getGradeStr(aDouble));
        }else{
            viewHold.tv_dealer_rank_grade_num.setText("0.00");
        }
        viewHold.ll_zuan.setVisibility(View.GONE);
        HashMap<Integer, List<String>> labelsMap = list.get(position).getLabelsMap();
        viewHold.tv_dealer_rank_industry.setVisibility(View.GONE);
        viewHold.tv_dealer_rank_time.setVisibility(View.GONE);
        viewHold.tv_dealer_rank_dealer.setVisibility(View.GONE);
        viewHold.tv_dealer_rank_supervise.setVisibility(View.GONE);
        viewHold.v_1.setVisibility(View.GONE);
        viewHold.v_2.setVisibility(View.GONE);
        viewHold.v_3.setVisibility(View.GONE);
        // Keys are read as 0 to size-1, so the map must hold contiguous keys from 0; a missing key
        // gives null and the get(0) call then throws. Only each list's first entry is shown and
        // keys past 3 are ignored. For example, a map of size 2 shows the industry and time slots
        // plus v_1.
        if(labelsMap != null && labelsMap.size() > 0){
            for (int i = 0; i < labelsMap.size(); i++) {
                if (i == 0){
                    viewHold.tv_dealer_rank_industry.setVisibility(View.VISIBLE);
                    viewHold.tv_dealer_rank_industry.setText(labelsMap.get(i).get(0));
                }else if(i == 1){
                    // v_1, v_2 and v_3 become visible along with the second, third and fourth
                    // slots, so each extra label also reveals one more of them.
                    viewHold.v_1.setVisibility(View.VISIBLE);
                    viewHold.tv_dealer_rank_time.setVisibility(View.VISIBLE);
                    viewHold.tv_dealer_rank_time.setText(labelsMap.get(i).get(0));
                }else if(i == 2){
                    viewHold.v_1.setVisibility(View.VISIBLE);
                    viewHold.v_2.setVisibility(View.VISIBLE);
                    viewHold.tv_dealer_rank_dealer.setVisibility(View.VISIBLE);
                    viewHold.tv_dealer_rank_dealer.setText(labelsMap.get(i).get(0));
                }else if(i == 3){
                    viewHold.v_1.setVisibility(View.VISIBLE);
                    viewHold.v_2.setVisibility(View.VISIBLE);
                    viewHold.v_3.setVisibility(View.VISIBLE);
                    viewHold.tv_dealer_rank_supervise.setVisibility(View.VISIBLE);
                    viewHold.tv_dealer_rank_supervise.setText(labelsMap.get(i).get(0));
                }
            }
        }
        // Both the rank number and its backdrop are hidden for every row, but their drawable and
        // text are still set below.
        viewHold.iv_dealer_rank_icon.setVisibility(View.GONE);
        viewHold.rl_back.setVisibility(View.GONE);
        // Positions 0 to 2, that is ranks 1 to 3, get jin_first and every other position gets
        // hui_first.
        if(position < 3){
            viewHold.rl_back.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.jin_first));
        }else{
            viewHold.rl_back.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.hui_first));
        }
        viewHold.iv_dealer_rank_icon.setText((position + 1) +"");
        // A null image holder or LOGO entry throws NullPointerException here; the placeholder
        // shows while the logo loads or when it fails.
        GlideApp.with(context).load(list.get(position).getImages().getLOGO().getUrl()).placeholder(R.mipmap.jiaoyishang_moren).into(viewHold.iv_regulator_item_bg_daili);
        return convertView;
    }

    /**
     * Holds the row's child views once they are found, so recycled rows reuse them instead of
     * calling findViewById again.
     */
    static class ViewHold{
        TextView tv_dealer_rank_name;
        TextView tv_dealer_rank_grade_num;
        TextView tv_dealer_rank_time;
        TextView tv_dealer_rank_industry;
        TextView tv_dealer_rank_dealer;
        TextView tv_dealer_rank_supervise;
        TextView iv_dealer_rank_item_icon_pro;
        RelativeLayout rl_back;
        TextView iv_dealer_rank_icon;
        ImageView iv_regulator_item_bg_daili;
        TextView tv_sum;
        LinearLayout ll_zuan;
        View v_1,v_2,v_3;
    }
}
