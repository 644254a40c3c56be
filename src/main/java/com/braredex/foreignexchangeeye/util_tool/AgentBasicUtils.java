/*
 * Gathers static helpers for the agent screens. They set a title view from the result of
 * BasicUtils.Distinguish_Data, start an activity with a "code" extra, bind a GridItem into a
 * recycler-view row, and flatten either of two agent result beans into one AgDailiEntity. The
 * methods share no state and can be called in any order; each works only on the arguments it is
 * given.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.agents.AgDailiEntity;
import com.braredex.foreignexchangeeye.entity.agents.AgentInformationEntity;
import com.braredex.foreignexchangeeye.entity.agents.AgentMoreEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GridItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;

/**
 * 代理相关基础工具
 */

public class AgentBasicUtils {
    /**
     * Maps the value from BasicUtils.Distinguish_Data to one of three edition titles; any value
     * other than 0, 1 or 2 leaves the text view's current text unchanged.
     */
    public static void initTopName(Context context,TextView scrollview_name) {
        int distinguish_data = BasicUtils.Distinguish_Data(context);
        if (distinguish_data== 0) {
            scrollview_name.setText("外汇天眼·普通版");
        } else if (distinguish_data == 1) {
            scrollview_name.setText("外汇天眼·VIP版");
        } else if (distinguish_data == 2) {
            scrollview_name.setText("外汇天眼·专业版");
        }
    }

    /**
     * Any extras already on a supplied jumpIntent are kept. The "code" extra is added or replaces
     * an existing one, and setClass overrides any component already set on the intent.
     */
    public static void jumpActivity(Context context, Class<?> targetActivityClass, String code, Intent jumpIntent, boolean finishCurrent, int requestCode) {
        // A null intent is replaced with an empty one, so callers that need no extras can pass
        // null.
        if (null == jumpIntent) {
            jumpIntent = new Intent();
        }
        jumpIntent.setClass(context, targetActivityClass);
        jumpIntent.putExtra("code", code);
        context.startActivity(jumpIntent);
    }


    /**
     * Fills one row with the item's name, count and icon. The count text is set on every bind,
     * even when the view is then hidden, so a recycled row does not carry an earlier item's number
     * once it is shown again.
     */
    public static void convertFun(ViewHolder viewHolder, GridItem gridItem, int position, CommonAdapter commonAdapter) {

        viewHolder.setText(R.id.tv_trade_item_name, gridItem.getName());
        // Appending "" turns the count into its decimal text, so 12 becomes "12" and setText
        // receives a String.
        viewHolder.setText(R.id.tv_trade_item_num, gridItem.getNum() + "");
        // Hides the count when the item has none, and shows it otherwise.
        if (!gridItem.isHaveNum()) {
            viewHolder.getView(R.id.tv_trade_item_num).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.tv_trade_item_num).setVisibility(View.VISIBLE);
        }
        viewHolder.setImageResource(R.id.iv_trade_item_icon, gridItem.getIconID());

    }


    /**
     * 将代理数据转换为 AgDailiEntity
     *
     * @param type 1 表示 AgentInformationEntity 的条目，其他表示 AgentMoreEntity 的结果
     * @param data 源数据
     * @return 转换后的实体
     */
    public static AgDailiEntity SetAllData(int type, Serializable data) {
        // Each branch creates its own entity, so a normal return is never null; both branches copy
        // the same getters, each from its own source bean type.
        AgDailiEntity dailEntity=null;
        if (type == 1) {
            // For type 1, data must be an AgentInformationEntity items bean or this cast throws
            // ClassCastException; a null data passes the cast, but the first getter call then
            // throws NullPointerException.
            AgentInformationEntity.ContentBean.ResultBean.ItemsBean itemsBean = (AgentInformationEntity.ContentBean.ResultBean.ItemsBean) data;
            dailEntity=new AgDailiEntity();
            dailEntity.setAbort(itemsBean.getAbort());
            dailEntity.setAcode(itemsBean.getAcode());
            dailEntity.setAid(itemsBean.getAid());
            dailEntity.setAnnotation(itemsBean.getAnnotation());
            dailEntity.setAudit(itemsBean.getAudit());
            dailEntity.setBadge(itemsBean.getBadge());
            dailEntity.setCaname(itemsBean.getCaname());
            dailEntity.setColor(itemsBean.getColor());
            dailEntity.setCompany(itemsBean.getCompany());
            dailEntity.setCountry(itemsBean.getCountry());
            dailEntity.setCsname(itemsBean.getCsname());
            dailEntity.setEsname(itemsBean.getEsname());
            dailEntity.setUrl(itemsBean.getUrl());
            dailEntity.setTone(itemsBean.getTone());
            dailEntity.setTinct(itemsBean.getTinct());
            dailEntity.setStatus(itemsBean.getStatus());
            dailEntity.setSeal(itemsBean.getSeal());
            dailEntity.setPeriod(itemsBean.getPeriod());
            dailEntity.setLevel(itemsBean.getLevel());
            dailEntity.setIco(itemsBean.getIco());
            dailEntity.setHierarchy(itemsBean.getHierarchy());
            dailEntity.setGold(itemsBean.getGold());
            dailEntity.setHico(itemsBean.getHico());
            dailEntity.setAcode(itemsBean.getAcode());
            dailEntity.setExchange(itemsBean.getExchange());
            dailEntity.setAudit(itemsBean.getAudit());
            dailEntity.setBadge(itemsBean.getBadge());
            dailEntity.setStart(itemsBean.getStart());
            dailEntity.setFlag(itemsBean.getFlag());
            dailEntity.setLogo(itemsBean.getLogo());
            dailEntity.setTcode(itemsBean.getTcode());
            dailEntity.setDuration(itemsBean.getDuration());
        } else {
            // Every type other than 1, including 0 and negative values, lands here, so data must
            // then be an AgentMoreEntity result bean, under the same cast and null rules as the
            // first branch.
            AgentMoreEntity.ContentBean.ResultBean itemsBean = (AgentMoreEntity.ContentBean.ResultBean) data;
            dailEntity=new AgDailiEntity();
            dailEntity.setAbort(itemsBean.getAbort());
            dailEntity.setAcode(itemsBean.getAcode());
            dailEntity.setAid(itemsBean.getAid());
            dailEntity.setAnnotation(itemsBean.getAnnotation());
            dailEntity.setAudit(itemsBean.getAudit());
            dailEntity.setBadge(itemsBean.getBadge());
            dailEntity.setCaname(itemsBean.getCaname());
            dailEntity.setColor(itemsBean.getColor());
            dailEntity.setCompany(itemsBean.getCompany());
            dailEntity.setCountry(itemsBean.getCountry());
            dailEntity.setCsname(itemsBean.getCsname());
            dailEntity.setEsname(itemsBean.getEsname());
            dailEntity.setUrl(itemsBean.getUrl());
            dailEntity.setTone(itemsBean.getTone());
            dailEntity.setTinct(itemsBean.getTinct());
            dailEntity.setStatus(itemsBean.getStatus());
            dailEntity.setSeal(itemsBean.getSeal());
            dailEntity.setPeriod(itemsBean.getPeriod());
            dailEntity.setLevel(itemsBean.getLevel());
            dailEntity.setIco(itemsBean.getIco());
            dailEntity.setHierarchy(itemsBean.getHierarchy());
            dailEntity.setGold(itemsBean.getGold());
            dailEntity.setHico(itemsBean.getHico());
            dailEntity.setAcode(itemsBean.getAcode());
            dailEntity.setExchange(itemsBean.getExchange());
            dailEntity.setAudit(itemsBean.getAudit());
            dailEntity.setBadge(itemsBean.getBadge());
            dailEntity.setStart(itemsBean.getStart());
            dailEntity.setFlag(itemsBean.getFlag());
            dailEntity.setLogo(itemsBean.getLogo());
            dailEntity.setTcode(itemsBean.getTcode());
            dailEntity.setDuration(itemsBean.getDuration());
        }
        return dailEntity;
    }
}
