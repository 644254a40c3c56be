/*
 * Binds a list of trader regulation beans to an expandable list in which each bean gives one group
 * header row and exactly one child row holding its licence details. The header shows the regulator
 * logo, a title and an arrow. Each bean's expanded state lives on the bean itself through
 * isShow/setShow. A header tap flips that flag, redraws the arrow and calls notifyDataSetChanged,
 * so getChildView reads the flag again to show or hide the child's bottom section. The child also
 * builds clickable labels for shared traders, which open MergeTraderActivity, and attachment rows
 * whose look button opens AttachmentsActivity with that attachment's url.
 */
package com.braredex.foreignexchangeeye.adapter.first;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.AttachmentsActivity;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

/**
 * 交易商监管信息
 */
public class TraderRegulationAdapter extends BaseExpandableListAdapter {

    /**
     * Backing list held by reference, not copied; each element feeds both a group and its single
     * child, and group clicks change its show flag in place.
     */
    private List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mList;
    private Context mContext;
    /**
     * Holders from the latest bind; getGroupView and getChildView reassign them on every call, so
     * they only mean something within one bind.
     */
    private GroupHolder groupHolder;
    private ChildHolder childHolder;

    public TraderRegulationAdapter(List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, which renders the same bean as its group.
        return 1;
    }

    @Override
    public TraderSecond.ContentBean.ResultBean.TraderRegulationBean getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object is the group's bean itself, whatever childPosition is.
        return mList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is always 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //设置group
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // First use inflates the header layout and caches its views in a GroupHolder stored as the
        // view tag; a recycled convertView reuses that tag instead of looking the views up again.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_trader_regulator_information, null);
            groupHolder.ivTrIn4ItemIcon = (ImageView) convertView.findViewById(R.id.iv_tr_in4_item_icon);
            groupHolder.tvTrIn4ItemContent = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_content);
            groupHolder.ivTrIn4ItemMore = (ImageView) convertView.findViewById(R.id.iv_tr_in4_item_more);
            groupHolder.rlTrIn4ItemMore = (RelativeLayout) convertView.findViewById(R.id.rl_tr_in4_item_more);
            groupHolder.rlTrIn4ItemBg = (RelativeLayout) convertView.findViewById(R.id.rl_tr_in4_item_bg);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        TraderSecond.ContentBean.ResultBean.TraderRegulationBean traderRegulationBean = mList.get(groupPosition);
        String source = traderRegulationBean.getUrl();
        // Loads the regulator logo from the bean's url, showing default_icon while it loads and if
        // it fails.
        GlideApp.with(mContext)
                .asBitmap()
                .load(source)
                .placeholder(R.mipmap.default_icon)//占位图
                .error(R.mipmap.default_icon)
                .into(groupHolder.ivTrIn4ItemIcon);
        // With a single entry the arrow area is hidden, and the click handler below returns early,
        // so that entry cannot be toggled.
        if (mList.size()==1){//只有一条数据时，不显示向下箭头
            groupHolder.rlTrIn4ItemMore.setVisibility(View.GONE);
        }

        // The arrow is set from the bean's flag on every bind, so a recycled header shows the
        // state of the bean it now displays.
        if (mList.get(groupPosition).isShow()) {//展开的状态
            //箭头向下
            groupHolder.ivTrIn4ItemMore.setImageResource(R.mipmap.gray_close);
        } else {//闭合的状态
            //箭头向上
            groupHolder.ivTrIn4ItemMore.setImageResource(R.mipmap.gray_open);
        }
        // One listener serves both the arrow area and the whole header background, so a tap on
        // either toggles the same bean.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.size()==1){
                    return;
                }
                // Example: a flag of false becomes true, the arrow switches to gray_close at once,
                // and the rebind triggered by notifyDataSetChanged makes getChildView show the
                // bottom section.
                boolean isShow = mList.get(groupPosition).isShow();
                isShow = !isShow;
                int num = getGroupCount();
                if (num > 0) {
                    mList.get(groupPosition).setShow(isShow);
                    isShowBottom(v, isShow);
                    notifyDataSetChanged();
                }
            }
        };
        groupHolder.rlTrIn4ItemMore.setOnClickListener(onClickListener);
        groupHolder.rlTrIn4ItemBg.setOnClickListener(onClickListener);
        // Title is the Chinese full name, then "(short name)" only when the English short name is
        // non-empty, then the suffix; a short name of "ABC" gives "<full name>(ABC)监管信息", and an
        // empty one gives "<full name>监管信息".
        String chineseFullName = traderRegulationBean.getChineseFullName();
        String englishShortName = traderRegulationBean.getEnglishShortName();
        String ts = chineseFullName;
        if (!TextUtils.isEmpty(englishShortName)){
            ts += "("+englishShortName+")";
        }
        String s = ts + "监管信息";
        groupHolder.tvTrIn4ItemContent.setText(s);
        return convertView;
    }

    /**
     * Changes the arrow inside the tapped view right away by looking it up by id within v;
     * notifyDataSetChanged then rebinds it from the bean anyway.
     */
    private void isShowBottom(View v, boolean isShow) {
        ImageView ivTrIn4ItemMore = (ImageView) v.findViewById(R.id.iv_tr_in4_item_more);
        if (isShow) {//展开的状态
            //箭头向下
            ivTrIn4ItemMore.setImageResource(R.mipmap.gray_close);
        } else {//闭合的状态
            //箭头向上
            ivTrIn4ItemMore.setImageResource(R.mipmap.gray_open);
        }
    }

    /**
     * Shows or hides the child's bottom block from the bean flag; GONE also takes it out of the
     * layout, so the child row shrinks.
     */
    private void isShowBottom(ChildHolder holder, boolean isShow) {
        if (isShow) {
            holder.tvTrIn4ItemBottom.setVisibility(View.VISIBLE);
        } else {
            holder.tvTrIn4ItemBottom.setVisibility(View.GONE);
        }
    }

    //设置child
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // First use inflates the detail layout and caches every view in a ChildHolder tag, as in
        // getGroupView.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.trader_regulator_information_item, null);
            childHolder.tvTrIn4ItemType = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_type);
            childHolder.tvTrIn4ItemNow = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_now);
            childHolder.tvTrIn4ItemLicensed = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_licensed);
            childHolder.tvTrIn4ItemNum = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_num);
            childHolder.tvTrIn4ItemRegulator = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_regulator);
            childHolder.tvTrIn4ItemBritime = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_britime);
            childHolder.tvTrIn4ItemTimeover = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_timeover);
            childHolder.tvTrIn4ItemPhone = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_phone);
            childHolder.tvTrIn4ItemEmail = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_email);
            childHolder.tvTrIn4ItemWebsite = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_website);
            childHolder.llTrIn4ItemWebsite = (LinearLayout) convertView.findViewById(R.id.ll_tr_in4_item_website);
            childHolder.tvTrIn4ItemAddress = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_address);
            childHolder.llTrIn4ItemCertificate = (LinearLayout) convertView.findViewById(R.id.ll_tr_in4_item_certificate);
            childHolder.tvTrIn4ItemCertificate = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_certificate);
            childHolder.tvTrIn4ItemLook = (TextView) convertView.findViewById(R.id.tv_tr_in4_item_look);
            childHolder.ll_tr_in4_item_look = convertView.findViewById(R.id.ll_tr_in4_item_look);
            childHolder.ivTrIn4ItemStamp = (ImageView) convertView.findViewById(R.id.iv_tr_in4_item_stamp);
            childHolder.tvTrIn4ItemBottom = (LinearLayout) convertView.findViewById(R.id.ll_tr_in4_bottom);
            childHolder.tv_tr_paizhao = (TextView) convertView.findViewById(R.id.tv_tr_paizhao);
            childHolder.flowlayout_layout = (FlowLayout) convertView.findViewById(R.id.flowlayout_layout);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The child binds from its group's bean, since each group has only one child.
        TraderSecond.ContentBean.ResultBean.TraderRegulationBean child = mList.get(groupPosition);
        boolean isShow = child.isShow();
        // Both branches apply the same flag-driven visibility, so the bottom block follows isShow
        // whatever the list size.
        int num = getGroupCount();
        if (num>0){
            if (getGroupCount()==1){
                isShowBottom(childHolder,isShow);
            }else {
                isShowBottom(childHolder,isShow);
            }
        }
        childHolder.tv_tr_paizhao.setText(child.getSharename());
        // The colour is applied only when scolor is non-empty; Color.parseColor accepts forms such
        // as #RRGGBB and throws IllegalArgumentException for strings it cannot parse.
        if (!TextUtils.isEmpty(child.getScolor()))
        childHolder.tv_tr_paizhao.setTextColor(Color.parseColor(child.getScolor()));

        List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean.SharetradersBean> list6 = child.getSharetraders();
        // Labels are cleared before adding one per shared trader, so a recycled child does not
        // keep labels from another group.
        childHolder.flowlayout_layout.removeAllViews();
        if (list6!=null && list6.size()>0){
            for (int i = 0; i < child.getSharetraders().size(); i++) {
                TraderSecond.ContentBean.ResultBean.TraderRegulationBean.SharetradersBean sharetradersBean = child.getSharetraders().get(i);
                TextView textView = buildLabel(sharetradersBean);
                childHolder.flowlayout_layout.addView(textView);
            }
        }


        String englishShortName = child.getEnglishShortName();

        String lienseChineseName = child.getLienseChineseName();
        if (!TextUtils.isEmpty(lienseChineseName)){
            childHolder.tvTrIn4ItemType.setText(lienseChineseName);
        }
        String annotation = child.getAnnotation();
        child.getSummary();
        if (!TextUtils.isEmpty(annotation)){
            childHolder.tvTrIn4ItemNow.setText(annotation);
        }
        String seal = child.getSeal();

        GlideApp.with(mContext)
                .asBitmap()
                .load(seal)
                .into(childHolder.ivTrIn4ItemStamp);
        String name = child.getName();
        if (!TextUtils.isEmpty(name)){
            childHolder.tvTrIn4ItemLicensed.setText(name);
        }
        // Cleared when missing, so a recycled row does not keep another bean's number; phone,
        // email, address and both dates follow the same rule.
        String number = child.getNumber();
        if (!TextUtils.isEmpty(number)){
            childHolder.tvTrIn4ItemNum.setText(number);
        } else {
            childHolder.tvTrIn4ItemNum.setText("");
        }
        if (!TextUtils.isEmpty(englishShortName)) {
            childHolder.tvTrIn4ItemRegulator.setText(englishShortName);
        }
        String effectiveAt = child.getEffectiveAt();
        if (!TextUtils.isEmpty(effectiveAt)) {
            // Only the text before the first "T" is kept, for example the date part of a
            // "dateTtime" value, and it is passed to DUtils.getDateStr for display.
            String[] seprStr = effectiveAt.split("T");
            String term = seprStr[0];
            childHolder.tvTrIn4ItemBritime.setText(DUtils.getDateStr(term));
        } else {
            childHolder.tvTrIn4ItemBritime.setText("");
        }
        String expiredAt = child.getExpiredAt();
        if (!TextUtils.isEmpty(expiredAt)) {
            String[] seprStr = expiredAt.split("T");
            String term = seprStr[0];
            childHolder.tvTrIn4ItemTimeover.setText(DUtils.getDateStr(term));
        } else {
            childHolder.tvTrIn4ItemTimeover.setText("");
        }
        String phone = child.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            childHolder.tvTrIn4ItemPhone.setText(phone);
        } else {
            childHolder.tvTrIn4ItemPhone.setText("");
        }
        String email = child.getEmail();
        if (!TextUtils.isEmpty(email)) {
            childHolder.tvTrIn4ItemEmail.setText(email);
        } else {
            childHolder.tvTrIn4ItemEmail.setText("");
        }

        String site = child.getSite();
        // Runs only when DUtils.isObjEmpty(site) returns true; entries split on ";" are trimmed
        // and joined with newlines, with none after the last, so "a.com; b.com" shows as
        // "a.com\nb.com".
        if (DUtils.isObjEmpty(site)) {
            String[] split = site.split(";");
            String str = "";
            for (int i = 0; i < split.length; i++) {
                if (i == split.length - 1) {//最后一个
                    str += split[i].trim();
                } else {
                    str += (split[i].trim() + "\n");
                }
            }
            if (!TextUtils.isEmpty(str)) {
                childHolder.tvTrIn4ItemWebsite.setText(str);
            }
        }

        if (!TextUtils.isEmpty(child.getAddress())) {
            childHolder.tvTrIn4ItemAddress.setText(child.getAddress());
        } else {
            childHolder.tvTrIn4ItemAddress.setText("");
        }

        List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean.AttachmentsBean> attachments = child.getAttachments();
        // Keeps child 0 of the certificate container, which is the fixed first-attachment row, and
        // removes the extra rows added during an earlier bind of this recycled view.
        childHolder.llTrIn4ItemCertificate.removeViews(1,childHolder.llTrIn4ItemCertificate.getChildCount()-1);
        if (DUtils.isObjEmpty(attachments)) {
            if (attachments != null && attachments.size() > 0) {
                //第一个附件显示在固定的条目中
                TraderSecond.ContentBean.ResultBean.TraderRegulationBean.AttachmentsBean attachmentsBean = attachments.get(0);
                String url = attachmentsBean.getUrl();
                String name1 = attachmentsBean.getName();
                // Names longer than 15 characters become their first 16 characters plus "..."; a
                // 20-character name shows 16 characters and "...", while a 15-character name is
                // shown whole.
                if (name1.length()>15){
                    name1 = name1.substring(0,16)+"...";
                    childHolder.tvTrIn4ItemCertificate.setText(name1);
                }else {
                    childHolder.tvTrIn4ItemCertificate.setText(name1);
                }
                // Each listener keeps the url of its own attachment, so each look button opens its
                // own file.
                urlOnClickListener urlOnClickListener = new urlOnClickListener(url);
                childHolder.ll_tr_in4_item_look.setOnClickListener(urlOnClickListener);
                childHolder.tvTrIn4ItemLook.setVisibility(View.VISIBLE);

                if (attachments.size()>1){//多于1张时逐个添加其余附件
                // Each extra attachment gets its own layout_attachments row, shortened by the same
                // 15/16 rule and given its own url listener, and it is appended after the fixed
                // row.
                for (int i = 1; i < attachments.size(); i++) {
                    TraderSecond.ContentBean.ResultBean.TraderRegulationBean.AttachmentsBean attachmentsBean1 = attachments.get(i);
                    String url1 = attachmentsBean1.getUrl();
                    View inAttachments = LayoutInflater.from(mContext).inflate(R.layout.layout_attachments, null);
                    TextView textView =inAttachments.findViewById(R.id.tv_tr_in4_item_certificate);
                    String name2 = attachmentsBean1.getName();
                    if (name2.length()>15){
                        name2 = name2.substring(0,16)+"...";
                        textView.setText(name2);
                    }else {
                        textView.setText(name2);
                    }
                    TextView tvTrIn4ItemLook = inAttachments.findViewById(R.id.tv_tr_in4_item_look);
                    LinearLayout ll_tr_in4_item_look = inAttachments.findViewById(R.id.ll_tr_in4_item_look);
                    urlOnClickListener urlOnClickListener2 = new urlOnClickListener(url1);
                    ll_tr_in4_item_look.setOnClickListener(urlOnClickListener2);
                    childHolder.llTrIn4ItemCertificate.addView(inAttachments);
                }
                }
            } else {
                // The look label is hidden whenever there is no attachment to open.
                childHolder.tvTrIn4ItemLook.setVisibility(View.GONE);
            }
        } else {
            childHolder.tvTrIn4ItemLook.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * 把dp转换为px
     */
    private float dpToPx(float dp){
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }
    /**
     * Builds one label for a shared trader, preferring the local short name and falling back to
     * the short name; a tap opens MergeTraderActivity through BasicUtils.Myonclick with the trader
     * code and icon.
     */
    public TextView buildLabel(final TraderSecond.ContentBean.ResultBean.TraderRegulationBean.SharetradersBean sharetrader){
        TextView label = new TextView(mContext);
        if (!TextUtils.isEmpty(sharetrader.getLocalShortName())){
            label.setText(sharetrader.getLocalShortName());
        }else {
            label.setText(sharetrader.getShortName());
        }
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        label.setTextColor(Color.parseColor("#3D3D3D"));
        // The casts to int drop the fraction, so for example 1dp at density 1.5 gives 1px of
        // padding.
        label.setPadding((int)dpToPx(3f),(int) dpToPx(1f),(int) dpToPx(3f),(int) dpToPx(1f));
        label.setGravity(Gravity.CENTER);
        label.setBackgroundResource(R.drawable.jianguan_bg);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击  跳转到商家界面
                BasicUtils.Myonclick(mContext,sharetrader.getTraderCode(),sharetrader.getIco(), MergeTraderActivity.class,false);
            }
        });
        return label;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; taps are handled only by listeners on their inner views.
        return false;
    }

    /**
     * Caches the header row's views so a recycled header is rebound without repeated findViewById
     * calls.
     */
    public static class GroupHolder {
        public ImageView ivTrIn4ItemIcon;
        public TextView tvTrIn4ItemContent;
        public ImageView ivTrIn4ItemMore;
        public RelativeLayout rlTrIn4ItemMore;
        public RelativeLayout rlTrIn4ItemBg;
    }

    /**
     * Caches the detail row's views, including the certificate container whose first child is the
     * fixed attachment row.
     */
    public static class ChildHolder {
        public TextView tvTrIn4ItemType;
        public TextView tvTrIn4ItemNow;
        public TextView tvTrIn4ItemLicensed;
        public TextView tvTrIn4ItemNum;
        public TextView tvTrIn4ItemRegulator;
        public TextView tvTrIn4ItemBritime;
        public TextView tvTrIn4ItemTimeover;
        public TextView tvTrIn4ItemPhone;
        public TextView tvTrIn4ItemEmail;
        public TextView tvTrIn4ItemWebsite;
        public LinearLayout llTrIn4ItemWebsite;
        public TextView tvTrIn4ItemAddress;
        public LinearLayout llTrIn4ItemCertificate;
        public TextView tvTrIn4ItemCertificate;
        public TextView tvTrIn4ItemLook;
        public LinearLayout ll_tr_in4_item_look;
        public ImageView ivTrIn4ItemStamp;
        public LinearLayout tvTrIn4ItemBottom;
        public TextView tv_tr_paizhao;
        public FlowLayout flowlayout_layout;
    }

    //文件   URL
    class urlOnClickListener implements View.OnClickListener {
        private String url;

        public urlOnClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            //跳转到附件详情界面
            Intent intent = new Intent(mContext, AttachmentsActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        }
    }
}
