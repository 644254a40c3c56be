/*
 * Shows one category of mall goods as a list. onCreateView builds the list and sends the request
 * once per fragment instance, using typeId from the arguments, which is -1 when absent. The
 * handler parses the reply into the goods list that backs the adapter and toggles the no-data
 * panel. A tap opens the detail screen with that row's goods id. pictureUrl is package-visible and
 * is also used by the order screen to resolve image names.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GoodsDetailEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.google.gson.Gson;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods type of the EA mall ("typeId", -1 for all): the EA list from
 * CloudNetController.getEAMallGoodsListData; a tap opens EAMallDetailActivity with "GoodsId".
 */
public class EAMallFragment extends Fragment {

    /**
     * Cached root; a later onCreateView returns this same view instead of inflating again.
     */
    private View view;
    private int typeId = -1;
    private View rl_no_data;
    private CommonAdapter<GoodsDetailEntity.GoodsEntity> adapter;
    /**
     * Backs the adapter directly, so the handler edits it in place and then calls
     * notifyDataSetChanged.
     */
    private final List<GoodsDetailEntity.GoodsEntity> goods = new ArrayList<>();
    private final Gson gson = new Gson();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the fragment leaves its activity is ignored.
            if (getActivity() == null) return;
            // 1 is the reply code passed to the request below; arg1 holds the HTTP status.
            if (msg.what == 1 && msg.arg1 == 200) {
                try {
                    // listOf may return null; the loop's null check then leaves goods empty and
                    // the no-data panel shows.
                    JSONArray list = listOf(msg.obj.toString());
                    // Clearing makes a reply replace the rows. If listOf throws, this line is
                    // skipped and the old rows stay; if an item fails to parse, the rows before it
                    // stay.
                    goods.clear();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        goods.add(gson.fromJson(list.get(i).toString(), GoodsDetailEntity.GoodsEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the panel matches the list whatever the parse did.
                rl_no_data.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (msg.what == -1) {
                DUtils.toastShow("获取数据失败");
                rl_no_data.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    /** The EA rows of the reply: under "eaList", or the cloud envelope's Data.Data. */
    private static JSONArray listOf(String body) throws Exception {
        // Checks run in order and the first match wins: a bare array, top-level eaList, Data.Data,
        // then Data.eaList. For example, {"Data":{"Data":[…]}} yields the inner array, and {}
        // yields null.
        String t = body.trim();
        if (t.startsWith("[")) return new JSONArray(t);
        JSONObject o = new JSONObject(t);
        if (o.optJSONArray("eaList") != null) return o.optJSONArray("eaList");
        JSONObject data = o.optJSONObject("Data");
        if (data != null) {
            if (data.optJSONArray("Data") != null) return data.optJSONArray("Data");
            if (data.optJSONArray("eaList") != null) return data.optJSONArray("eaList");
        }
        return null;
    }

    /** A picture name is relative to the mall's file prefix, as on the detail page. */
    static String pictureUrl(String picture) {
        // null and names starting with "http" (which covers "https") pass through unchanged;
        // "a.png" becomes the prefix followed by "a.png".
        if (picture == null || picture.startsWith("http")) return picture;
        return UrlProxy.getInstance().getEAMallReportPrefix() + picture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getInt("typeId", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the list and sends the request; later calls reuse the cached
        // view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_ea_mall, container, false);
            rl_no_data = view.findViewById(R.id.rl_no_data);
            rl_no_data.setVisibility(View.GONE);
            RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new CommonAdapter<GoodsDetailEntity.GoodsEntity>(getActivity(), R.layout.item_ea_mall, goods) {
                @Override
                protected void convert(ViewHolder holder, GoodsDetailEntity.GoodsEntity g, int position) {
                    holder.setText(R.id.tv_name, g.getName());
                    holder.setText(R.id.tv_content, g.getSummary());
                    holder.setText(R.id.tv_price, g.getPrice());
                    GlideApp.with(EAMallFragment.this).load(EAMallFragment.pictureUrl(g.getPicture())).into((ImageView) holder.getView(R.id.iv_logo));
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(getActivity(), EAMallDetailActivity.class);
                    // position indexes goods because the adapter draws its rows from the same
                    // list.
                    intent.putExtra("GoodsId", goods.get(position).getGoodsId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            rv_list.setAdapter(adapter);
            CloudNetController.getEAMallGoodsListData(getActivity(), handler, 1, typeId);
        }
        // The cached view may still be attached to an earlier container, and a view that already
        // has a parent cannot be added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Drops a pending reply so the handler cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
