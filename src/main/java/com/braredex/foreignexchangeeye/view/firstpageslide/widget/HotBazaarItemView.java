/*
 * Renders one marketplace listing as a card: date, category badge, title, publisher name, avatar,
 * identity label, contact icons and one or two property rows. The constructor inflates the card
 * layout into this view and hides it, so callers bind data with firstPageBazaarListItem and reveal
 * it with show(). Binding looks up each child view by id on every call, and the private
 * setText/setTextColor helpers return this so property rows can be filled in one chained
 * expression. initIdentity maps the publisher's identity code to a type label and a VIP badge.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarFirstContentResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.libs.view.optional.util.Logx;

import java.util.List;

public class HotBazaarItemView extends RelativeLayout implements View.OnClickListener {

    private static final String CLASS = HotBazaarItemView.class.getSimpleName() + " ";

    private View mRootView;

    private int mScreenWidth;
    private int mScreenHeight;
    private int mWidth;
    private int mHeight;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {}
    };

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    private Context mContext;
    private LayoutInflater mInflater;
    private Scroller mScroller;

    /**
     * The listing last passed to firstPageBazaarListItem, returned by getData; null until the
     * first non-null bind.
     */
    private BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean resultBean;

    public HotBazaarItemView(Context context) {
        this(context, null);
    }

    public HotBazaarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotBazaarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenWidth = 0;
        mScreenHeight = 0;
        mWidth = 0;
        mHeight = 0;
        mContext=context;
        mInflater = LayoutInflater.from(mContext);
        mScroller = new Scroller(context, new LinearInterpolator());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;

        // The card layout is inflated with this view as parent, so every findViewById below
        // searches it.
        mInflater.inflate(R.layout.first_hot_bazaar_content, this);
        // New cards start GONE and take no space until show() is called.
        hide();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        Logx.d(CLASS + "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logx.d(CLASS + "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(w > 0 && h > 0) {
            mWidth = w;
            mHeight = h;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void show() {
        if(getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if(getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean getData() {
        return resultBean;
    }

    /**
     * Rebinds every field on each call, so a reused card shows only the new listing, except rows
     * the current property count leaves untouched. Precondition: time, category, publisher and
     * properties must be non-null. Only the property block is wrapped in a try.
     */
    public void firstPageBazaarListItem(BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean){
        if (itemsBean == null) {
            return;
        }
        resultBean=itemsBean;
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.CategoryBean category = itemsBean.getCategory();
        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> properties = itemsBean.getProperties();
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PublisherBean publisher = itemsBean.getPublisher();
        // Replaces the "T" between date and time parts with a space before handing the string to
        // DUtils; the helper's returned text is shown unchanged.
        String bazaar_item_date_data = itemsBean.getTime().replace("T", " ");
        String bazaar_DS = DUtils.getDistanceSoFarDate_FirstBazaar(bazaar_item_date_data);
        TextView bazaar_list_item_date=findViewById(R.id.tv_bazaar_item_date);
        bazaar_list_item_date.setText(bazaar_DS);
        TextView bazaar_item_title=findViewById(R.id.tv_bazaar_item_title);
        // Title text is the category abbreviation, three spaces, then the listing title.
        String bazaar_item_title_data=category.getAbbreviation()+"   "+itemsBean.getTitle();
        bazaar_item_title.setText(bazaar_item_title_data);
        TextView bazaar_item_user_name=findViewById(R.id.iv_bazaar_item_user_name);
        bazaar_item_user_name.setText(publisher.getNick());

        findViewById(R.id.publisher_info).setVisibility(GONE);

        TextView tv_bazaar_item_content=(TextView)findViewById(R.id.tv_bazaar_item_content);
        // Read before the try, so an empty or null properties list throws to the caller instead of
        // being caught.
        String bazaar_item_content_data = properties.get(0).getValue();
        try {
            // One property shows as a single coloured content line. Two properties show as
            // separate name and price rows. Any other count leaves these views as they were.
            if (properties.size() == 1) {
                findViewById(R.id.ll_bazaar_item_name).setVisibility(View.INVISIBLE);
                findViewById(R.id.ll_bazaar_item_price).setVisibility(View.INVISIBLE);
                tv_bazaar_item_content.setVisibility(View.VISIBLE);
                tv_bazaar_item_content.setText(bazaar_item_content_data);
                // Color.parseColor throws on an unparseable colour. The catch below stops the
                // remaining steps of the block but lets the rest of the card bind.
                tv_bazaar_item_content.setTextColor(Color.parseColor(properties.get(0).getColor()));
            } else if (properties.size() == 2) {
                findViewById(R.id.ll_bazaar_item_name).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_bazaar_item_price).setVisibility(View.VISIBLE);
                tv_bazaar_item_content.setVisibility(View.INVISIBLE);
                // Steps run in chain order. If the first property's colour fails to parse, the
                // price name and value are never set.
                setText(R.id.tv_bazaar_item_name1, properties.get(0).getName())
                        .setText(R.id.tv_bazaar_item_name2, properties.get(0).getValue())
                        .setTextColor(R.id.tv_bazaar_item_name2, Color.parseColor(properties.get(0).getColor()))
                        .setText(R.id.tv_bazaar_item_price1, properties.get(1).getName())
                        .setText(R.id.tv_bazaar_item_price2, properties.get(1).getValue())
                        .setTextColor(R.id.tv_bazaar_item_price2, Color.parseColor(properties.get(1).getColor()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        ImageView iv_bazaar_item_user_img=(ImageView)findViewById(R.id.iv_bazaar_item_user_img);
        String bazaar_item_user_imgSrc = publisher.getAvatar();
        // Loads through the application context, so the request is tied to the application's
        // lifecycle rather than to the screen holding this card. The same default image serves as
        // placeholder and error image.
        GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(bazaar_item_user_imgSrc).placeholder(R.mipmap.kuaijia_moren).error(R.mipmap.kuaijia_moren).into(iv_bazaar_item_user_img);
        TextView bazaar_item_category_name = (TextView) findViewById(R.id.tv_bazaar_item_status);

        // mutate() gives this badge its own drawable state, so recolouring it does not change
        // other views sharing the same background. The cast requires the layout background to be a
        // GradientDrawable.
        GradientDrawable background = (GradientDrawable) bazaar_item_category_name.getBackground().mutate();
        // Unlike the property colours, this parse is outside any try, so an invalid category
        // colour throws to the caller.
        background.setColor(Color.parseColor(category.getColor()));

        String bazaar_item_category_name_data = category.getAbbreviation();
        bazaar_item_category_name.setText(bazaar_item_category_name_data);

        initIdentity(publisher.getIdentity());

        String tv_bazaar_item_user_phone = itemsBean.getPhone();
        String tv_bazaar_item_user_wechat = itemsBean.getWechat();
        String tv_bazaar_item_user_qq = itemsBean.getQq();

        // Each contact icon is shown only when its value is non-empty. A null or empty value makes
        // it INVISIBLE, which keeps the row's spacing.
        findViewById(R.id.iv_bazaar_item_user_phone).setVisibility(TextUtils.isEmpty(tv_bazaar_item_user_phone)?INVISIBLE:VISIBLE);
        findViewById(R.id.iv_bazaar_item_user_wechat).setVisibility(TextUtils.isEmpty(tv_bazaar_item_user_wechat)?INVISIBLE:VISIBLE);
        findViewById(R.id.iv_bazaar_item_user_qq).setVisibility(TextUtils.isEmpty(tv_bazaar_item_user_qq)?INVISIBLE:VISIBLE);

    }

    /**
     * Chainable setter; the id must belong to a TextView in the inflated layout, or the cast
     * throws.
     */
    private HotBazaarItemView setTextColor(int viewId, int color) {
        TextView textView = (TextView)findViewById(viewId);
        textView.setTextColor(color);
        return this;
    }

    private HotBazaarItemView setText(int viewId, String data) {
        TextView textView = (TextView)findViewById(viewId);
        textView.setText(data);
        return this;
    }


    /**
     * 根据用户身份设置身份类型文字与认证标识
     * @param identity
     */
    public void initIdentity(int identity) {
        // Codes come in pairs that share one label. The code ending in 1 also shows the VIP icon,
        // and the code ending in 0 hides it. For example, 301 shows "IB" with the icon and 300
        // shows "IB" without. An unlisted code changes neither view, so a reused card keeps its
        // previous label and icon.
        switch (identity) {
            case 100:
                findViewById(R.id.iv_bazaar_item_user_vip).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.tv_bazaar_item_user_type)).setText("交易商");
                break;
            case 101:
                findViewById(R.id.iv_bazaar_item_user_vip).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_bazaar_item_user_type)).setText("交易商");
                break;
            case 300:
                findViewById(R.id.iv_bazaar_item_user_vip).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.tv_bazaar_item_user_type)).setText("IB");
                break;
            case 301:
                findViewById(R.id.iv_bazaar_item_user_vip).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_bazaar_item_user_type)).setText("IB");
                break;
            case 600:
                findViewById(R.id.iv_bazaar_item_user_vip).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.tv_bazaar_item_user_type)).setText("从业者");
                break;
            case 601:
                findViewById(R.id.iv_bazaar_item_user_vip).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_bazaar_item_user_type)).setText("从业者");
                break;
            case 900://交易者
                findViewById(R.id.iv_bazaar_item_user_vip).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.tv_bazaar_item_user_type)).setText("交易者");
                break;
            case 901://交易者VIP
                findViewById(R.id.iv_bazaar_item_user_vip).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_bazaar_item_user_type)).setText("交易者");
                break;
        }
    }

    public void readLookFaceColor(boolean readLook){
    }

}
