/*
 * Builds a vertical home-page section with a gray spacer, a header row, a horizontal list of
 * survey cards and a hidden headline ticker that advances on its own. setData replaces the card
 * list and shows or hides the whole section, while setEyeHeadLineData refills the shared headline
 * list that both the ticker adapter and the timer runnable read. The runnable is posted when the
 * view attaches, reposts itself every 3000 ms while attached, and is removed on detach. Tapping a
 * card opens a detail screen if the card has a non-empty sid, and tapping the header's more area
 * opens the full survey screen.
 */
package com.telbelix.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firstpage.EyeHeadLineActivity;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.widget.RoundImageView;
import com.telbelix.model.entity.EyeHeadLineEntity;
import com.telbelix.view.activity.fieldsurvey.DetailActivity;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页实勘
 */
public class FieldSurveyLayout extends LinearLayout implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Prefixes the log line written in setData.
     */
    private String TAG = FieldSurveyLayout.class.getSimpleName();

    private RecyclerView recyclerView;
    private CommonAdapter<Bean> adapter;
    private Context context;

    /**
     * Backing list handed to the CommonAdapter; setData changes it in place so the adapter keeps
     * seeing the same instance.
     */
    private ArrayList<Bean> arrayList = new ArrayList<>();
    private EyeTopAdapter mEyeTopAdapter;
    /**
     * Read by EyeTopAdapter on every bind and by the ticker runnable to choose visibility; it is
     * cleared and refilled rather than replaced, so both keep seeing the current data.
     */
    private final ArrayList<EyeHeadLineEntity> mEyeHeadLineEntities = new ArrayList<>();
    /**
     * Created in init, posted in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    private Runnable mEyeTopScroller;
    /**
     * Kept so setData can hide the header along with the section.
     */
    private View titleItem;

    public FieldSurveyLayout(Context context) {
        this(context, null);
    }

    public FieldSurveyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FieldSurveyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FieldSurveyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);


        // Inflated without a parent, so the layout file's root layout params are ignored and
        // addView gives it LinearLayout defaults.
        titleItem = LayoutInflater.from(context).inflate(R.layout.layout_title_item, null);
        titleItem.findViewById(R.id.ll_more_bg).setOnClickListener(this);
        addView(titleItem);

        View view = new View(context);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.height = Dip.dip10;
        lp.bottomMargin = Dip.dip8;
        view.setBackgroundColor(getResources().getColor(R.color.color_frist_gray));
        view.setLayoutParams(lp);
        // Index 0 puts the spacer above the header even though it is added after it; the final
        // child order is spacer, header, card list, ticker.
        addView(view, 0);


        recyclerView = new RecyclerView(context);
        LinearLayout.LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp1.topMargin = Dip.dip8;
        lp1.bottomMargin = Dip.dip12;
        addView(recyclerView, lp1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Every bind is delegated to convetFun.
        adapter = new CommonAdapter<Bean>(context, R.layout.item_first_field_survey, arrayList) {
            @Override
            protected void convert(ViewHolder holder, Bean bean, int position) {
                convetFun(holder, bean, position);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // top
        {
            @SuppressLint("InflateParams") final View layoutEyeTop = LayoutInflater.from(context).inflate(R.layout.layout_eye_top, null);
            RecyclerView rvEyeTop = layoutEyeTop.findViewById(R.id.rv_eye_top);
            android.support.constraint.ConstraintLayout.LayoutParams params = (android.support.constraint.ConstraintLayout.LayoutParams) rvEyeTop.getLayoutParams();
            TextPaint textPaint = new TextPaint();
            // 13 sp is converted to pixels with scaledDensity, so the ticker height follows the
            // user's font scale.
            textPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // fm.top is negative and fm.bottom positive, so the difference is one line height; for
            // a 40 px line the height is 2 * 40 + 10 = 90 px, enough for two lines.
            params.height = (int) (2 * (fm.bottom - fm.top)) + 10;
            rvEyeTop.setLayoutParams(params);
            // 滚动至一页
            new PagerSnapHelper().attachToRecyclerView(rvEyeTop);
            // 滚动速度
            SmoothScrollLayoutManager linearLayoutManager1 = new SmoothScrollLayoutManager(context);
            rvEyeTop.setLayoutManager(linearLayoutManager1);
            mEyeTopAdapter = new EyeTopAdapter();
            rvEyeTop.setAdapter(mEyeTopAdapter);
            FieldSurveyLayout.this.addView(layoutEyeTop);
            // Starts hidden; the runnable shows it once headlines exist.
            layoutEyeTop.setVisibility(GONE);


            mEyeTopScroller = new Runnable() {
                @Override
                public void run() {
                    if (mEyeHeadLineEntities.size() != 0) {
                        if (layoutEyeTop.getVisibility() != VISIBLE) {
                            layoutEyeTop.setVisibility(VISIBLE);
                        }

                        int firstVisibleItemPosition = linearLayoutManager1.findFirstVisibleItemPosition();

                        // If no row is laid out yet, findFirstVisibleItemPosition returns -1, so
                        // next is 0 and the ticker begins at the first row.
                        int next = firstVisibleItemPosition + 1;
                        if (next >= Integer.MAX_VALUE) {
                            rvEyeTop.scrollToPosition(next);
                        } else {
                            // Goes through SmoothScrollLayoutManager.smoothScrollToPosition, so
                            // each step uses its slower scroll speed.
                            rvEyeTop.smoothScrollToPosition(next);
                        }
                    } else {
                        // Hides the ticker again when the headline list has been emptied.
                        if (layoutEyeTop.getVisibility() != GONE) {
                            layoutEyeTop.setVisibility(GONE);
                        }
                    }

                    // Reposting only while attached ends the loop after detach, and
                    // onDetachedFromWindow also removes any tick already queued.
                    if (isAttachedToWindow()) {
                        postDelayed(this, 3000);
                    }
                }
            };
            // The tap is ignored when DUtils.isDoubleClick(500) returns true; otherwise the whole
            // current headline list is passed on.
            layoutEyeTop.setOnClickListener(v -> {
                if (!DUtils.isDoubleClick(500)) {
                    EyeHeadLineActivity.startActivity(context, mEyeHeadLineEntities);
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick runs on a later pass of the message queue, not during attach, and after
        // that the runnable reposts itself.
        post(mEyeTopScroller);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the queued tick means a later reattach starts one new loop instead of adding a
        // second one.
        removeCallbacks(mEyeTopScroller);
    }

    private void convetFun(ViewHolder holder, Bean bean, int position) {

        LinearLayout view = holder.getView(R.id.ll_top);
        // The card width is the screen width divided by 3.1, so 1080 px gives 348 px: three cards
        // plus part of a fourth fit across.
        LayoutParams layoutParams = new LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels / 3.1), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        TextView textView = holder.getView(R.id.tv_first_field_survey_label);

        if (position == 0)
            holder.setVisible(R.id.v_20, true);
        else
            holder.setVisible(R.id.v_20, true);

        int color;

        // Levels 1 to 4 each pick a color; any other level falls back to level 1's color.
        switch (bean.getLevel()) {
            case 1:
                color = getResources().getColor(R.color.color_item_fi_tv_corner_stroke);
                break;
            case 2:
                color = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_good);
                break;
            case 3:
                color = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_well);
                break;
            case 4:
                color = getResources().getColor(R.color.color_item_fi_tv_corner_stroke_bad);
                break;
            default:
                color = getResources().getColor(R.color.color_item_fi_tv_corner_stroke);
                break;
        }

        // mutate() gives this view its own drawable state, so recoloring one card does not recolor
        // others that share the same background resource.
        GradientDrawable background = (GradientDrawable) textView.getBackground().mutate();
        background.setColor(color);
        background.setStroke(0, color);//颜色
        // 179 of 255 is about 70 % opacity.
        background.setAlpha(179);

        // equals is called on the label, so a null label throws here; a card labeled "中评" is shown
        // as "良好".
        if (bean.getLabel().equals("中评")) {
            textView.setText("良好");
        } else {
            textView.setText(bean.getLabel());
        }
        holder.setText(R.id.tv_first_field_survey_name, bean.getName());

        String city = bean.getCity();
        // The city must be non-null. Names longer than five characters keep their first five
        // characters plus "...", so a seven-character city shows as five characters and the dots.
        if (city.length() > 5) {
            city = city.substring(0, 5) + "...";
        }
        holder.setText(R.id.tv_first_field_survey_city, city);

        TextView textView1 = holder.getView(R.id.tv_first_field_survey_city);
        GradientDrawable background2 = (GradientDrawable) textView1.getBackground().mutate();
        // A black fill at alpha 120 (about 47 %) sits behind the city text.
        background2.setColor(Color.parseColor("#000000"));
        background2.setAlpha(120);
        background2.setStroke(0, Color.parseColor("#000000"));

        ((RoundImageView) holder.getView(R.id.iv_first_field_survey_pic_bg)).setRound(Dip.dip5);


        RoundImageView view1 = holder.getView(R.id.iv_first_field_survey_pic);
        view1.setRound(Dip.dip5);
        // The same default icon is shown while loading and if the load fails.
        GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap()
                .placeholder(R.mipmap.default_first_field_survey_icon)
                .error(R.mipmap.default_first_field_survey_icon)
                .load(bean.getPirUrl())
                .into(view1);
    }


    public void setData(List<Bean> list) {
        // The list must be non-null; an empty list hides both the header and this entire layout.
        if (list.size() > 0) {
            titleItem.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else {
            titleItem.setVisibility(GONE);
            setVisibility(GONE);
        }
        // The list is cleared and refilled in place, and notifyDataSetChanged then rebinds every
        // card.
        arrayList.clear();
        arrayList.addAll(list);
        DUtils.iLog(TAG + ": 首页实勘数据 ===>>> " + list);
        adapter.notifyDataSetChanged();
    }

    /**
     * After notify, the ticker's item count switches between 0 and Integer.MAX_VALUE. Its
     * visibility is only updated on the next runnable tick, up to 3000 ms later.
     */
    public void setEyeHeadLineData(List<EyeHeadLineEntity> list) {
        mEyeHeadLineEntities.clear();
        mEyeHeadLineEntities.addAll(list);
        mEyeTopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Ignores positions that lie beyond the current list.
        if (position >= arrayList.size()) {
            return;
        }
        Bean bean = arrayList.get(position);
        String sid = bean.getSid();
        String code = bean.getCode();
        // Cards without a sid do nothing when tapped; code is passed along as is, even if it is
        // null.
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        DetailActivity.newActivity(context, sid, code);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the header's more area uses this listener, so any click here opens the survey list.
        FieldSurveyActivity.newActivity(context);
    }

    /**
     * Data for one card: level chooses the label color, sid and code are passed to the detail
     * screen, and the remaining fields are displayed.
     */
    public static class Bean {

        private int level;

        private String code;

        private String sid;

        private String pirUrl;
        private String name;
        private String label;
        private String city;


        @Override
        public String toString() {
            return "Bean{" +
                    "pirUrl='" + pirUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", label='" + label + '\'' +
                    ", city='" + city + '\'' +
                    ", sid='" + sid + '\'' +
                    ", code='" + code + '\'' +
                    ", level='" + level + '\'' +
                    '}';
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getPirUrl() {
            return pirUrl;
        }

        public void setPirUrl(String pirUrl) {
            this.pirUrl = pirUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    private class EyeTopAdapter extends RecyclerView.Adapter<EyeTopAdapter.EyeTopVH> {


        @NonNull
        @Override
        public EyeTopVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eye_top, viewGroup, false);
            return new EyeTopVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EyeTopVH eyeTopVH, int i) {
            // The position modulo the list size cycles through the headlines; with 3 headlines,
            // position 7 shows headline 1.
            eyeTopVH.tvEyeTop.setText(mEyeHeadLineEntities.get(i % mEyeHeadLineEntities.size()).getTitle());
        }

        // endless list while there are headlines to cycle through
        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE rows make the list effectively endless, so the ticker can keep
            // moving forward while the bind wraps around.
            return mEyeHeadLineEntities.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        class EyeTopVH extends RecyclerView.ViewHolder {
            private final TextView tvEyeTop;

            public EyeTopVH(@NonNull View itemView) {
                super(itemView);
                tvEyeTop = itemView.findViewById(R.id.tv_eye_top);
            }
        }
    }

    private static class SmoothScrollLayoutManager extends LinearLayoutManager {

        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Each pixel takes 1000 / densityDpi ms, which is one inch per second; at 480
                    // dpi, a 90 px row scrolls in about 187 ms.
                    return 1000.0F / (float) displayMetrics.densityDpi;
                }
            };
            // Receives the position that rvEyeTop.smoothScrollToPosition was called with.
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }
}
