/*
 * Shows a list of AccountInfoBean entries in a RecyclerView, one item_account_info row per entry
 * with a name, some content text and a logo. Each bind reads the entry at that position, fills the
 * two text views and loads the logo URL through Glide, using the default trader logo as both
 * placeholder and error image. getItemCount treats a null list as empty.
 */
package com.vallatec.personcloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.vallatec.personcloud.data.AccountInfoBean;

import java.util.List;

public class AccountInfoAdapter extends RecyclerView.Adapter<AccountInfoAdapter.MyViewHolder> {
    private Context context;
    private List<AccountInfoBean> mList;

    /**
     * The caller's list is kept by reference and there is no setter, so after changing it the
     * owner has to call the adapter's notify methods before rows reflect it.
     */
    public AccountInfoAdapter(Context context, List<AccountInfoBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry leaves the row's views as they are.
        AccountInfoBean accountInfoBean = mList.get(position);
        if (accountInfoBean != null) {
            holder.tv_name.setText(accountInfoBean.getName());
            holder.tv_content.setText(accountInfoBean.getContent());
            String pic = accountInfoBean.getDealerLogo();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.trader_default_logo)  //设置占位图
                    .error(R.mipmap.trader_default_logo)              //加载错误时显示的图片
                    .fitCenter();
            // Glide is started even when the URL is empty; the visibility step below then removes
            // the image view for a null or empty logo string, so the placeholder only shows while
            // a non-empty URL loads or after it fails.
            Glide.with(context).load(pic).apply(requestOptions).into(holder.iv_pic);
            if (!TextUtils.isEmpty(pic)) {
                holder.iv_pic.setVisibility(View.VISIBLE);
            } else {
                holder.iv_pic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_content;
        private ImageView iv_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
