/*
 * A pop-up panel that lets the user pick a province, then a city, then a county from region data
 * held by the HelpYouWriteController singleton. The view inflates its layout, sends clicks on the
 * close controls and the three level labels to onClick, and lists the current level's names in a
 * RecyclerView through the nested adapter. Tapping a row stores that choice in the controller,
 * clears the levels below it and advances the progress field. It also posts message 10, and the
 * handler then rebuilds the list from the controller's RegionsBean for the new level. Picking a
 * county hides the panel and notifies the OnHideListener.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsBean;
import com.braredex.foreignexchangeeye.view.firstpage.help.model.RegionsData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SelectRegionsPopView extends RelativeLayout implements View.OnClickListener {
    public static final int MUTI_TOUCH_STATUS = 2;
    public static final int SINGLE_FINGER_MOVE_STATUS = 3;
    public static final int SINGLE_TOUCH_STATUS = 1;
    private final String CLASS = "SelectRegionsPopView ";
    private LayoutInflater mInflater;
    private Scroller mScroller;
    private Context mContext;
    private ImageView mClose;
    /**
     * Screen size is read once from display metrics in the constructor; mWidth and mHeight are
     * filled in later by onSizeChanged.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private OnHideListener mOnHideListener;
    private View root;
    private RecyclerView mRecyclerView;
    private RegionsBean bean;
    private RegionsRecycleViewAdapter mRegionsListAdapter;
    private LinearLayoutManager mLayoutManager;
    private TextView tv_province, tv_city, tv_county;
    private Gson gson = new Gson();

    private int mColor;
    private int mSelectColor;

    /**
     * Toggles the panel. When it is visible, hide() also fires the hide listener; otherwise show()
     * makes it visible and reloads the list for the current progress level.
     */
    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getVisibility() == VISIBLE) {
                hide();
            } else {
                show();
            }
        }
    };

    public SelectRegionsPopView(Context context) {
        this(context, null);
    }

    public SelectRegionsPopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectRegionsPopView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mScroller = new Scroller(context, new LinearInterpolator());
        final DisplayMetrics metric = context.getResources().getDisplayMetrics();
        mScreenWidth = metric.widthPixels;
        mScreenHeight = metric.heightPixels;
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find them; this must come before those lookups.
        mInflater.inflate(R.layout.activity_help_you_select_region_layout, this);
        root = findViewById(R.id.root_view);
        // Giving root a listener makes it clickable, but onClick has no case for root_view. Taps
        // on it are therefore taken by root and do nothing.
        root.setOnClickListener(this);
        mClose = (ImageView) findViewById(R.id.iv_close);
        mClose.setOnClickListener(this);
        View operationView = findViewById(R.id.menu_close);
        operationView.setOnClickListener(this);
        // ARGB colour with alpha 0x66, which is 102 of 255 or about 40% opaque black, giving a
        // translucent backdrop behind the panel.
        operationView.setBackgroundColor(0x66000000);
        mRecyclerView = (RecyclerView) findViewById(R.id.sub_regions);

        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_county = (TextView) findViewById(R.id.tv_county);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_county.setOnClickListener(this);

        mRegionsListAdapter = new RegionsRecycleViewAdapter(mContext);
        mRecyclerView.setAdapter(mRegionsListAdapter);
        mLayoutManager = new LinearLayoutManager(mContext);
        // With smooth scrollbar off, the scrollbar thumb is sized and placed by item position
        // rather than by pixel offset.
        mLayoutManager.setSmoothScrollbarEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRegionsListAdapter.setOnRecyclerViewListener(new RegionsRecycleViewAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the holder's field set at bind time, so it indexes the
                // adapter's current list.
                RegionsData regionsData = mRegionsListAdapter.getItem(position);

                // Three-step flow. At the province level the choice is stored, city and county are
                // cleared in the controller and on the labels, and progress moves to city. City
                // works the same way one level down. At the county level the choice is stored and
                // the panel hides, but progress stays at county, so reopening lists counties
                // again.
                if (progress == PROGRESS_Province) {
                    //取出点击的省
                    HelpYouWriteController.getInstance().setCurrentProvince(regionsData);
                    HelpYouWriteController.getInstance().setCurrentCity(null);
                    HelpYouWriteController.getInstance().setCurrentCounty(null);

                    tv_province.setText(regionsData.name);
                    tv_city.setText("");
                    tv_county.setText("");
                    progress = PROGRESS_City;
                } else if (progress == PROGRESS_City) {
                    HelpYouWriteController.getInstance().setCurrentCity(regionsData);
                    HelpYouWriteController.getInstance().setCurrentCounty(null);

                    tv_city.setText(regionsData.name);
                    tv_county.setText("");
                    progress = PROGRESS_County;
                } else if (progress == PROGRESS_County) {
                    HelpYouWriteController.getInstance().setCurrentCounty(regionsData);
                    tv_county.setText(regionsData.name);
                    hide();
                }
                // Queues a rebuild for the level that progress now names. In the county case this
                // runs even after hide(), so the hidden list is still refreshed.
                mHandler.sendEmptyMessage(10);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, whatever
     * their place in the source. So progress starts at PROGRESS_Province and mHandler exists
     * before the constructor's listeners can use them.
     */
    private final int PROGRESS_Province = 0;
    private final int PROGRESS_City = 1;
    private final int PROGRESS_County = 2;
    private int progress = PROGRESS_Province;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        // A level label only moves progress back to its level when that level already has a choice
        // in the controller. Otherwise progress is left as it is, and message 10 just reloads the
        // current level. Going back to province does not clear the stored city or county; they are
        // cleared only when a new province row is tapped.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.menu_close:
                hide();
                break;
            case R.id.tv_province:
                if (HelpYouWriteController.getInstance().getCurrentProvince() != null) {
                    progress = PROGRESS_Province;
                    setSelect(tv_province);
                }
                mHandler.sendEmptyMessage(10);
                break;
            case R.id.tv_city:
                if (HelpYouWriteController.getInstance().getCurrentCity() != null) {
                    progress = PROGRESS_City;
                    setSelect(tv_city);
                }
                mHandler.sendEmptyMessage(10);
                break;
            case R.id.tv_county:
                if (HelpYouWriteController.getInstance().getCurrentCounty() != null) {
                    progress = PROGRESS_County;
                    setSelect(tv_county);
                }
                mHandler.sendEmptyMessage(10);
                break;
            default:
                break;
        }
    }

    /**
     * Marks exactly one label as selected. Only label taps call this; row taps change progress
     * without updating the labels' selected state.
     */
    private void setSelect(TextView textView) {
        tv_province.setSelected(false);
        tv_city.setSelected(false);
        tv_county.setSelected(false);
        textView.setSelected(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero or negative sizes are skipped, so mWidth and mHeight keep the last positive size
        // reported.
        if (w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the view, so the
     * list rebuild runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                // Removing any other queued message 10 folds several back-to-back requests into
                // this one rebuild.
                mHandler.removeMessages(10);
                RegionsBean bean = HelpYouWriteController.getInstance().getmRegionsBean();
                // With no region data loaded yet, the adapter keeps whatever rows it already
                // shows.
                if (bean != null) {
                    List<RegionsData> mRegionsData = new ArrayList<>();

                    List<RegionsBean.ContentBean.ResultBean.ProvincesBean> provinces = bean.getContent().getResult().getProvinces();
                    if (progress == PROGRESS_Province) {
                        for (RegionsBean.ContentBean.ResultBean.ProvincesBean p : provinces) {
                            RegionsData data = new RegionsData(p.getId(), p.getParent(), p.getType(), p.getName());
                            mRegionsData.add(data);
                        }
                    } else if (progress == PROGRESS_City) {
                        // findProvince resolves the stored province choice to its entry in the
                        // bean. If it is not found or has no cities, the list built here stays
                        // empty.
                        RegionsBean.ContentBean.ResultBean.ProvincesBean provincesBean = HelpYouWriteController.getInstance().findProvince(HelpYouWriteController.getInstance().getCurrentProvince());
                        if (provincesBean != null && provincesBean.getCities() != null) {
                            for (RegionsBean.ContentBean.ResultBean.ProvincesBean.CitiesBean p : provincesBean.getCities()) {
                                RegionsData data = new RegionsData(p.getId(), p.getParent(), p.getType(), p.getName());
                                mRegionsData.add(data);
                            }
                        }
                    } else if (progress == PROGRESS_County) {
                        // Counties are looked up through both the stored province and the stored
                        // city; if either match fails, the county list is empty.
                        RegionsBean.ContentBean.ResultBean.ProvincesBean.CitiesBean citiesBean = HelpYouWriteController.getInstance().findCity(HelpYouWriteController.getInstance().getCurrentProvince(), HelpYouWriteController.getInstance().getCurrentCity());
                        if (citiesBean != null && citiesBean.getCounties() != null) {
                            for (RegionsBean.ContentBean.ResultBean.ProvincesBean.CitiesBean.CountiesBean p : citiesBean.getCounties()) {
                                RegionsData data = new RegionsData(p.getId(), p.getParent(), p.getType(), p.getName());
                                mRegionsData.add(data);
                            }
                        }
                    }
                    // Replaces all rows. An empty list clears the RecyclerView, while a null list
                    // would leave it unchanged.
                    mRegionsListAdapter.setItems(mRegionsData);
                }
            }
        }
    };

    /**
     * Each show reloads the list, so data loaded into the controller while the panel was hidden
     * appears on opening.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessage(10);
    }

    /**
     * The listener is notified on every hide: the close controls, the toggle, and a county pick
     * all pass through here.
     */
    public void hide() {
        setVisibility(View.GONE);
        if (mOnHideListener != null) {
            mOnHideListener.onSelectRegionsHide();
        }
    }

    public void initCode(RegionsBean bean) {

    }

    /**
     * Sets both colour fields to fixed opaque ARGB values, the same whatever fullScreen is.
     */
    public void readLookFaceColor(boolean fullScreen) {
        mColor = 0xFF000000;
        mSelectColor = 0xFF439AFF;
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public interface OnHideListener {
        void onSelectRegionsHide();
    }

    public OnHideListener getmOnHideListener() {
        return mOnHideListener;
    }

    public void setmOnHideListener(OnHideListener mOnHideListener) {
        this.mOnHideListener = mOnHideListener;
    }

    /**
     * Static adapter that owns its own row list; the enclosing view supplies rows only through
     * setItems or addItems.
     */
    public static class RegionsRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        protected OnRecyclerViewListener onRecyclerViewListener;
        private List<RegionsData> regionsDataList = new ArrayList<>();
        private LayoutInflater mInflater;
        private Context mContext;

        public RegionsRecycleViewAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return regionsDataList.size();
        }

        /**
         * Appends after the existing rows rather than replacing them, and then redraws all rows.
         */
        public void addItems(List<RegionsData> items) {
            regionsDataList.addAll(items);
            notifyDataSetChanged();
        }

        public void setItems(List<RegionsData> items) {
            if (items == null) {
                return;
            }
            // Clears first and then copies each element in order. add(i, …) on a list cleared this
            // way is the same as appending, so later changes to the caller's list do not alter
            // these rows.
            regionsDataList.clear();
            for (int i = 0; i < items.size(); i++) {
                regionsDataList.add(i, items.get(i));
            }
            notifyDataSetChanged();
        }

        public RegionsData getItem(int position) {
            if (regionsDataList == null) {
                return null;
            }
            // A position outside the list throws IndexOutOfBoundsException from List.get.
            return regionsDataList.get(position);
        }

        public void removeItem(int position) {
            // 通过位置索引将数据项移除列表
            regionsDataList.remove(position);
            // Only this row's removal is reported, so RecyclerView can animate it instead of
            // redrawing everything.
            notifyItemRemoved(position); // 通知演示更新
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = mInflater.inflate(R.layout.regions_list_item, parent, false);
            ItemViewHolderGeneral holderGeneral = new ItemViewHolderGeneral(view);
            return holderGeneral;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RegionsData dto = regionsDataList.get(position);
            if (holder instanceof ItemViewHolderGeneral) {
                final ItemViewHolderGeneral holderGeneral = (ItemViewHolderGeneral) holder;
                // Holders are recycled, so the position is written on every bind to keep the click
                // report in line with the row shown.
                holderGeneral.position = position;
                holderGeneral.name.setText(dto.name);
            }
        }

        @Override
        public int getItemCount() {
            if (regionsDataList != null) {
                return regionsDataList.size();
            }
            return 0;
        }

        public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
            this.onRecyclerViewListener = onRecyclerViewListener;
        }

        public interface OnRecyclerViewListener {
            void onItemClick(View view, int position);
        }

        /**
         * Not static, so it can read the adapter's onRecyclerViewListener when a row is tapped.
         */
        public class ItemViewHolderGeneral extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;
            public TextView name;

            public ItemViewHolderGeneral(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are dropped.
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(v, position);
                }
            }
        }
    }

}
