/*
 * Binds dealer ranking entries from RankEntity_first to rows inflated from frist_dealer_rank_item,
 * reusing recycled rows through a ViewHold kept in each row's tag. For each position, getView
 * fills the annotation badge, name, score, up to four labels from the entry's label map and the
 * logo. The type passed to the constructor decides whether a rank number and its background are
 * shown. The list is kept as given and indexed on every call.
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
import com.braredex.foreignexchangeeye.entity.collect.RankEntity_first;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.HashMap;
import java.util.List;

public class RankAdapter extends BaseAdapter {

    private Context context;
    private List<RankEntity_first.ContentBean.ResultBean> list;
    private int type;//排名背景样式
    /**
     * type 1 and type 2 each select a pair of rank backgrounds and show the rank number; any other
     * value hides the rank area.
     */
    public RankAdapter(Context context, List<RankEntity_first.ContentBean.ResultBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        // The position is the id, so ids follow list order rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHold viewHold = null;
        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // cached in its tag.
        if (convertView == null) {
            viewHold = new ViewHold();
            view = LayoutInflater.from(context).inflate(R.layout.frist_dealer_rank_item, null);
            viewHold.tv_dealer_rank_name = (TextView) view.findViewById(R.id.tv_dealer_rank_name);//经营者名
            viewHold.tv_dealer_rank_grade_num = (TextView) view.findViewById(R.id.tv_dealer_rank_grade_num);//评分
            viewHold.tv_dealer_rank_time = (TextView) view.findViewById(R.id.tv_dealer_rank_time);//标签2
            viewHold.tv_dealer_rank_industry = (TextView) view.findViewById(R.id.tv_dealer_rank_industry);//标签1
            viewHold.tv_dealer_rank_dealer = (TextView) view.findViewById(R.id.tv_dealer_rank_dealer);//标签3
            viewHold.tv_dealer_rank_supervise = (TextView) view.findViewById(R.id.tv_dealer_rank_supervise);//标签4
            viewHold.iv_dealer_rank_item_icon_pro = (TextView) view.findViewById(R.id.iv_dealer_rank_item_icon_pro);
            viewHold.rl_back = view.findViewById(R.id.rl_back);//排名背景
            viewHold.iv_dealer_rank_icon = (TextView) view.findViewById(R.id.iv_dealer_rank_icon);//名次
            viewHold.iv_regulator_item_bg_daili = (ImageView) view.findViewById(R.id.iv_regulator_item_bg_daili);//logo
            viewHold.tv_sum = (TextView) view.findViewById(R.id.tv_sum);
            viewHold.ll_zuan = view.findViewById(R.id.ll_zuan);
            viewHold.v_1 = view.findViewById(R.id.v_1);//竖线1
            viewHold.v_2 = view.findViewById(R.id.v_2);//竖线2
            viewHold.v_3 = view.findViewById(R.id.v_3);//竖线3

            view.setTag(viewHold);
        } else {
            view = convertView;
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.iv_dealer_rank_item_icon_pro.setText(list.get(position).getAnnotation());
        // The annotation color must be a string Color.parseColor accepts, such as #RRGGBB.
        viewHold.iv_dealer_rank_item_icon_pro.setBackgroundColor(Color.parseColor(list.get(position).getColor() ));

        // When a Chinese name is present, the two names are joined with no separator, English
        // first; otherwise only the English name is shown.
        if( !TextUtils.isEmpty(list.get(position).getChineseName() )){
            viewHold.tv_dealer_rank_name.setText(list.get(position).getEnglishName() + list.get(position).getChineseName());//经营者名
        }else {
            viewHold.tv_dealer_rank_name.setText(list.get(position).getEnglishName());//经营者名
        }

        double score = list.get(position).getScore();
        // Scores at or below 0.0001, including zero and negatives, show the fixed text 0.00 and
        // skip RegulatorController.getGradeStr. For example, 0.00005 shows 0.00, while 4.5 shows
        // whatever getGradeStr returns for it.
        if (score > 0.0001)
            viewHold.tv_dealer_rank_grade_num.setText(""+RegulatorController.getGradeStr(score));//评分
        else
            viewHold.tv_dealer_rank_grade_num.setText("0.00");//评分
        // This view is removed on every row, whatever the data.
        viewHold.ll_zuan.setVisibility(View.GONE);
        //循环出对应数量标签数据
        HashMap<Integer, List<String>> map= list.get(position).getLabelsMap();
        // The map is read by Integer keys 0 to size-1, so its keys must run from 0 without gaps,
        // and only the first string of each list is shown. A null map leaves the label views as
        // they were.
        if(map!= null){
            if (map.size() > 0){
                // Every label and divider is removed first, so a recycled row keeps none of its
                // earlier labels before the loop shows the ones this entry has.
                viewHold.tv_dealer_rank_industry.setVisibility(View.GONE);
                viewHold.tv_dealer_rank_time.setVisibility(View.GONE);
                viewHold.tv_dealer_rank_dealer.setVisibility(View.GONE);
                viewHold.tv_dealer_rank_supervise.setVisibility(View.GONE);
                viewHold.v_1.setVisibility(View.GONE);
                viewHold.v_2.setVisibility(View.GONE);
                viewHold.v_3.setVisibility(View.GONE);
                // Each index reveals its own label plus every divider before it. For example,
                // three entries show labels 1 to 3 with v_1 and v_2, and leave v_3 and label 4
                // removed. Indexes above 3 are skipped.
                for (int i = 0 ; i < map.size() ; i++){
                    if (i == 0){
                        viewHold.tv_dealer_rank_industry.setVisibility(View.VISIBLE);
                        viewHold.tv_dealer_rank_industry.setText(map.get(i).get(0));//标签1
                    }else if (i == 1){
                        viewHold.v_1.setVisibility(View.VISIBLE);
                        viewHold.tv_dealer_rank_time.setVisibility(View.VISIBLE);
                        viewHold.tv_dealer_rank_time.setText(map.get(i).get(0));//标签2
                    }else if (i == 2){
                        viewHold.v_1.setVisibility(View.VISIBLE);
                        viewHold.v_2.setVisibility(View.VISIBLE);
                        viewHold.tv_dealer_rank_dealer.setVisibility(View.VISIBLE);
                        viewHold.tv_dealer_rank_dealer.setText(map.get(i).get(0));//标签3
                    }else if (i == 3){
                        viewHold.v_1.setVisibility(View.VISIBLE);
                        viewHold.v_2.setVisibility(View.VISIBLE);
                        viewHold.v_3.setVisibility(View.VISIBLE);
                        viewHold.tv_dealer_rank_supervise.setVisibility(View.VISIBLE);
                        viewHold.tv_dealer_rank_supervise.setText(map.get(i).get(0));//标签4
                    }
                }
            }else {
                // An empty map removes all four label views.
                viewHold.tv_dealer_rank_time.setVisibility(View.GONE);
                viewHold.tv_dealer_rank_industry.setVisibility(View.GONE);
                viewHold.tv_dealer_rank_dealer.setVisibility(View.GONE);
                viewHold.tv_dealer_rank_supervise.setVisibility(View.GONE);
            }
        }


        //排名背景
        if (type == 2){
            // Positions 0 to 2 get the highlighted background and the rest get the grey one. The
            // rank text is the one-based position, so position 0 shows 1.
            viewHold.rl_back.setVisibility(View.VISIBLE);
            if (position < 3){
                viewHold.rl_back.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.jin_first));//金
            }else {
                viewHold.rl_back.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.hui_first));//灰
            }
            viewHold.iv_dealer_rank_icon.setText((position+1)+"");

        }else if(type == 1){
            // Same rules as type 2, with a different pair of backgrounds.
            viewHold.rl_back.setVisibility(View.VISIBLE);
            if (position < 3){
                viewHold.rl_back.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.heipingtai));//黑
            }else {
                viewHold.rl_back.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.heipingtaihui));//灰
            }
            viewHold.iv_dealer_rank_icon.setText((position+1)+"");

        }else {
            // Any other type removes the rank area and leaves its number text as it was.
            viewHold.rl_back.setVisibility(View.GONE);

        }



        // Each entry must carry images with a LOGO entry, since the URL is read through both;
        // Glide shows the default dealer image until the load finishes.
        GlideApp.with(context)
                .load(list.get(position).getImages().getLOGO().getUrl())
                .placeholder(R.mipmap.jiaoyishang_moren)
                .into(viewHold.iv_regulator_item_bg_daili);
        return view;
    }

    /**
     * Caches the row's child views at inflation, so getView on a recycled row only rebinds data.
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
        View v_1;
        View v_2;
        View v_3;
        LinearLayout ll_zuan;
    }
}
