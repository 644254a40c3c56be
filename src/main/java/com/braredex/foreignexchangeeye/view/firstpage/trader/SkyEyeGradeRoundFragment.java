/*
 * newInstance builds the fragment with an argument Bundle, and onCreate reads the broker object
 * stored under traderBean. onCreateView shows the broker's grade text and annotation above a list
 * of grades per dimension. The view is inflated once and cached in a field, so later onCreateView
 * calls return the same view without refilling it.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The score tab of SkyEyeGradeRoundActivity: the broker's overall score ("traderBean") and its
 * score per dimension with the rule behind each.
 */
public class SkyEyeGradeRoundFragment extends Fragment {

    private TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
    /**
     * Inflated on the first onCreateView and reused afterwards, so the header and the list are
     * filled only once per fragment instance.
     */
    private View view;

    public static SkyEyeGradeRoundFragment newInstance(Bundle args) {
        SkyEyeGradeRoundFragment fragment = new SkyEyeGradeRoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments traderBean stays null, and the view keeps the layout's default header
        // over an empty list.
        if (getArguments() != null) {
            traderBean = (TraderFirst.ContentBean.ResultBean.TraderBean) getArguments().getSerializable("traderBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sky_eye_grade_round, container, false);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            List<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean> scores = new ArrayList<>();
            if (traderBean != null) {
                // The overall score is shown through RegulatorController.getGradeStr, the same
                // conversion the list applies to each dimension.
                tv_title.setText(RegulatorController.getGradeStr(traderBean.getScore()));
                tv_content.setText(traderBean.getAnnotation());
                // Copied into a fresh list so a null scores list simply gives an empty one.
                if (traderBean.getScores() != null) {
                    scores.addAll(traderBean.getScores());
                }
            }
            rv_list.setAdapter(new CommonAdapter<TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean>(getActivity(),
                    R.layout.item_trader_info, scores) {
                @Override
                protected void convert(ViewHolder holder, TraderFirst.ContentBean.ResultBean.TraderBean.ScoresBean s, int position) {
                    String rule = s.getRule();
                    // The rule goes on a second line under the dimension only when it is
                    // non-empty: dimension X with rule Y shows X, a line break, then Y.
                    holder.setText(R.id.tv_name, s.getDimension() + (rule == null || rule.isEmpty() ? "" : "\n" + rule));
                    holder.setText(R.id.tv_value, RegulatorController.getGradeStr(s.getScore()));
                }
            });
        }
        // The cached view may still belong to the container of an earlier creation. It is detached
        // here because a view that has a parent cannot be added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }
}
