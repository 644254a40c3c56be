/*
 * Shows a list of roles, each with an avatar, a name and a marker image, and highlights one
 * selected row. setSeclection only stores the chosen position. getView reads it on each bind, so
 * the new background appears when rows are bound again. The sex value fixed at construction
 * chooses both the marker image and the highlight background.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.RoleListEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.List;

public class ChooseRoleAdapter extends BaseAdapter {

    private Context context;
    private List<RoleListEntity.ContentBean.ResultBean> list;
    private int sex;
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int clickTemp = -1;

    public void setSeclection(int position) {
        clickTemp = position;
    }
    public ChooseRoleAdapter(Context context, List<RoleListEntity.ContentBean.ResultBean> list, int sex) {
        this.context = context;
        this.list = list;
        this.sex = sex;
    }

    @Override
    public int getCount() {
        // The list must be non-null. Unlike the other adapters, there is no null check here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choose_role_list, null);
            viewHold.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            viewHold.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHold.iv_biaoshi  = (ImageView) convertView.findViewById(R.id.iv_biaoshi);
            viewHold.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // The placeholder shows while the avatar loads, and it replaces the previous avatar on a
        // recycled row.
        GlideApp.with(context).load(list.get(position).getAvatar())
                .placeholder(R.mipmap.img_avatar)
                .into(viewHold.iv_icon);
        // Only 1 selects the first image. Any other value, including 0, selects the second.
        if (sex == 1){//男
            viewHold.iv_biaoshi.setImageResource(R.mipmap.shenfen_nan);
        }else {
            viewHold.iv_biaoshi.setImageResource(R.mipmap.shenfen_nv);
        }
        viewHold.tv_name.setText(list.get(position).getIdentityname());
        // Both branches set a background, so a recycled row that was highlighted loses the
        // highlight when it now shows an unselected position.
        if (clickTemp == position){ //点击了的改变背景
            if (sex == 1){//男
                viewHold.rl_bg.setBackgroundResource(R.drawable.nan_click_disable);
            }else {
                viewHold.rl_bg.setBackgroundResource(R.drawable.nv_click_disable);
            }
        }else {
            viewHold.rl_bg.setBackgroundResource(R.drawable.role_bai_disable);
        }


        return convertView;
    }
    static class ViewHold {
        RelativeLayout rl_bg;
        ImageView iv_icon,iv_biaoshi;
        TextView tv_name;
    }

}
