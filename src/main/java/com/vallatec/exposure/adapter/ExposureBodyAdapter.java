/*
 * Renders a feed of exposure posts in a RecyclerView. Each row shows the author, category chips, a
 * title and emoji-parsed body chosen by language mode, the first picture, a trader badge, and
 * comment, applause and view counters. setData supplies the list and onCreateViewHolder inflates
 * one row layout. The ViewHolder constructor binds the views and attaches the click handlers that
 * never change, then onBindViewHolder fills the row and attaches the handlers that capture the
 * bound item. A rebind that carries a payload refreshes only the applause widgets, and every user
 * action goes to one optional MyItemListener.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.vallatec.exposure.data.ExposureListBodyBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.ScreenUtils;
import com.vallatec.exposure.framework.view.EllipsizeTextView;
import com.vallatec.exposure.framework.view.GlideDecoration;
import com.vallatec.exposure.framework.view.ShapeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row content depends only on the item at the position, the static MyString.langType and the
 * screen width; the adapter keeps no selection or paging state.
 */
public class ExposureBodyAdapter extends RecyclerView.Adapter<ExposureBodyAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called.
     */
    private List<ExposureListBodyBean.ResultBean.ItemsBean> data = new ArrayList<>();
    /**
     * Used for Glide requests, drawables, dp conversion and asset fonts, including from
     * ViewHolder, an inner class that reads this field.
     */
    private Context context;

    public ExposureBodyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given reference without copying it and without notifying the RecyclerView, so the
     * caller must trigger a refresh. A null list makes getItemCount throw.
     */
    public void setData(List<ExposureListBodyBean.ResultBean.ItemsBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpter_exposure_body_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Any non-empty payload, whatever it contains, takes the short path that only redraws the
     * applause count and icon. An empty payload list falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int itemPo, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()){
            onBindViewHolder(holder, itemPo);
        }else{
            ExposureListBodyBean.ResultBean.ItemsBean itemsBean = data.get(itemPo);
            //点赞
            if (itemsBean.isApplaudCountVisible() && itemsBean.getApplaudCount() > 0) {
                holder.hotItemThumbTv.setVisibility(View.VISIBLE);
                // Counts above 999 are capped: 999 shows "999", while 1000 or 1500 shows "999+".
                if (itemsBean.getApplaudCount() <= 999) {
                    holder.hotItemThumbTv.setText(itemsBean.getApplaudCount() + "");
                } else {
                    holder.hotItemThumbTv.setText("999+");
                }
            } else {
                // The count is hidden when the item says not to show it, or when it is zero or
                // negative, and its text is cleared.
                holder.hotItemThumbTv.setVisibility(View.GONE);
                holder.hotItemThumbTv.setText("");
            }
            // The icon and count color follow isApplaud whether or not the count itself is
            // visible.
            if (itemsBean.isApplaud()) {
                holder.hotItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.fabulous_hva));
                holder.hotItemThumbTv.setTextColor(Color.parseColor("#ea4c3a"));
            } else {
                holder.hotItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.zhuyezan));
                holder.hotItemThumbTv.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
    /**
     * Full bind. Each view that depends on the item is set in both branches, because recycled
     * holders still show the previous item's values.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int itemPo) {
        // The position must be inside data; an out-of-range index is not guarded.
        final ExposureListBodyBean.ResultBean.ItemsBean itemsBean = data.get(itemPo);
        //用户信息
        if (itemsBean.getUser() != null) {
            // When user is null only the whole user block is hidden, so its children keep stale
            // values while invisible.
            holder.userLayout.setVisibility(View.VISIBLE);
            ExposureListBodyBean.ResultBean.ItemsBean.UserBean user = itemsBean.getUser();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_avatar)
                    .error(R.mipmap.img_avatar).centerCrop();
            // The placeholder and error image keep a recycled row from showing the previous avatar
            // while the new one loads or if it fails.
            Glide.with(context)
                    .load(user.getIcon())
                    .apply(options)
                    .into(holder.hotItemIconIv);
            String uid = user.getUid() + "";
            String userName = "";
            // An empty or null name falls back to the phone number.
            if (!TextUtils.isEmpty(user.getName())) {
                userName = user.getName();
            } else {
                userName = user.getPhone();
            }
            //名字
            holder.hotItemNameTv.setText(userName);
            // The role label is hidden for a null or empty role.
            if (user.getRoleName() != null && user.getRoleName().length() > 0) {
                holder.hotItemCompanyTv.setText(user.getRoleName());
                holder.hotItemCompanyTv.setVisibility(View.VISIBLE);
            } else {
                holder.hotItemCompanyTv.setVisibility(View.GONE);
            }
            if (user.isVip()) {
                holder.hotItemVipIv.setVisibility(View.VISIBLE);
            } else {
                holder.hotItemVipIv.setVisibility(View.GONE);
            }
            if (user.isIdentity()) {
                holder.hotItemSafeIv.setVisibility(View.VISIBLE);
            } else {
                holder.hotItemSafeIv.setVisibility(View.GONE);
            }

            //时间
            holder.hotItemTimeTv.setText(MyString.getExposureTime(itemsBean.getTime(), context));
            //国旗
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.mipmap.guoqi_moren)
                    .error(R.mipmap.guoqi_moren);
            // A missing or failed flag image shows the default flag placeholder.
            Glide.with(context)
                    .load(itemsBean.getFlag())
                    .apply(options1)
                    .into(holder.countryIv);

            // The country text is cleared explicitly so a recycled row never keeps another item's
            // country.
            if (!TextUtils.isEmpty(itemsBean.getCountryName())) {
                holder.hotItemFromTv.setText(itemsBean.getCountryName());
            } else {
                holder.hotItemFromTv.setText("");
            }
        } else {
            holder.userLayout.setVisibility(View.GONE);
        }
        //标签
        String t2 = "";
        //绑定标签
        List<ExposureListBodyBean.ResultBean.ItemsBean.CategoriesBean> categories = itemsBean.getCategories();
        // getCategories must not return null. An empty list hides the chip row. Chips are rebuilt
        // from scratch on each bind, which is why old ones are removed first.
        if (categories.size() > 0) {
            holder.hotItemNoMoneyBtn.setVisibility(View.VISIBLE);
            holder.hotItemNoMoneyBtn.removeAllViews();
            for (int i = 0; i < categories.size(); i++) {
                TextView highlight;
                highlight = new TextView(context);
                highlight.setText(categories.get(i).getName());
                highlight.setTextColor(Color.parseColor("#ffffff"));
                highlight.setTextSize(14);
                highlight.setGravity(Gravity.CENTER);
                // setPadding takes pixels while setTextSize(14) is in sp, so chip padding does not
                // scale with screen density.
                highlight.setPadding(12, 0, 12, 2);
                // After the loop, t2 holds the last category's name, even if that chip is hidden
                // below. The title code uses it to reserve space.
                t2 = categories.get(i).getName();
                //设置参数
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DensityUtils.dp2px(context, 0), 0, 0, 0);

                //赋值参数
                highlight.setLayoutParams(lp);

                //设置背景色(矩形)
                try {
                    // A color string that Color.parseColor cannot read throws here. The chip is
                    // then hidden but still added, so the row keeps one child per category.
                    highlight.setBackground(ShapeUtils.getRoundRectDrawable(4, Color.parseColor(categories.get(i).getColor()), true, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    highlight.setVisibility(View.GONE);
                }
                holder.hotItemNoMoneyBtn.addView(highlight);
            }
        } else {
            holder.hotItemNoMoneyBtn.setVisibility(View.GONE);
        }
        //标题
        int wid = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 130);
        // wid is the width of one title line: the screen width less 130dp when the item has
        // pictures, less 30dp without them. For example, a 1080px screen at density 3 gives
        // 1080-390=690px, or 1080-90=990px with no images.
        if (itemsBean.getImages() == null || itemsBean.getImages().size() == 0) {
            wid = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);
        }

        // The title view's own paint is used so the width matches how the title text is drawn.
        TextPaint paint = holder.hotItemTitleTv.getPaint();
        // A missing translated title measures as empty, because Paint.measureText rejects null.
        float len = paint.measureText(itemsBean.getTranslateTitle() == null ? "" : itemsBean.getTranslateTitle());

        // langType 1 prefers the translated title and content and falls back to the originals; any
        // other value uses the originals only.
        if (MyString.langType == 1) {
            // If both titles are empty, title stays "" and the title view keeps its previous
            // visibility.
            String title = "";
            if (itemsBean.getTranslateTitle() != null && itemsBean.getTranslateTitle().length() > 0) {
                holder.hotItemTitleTv.setVisibility(View.VISIBLE);
                title = itemsBean.getTranslateTitle();
                // The separate English title line and its divider are hidden in both title
                // branches.
                holder.hotItemLineLayout.setVisibility(View.GONE);
                holder.hotItemTitleEnTv.setVisibility(View.GONE);
                holder.hotItemTitleEnTv.setText("");
            } else {
                if (itemsBean.getOriginalTitle() != null && itemsBean.getOriginalTitle().length() > 0) {
                    holder.hotItemTitleTv.setVisibility(View.VISIBLE);
                    title = itemsBean.getOriginalTitle();
                    holder.hotItemLineLayout.setVisibility(View.GONE);
                    holder.hotItemTitleEnTv.setVisibility(View.GONE);
                    holder.hotItemTitleEnTv.setText("");
                }
            }

            // Without chips the title is plain text, and len becomes its measured width.
            if (TextUtils.isEmpty(t2)) {
                //绑定标题
                holder.hotItemTitleTv.setText(title);
                float len1 = paint.measureText(title);
                len = len1;
            } else {
                // 标签文字以透明色占位，为标签视图留出空间
                SpannableString spannableString = new SpannableString(t2 + "   " + title);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.TRANSPARENT);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, t2.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpan, 0, t2.length() + 3, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(backgroundColorSpan, 0, t2.length() + 3, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.hotItemTitleTv.setText(spannableString);
                // Measured on the plain string, so spans are ignored and the reserved chip text
                // counts at the title paint's size.
                len = paint.measureText(spannableString.toString());
            }

            // A title wider than wid wraps to two lines, so the content gets one line; otherwise
            // it gets two. For example, len 750 against wid 690 gives one content line.
            if ((int) len > wid) {
                holder.hotItemContentTv.setMaxLines(1);
            } else {
                holder.hotItemContentTv.setMaxLines(2);
            }

            //内容
            if (!TextUtils.isEmpty(itemsBean.getTranlateContent())) {
                holder.hotItemContentTv.setVisibility(View.VISIBLE);
                // EmojiParse converts the text first, then EmojiDisplay builds spans sized to the
                // content view's font height before the text is set.
                String content6 = EmojiParse.getEmoji(context, itemsBean.getTranlateContent());
                int textHeight6 = EmoticonsKeyboardUtils.getFontHeight(holder.hotItemContentTv);
                SpannableString spannableString6 = EmojiDisplay.getEmotionContent(context, content6, textHeight6);
                holder.hotItemContentTv.setText(spannableString6, TextView.BufferType.EDITABLE);
            } else {
                if (!TextUtils.isEmpty(itemsBean.getOriginalContent())) {
                    holder.hotItemContentTv.setVisibility(View.VISIBLE);
                    String content6 = EmojiParse.getEmoji(context, itemsBean.getOriginalContent());
                    int textHeight6 = EmoticonsKeyboardUtils.getFontHeight(holder.hotItemContentTv);
                    SpannableString spannableString6 = EmojiDisplay.getEmotionContent(context, content6, textHeight6);
                    holder.hotItemContentTv.setText(spannableString6, TextView.BufferType.EDITABLE);
                } else {
                    // Content is hidden only when both translated and original content are empty.
                    holder.hotItemContentTv.setVisibility(View.GONE);
                }
            }

        } else {
            // In any other language mode only the original title is used, with the same chip-space
            // prefix as above.
            if (itemsBean.getOriginalTitle() != null && itemsBean.getOriginalTitle().length() > 0) {
                holder.hotItemTitleTv.setVisibility(View.VISIBLE);
                String title = itemsBean.getOriginalTitle();
                if (TextUtils.isEmpty(t2)) {
                    holder.hotItemTitleTv.setText(title);
                    float len1 = paint.measureText(title);
                    len = len1;
                } else {
                    SpannableString spannableString = new SpannableString(t2 + "   " + title);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                    BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.TRANSPARENT);
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, t2.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(foregroundColorSpan, 0, t2.length() + 3, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(backgroundColorSpan, 0, t2.length() + 3, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.hotItemTitleTv.setText(spannableString);
                    len = paint.measureText(spannableString.toString());
                }
            } else {
                // With no original title the text is cleared but the view stays visible. len then
                // keeps the translated-title width measured at the start.
                holder.hotItemTitleTv.setText("");
            }

            if ((int) len > wid) {
                holder.hotItemContentTv.setMaxLines(1);
            } else {
                holder.hotItemContentTv.setMaxLines(2);
            }

            //内容
            if (TextUtils.isEmpty(itemsBean.getOriginalContent())) {
                holder.hotItemContentTv.setVisibility(View.GONE);
            } else {
                holder.hotItemContentTv.setVisibility(View.VISIBLE);
                String content8 = EmojiParse.getEmoji(context, itemsBean.getOriginalContent());
                int textHeight8 = EmoticonsKeyboardUtils.getFontHeight(holder.hotItemContentTv);
                SpannableString spannableString8 = EmojiDisplay.getEmotionContent(context, content8, textHeight8);
                holder.hotItemContentTv.setText(spannableString8, TextView.BufferType.EDITABLE);
            }

            // The English title line is always hidden in this mode, whatever the data.
            holder.hotItemLineLayout.setVisibility(View.GONE);
            holder.hotItemTitleEnTv.setVisibility(View.GONE);
            holder.hotItemTitleEnTv.setText("");
        }
        //图片集合
        List<ExposureListBodyBean.ResultBean.ItemsBean.ImagesBean> images = itemsBean.getImages();
        List<String> imgs = new ArrayList<>();
        // Takes the abbr URLs of at most the first three images; a null image list yields none.
        for (int i = 0; images != null && i < images.size(); i++) {
            if (i < 3) {
                imgs.add(images.get(i).getAbbr());
            } else {
                break;
            }
        }
        int size = imgs.size();
        GridLayoutManager gridLayoutManager = null;
        // photoRv is set GONE here and no later line shows it, so pictures appear through oneImg.
        // The grid's span count of 1, 2 or 3 still matches the number of thumbnails kept.
        holder.photoRv.setVisibility(View.GONE);
        if (size < 1) {
            holder.photoRv.setVisibility(View.GONE);
            gridLayoutManager = new GridLayoutManager(context, 1);
        } else if (size == 1) {
            gridLayoutManager = new GridLayoutManager(context, 1);
        } else if (size == 2) {
            gridLayoutManager = new GridLayoutManager(context, 2);
        } else {
            gridLayoutManager = new GridLayoutManager(context, 3);
        }
        holder.photoRv.setNestedScrollingEnabled(false);
        holder.photoRv.setLayoutManager(gridLayoutManager);
        // oneImg shows only the first thumbnail, loaded as a bitmap, and gets a gray border
        // through MyImageView.setBorder.
        if (size > 0) {
            holder.oneImg.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.trader_default_logo)
                    .error(R.mipmap.trader_default_logo)
                    .centerCrop();
            Glide.with(context)
                    .asBitmap()
                    .load(imgs.get(0))
                    .apply(options)
                    .into(holder.oneImg);
            holder.oneImg.setBorder(6, 1, Color.parseColor("#dfdfdf"));
        } else {
            holder.oneImg.setVisibility(View.GONE);
        }
        // A new photo adapter is created on every bind. Its click handler reports itemPo, the
        // position at bind time, together with the tapped photo index.
        ExposureDetailPhotoAdapter exposureDetailPhotoAdapter = new ExposureDetailPhotoAdapter(context);
        exposureDetailPhotoAdapter.setData(imgs);
        holder.photoRv.setAdapter(exposureDetailPhotoAdapter);
        exposureDetailPhotoAdapter.setOnItemClickListener(new ExposureDetailPhotoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int photoPosition) {
                if (myItemListener != null){
                    myItemListener.onPhotoClick(itemPo,photoPosition);
                }
            }
        });
        //交易商
        holder.hotItemBarStyleBtn.setBackground(ShapeUtils.getRoundRectDrawable(4, Color.parseColor("#f5f5f5"), true, 1));
        // The trader badge shows only for a trader with a non-empty name. The gray rounded
        // background was set just above, on every bind.
        if (itemsBean.getTrader() != null && itemsBean.getTrader().getName() != null && itemsBean.getTrader().getName().length() > 0) {
            holder.hotItemBarStyleBtn.setVisibility(View.VISIBLE);
            holder.styleIv.setVisibility(View.VISIBLE);
            holder.hotItemBarStyleBtn.setText(itemsBean.getTrader().getName());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.kuaijia_moren)
                    .error(R.mipmap.kuaijia_moren)
                    .centerCrop();
            Glide.with(context)
                    .load(itemsBean.getTrader().getIco())
                    .apply(options)
                    .into(holder.styleIv);
        } else {
            holder.hotItemBarStyleBtn.setVisibility(View.GONE);
            holder.styleIv.setVisibility(View.GONE);
        }
        //评论
        if (itemsBean.getCommentCount() == 0) {
            // With zero comments the counter is hidden. Any other value is shown in full, with no
            // cap, unlike applause.
            holder.hotItemMessageTv.setVisibility(View.GONE);
            holder.hotItemMessageTv.setText("");
        } else {
            holder.hotItemMessageTv.setVisibility(View.VISIBLE);
            holder.hotItemMessageTv.setText(itemsBean.getCommentCount() + "");
        }
        //点赞
        if (itemsBean.isApplaudCountVisible() && itemsBean.getApplaudCount() > 0) {
            holder.hotItemThumbTv.setVisibility(View.VISIBLE);
            if (itemsBean.getApplaudCount() <= 999) {
                holder.hotItemThumbTv.setText(itemsBean.getApplaudCount() + "");
            } else {
                holder.hotItemThumbTv.setText("999+");
            }
        } else {
            holder.hotItemThumbTv.setVisibility(View.GONE);
            holder.hotItemThumbTv.setText("");
        }
        if (itemsBean.isApplaud()) {
            holder.hotItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.fabulous_hva));
            holder.hotItemThumbTv.setTextColor(Color.parseColor("#ea4c3a"));
        } else {
            holder.hotItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.zhuyezan));
            holder.hotItemThumbTv.setTextColor(Color.parseColor("#666666"));
        }
        // The thumb handlers are attached on each bind because they capture this holder, item and
        // position; each new listener replaces the previous one.
        holder.hot_item_thumb_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the layout for 500ms drops rapid repeat taps; the postDelayed callback
                // re-enables the same view.
                holder.hot_item_thumb_layout.setEnabled(false);
                holder.hot_item_thumb_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.hot_item_thumb_layout.setEnabled(true);
                    }
                },500);
                if (myItemListener!=null){
                    // The thumb layout's screen coordinates go to the listener with both thumb
                    // views. isApplaud is read at tap time from the captured item.
                    int[] location = new int[2];
                    holder.hot_item_thumb_layout.getLocationOnScreen(location);
                    myItemListener.onApplaudClick(holder.hotItemThumbTv, holder.hotItemThumbIv, itemPo, itemsBean.isApplaud(), location);
                }
            }
        });
        holder.hot_item_thumb_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (myItemListener!=null){
                    int[] location = new int[2];
                    holder.hot_item_thumb_layout.getLocationOnScreen(location);
                    myItemListener.onApplaudLongClick(holder.hotItemThumbTv,holder.hotItemThumbIv,itemPo,itemsBean.isApplaud(),location);
                }
                // Returning false leaves the long press unconsumed, so the click listener above
                // can still fire when the finger lifts.
                return false;
            }
        });
        holder.hot_item_thumb_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //手指抬起或取消时回调
                int action = motionEvent.getAction();
                // Only release and cancel are reported. Returning false lets the view's normal
                // click and long-click handling continue.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (myItemListener!=null){
                        myItemListener.onApplaudTouch(motionEvent);
                    }
                }
                return false;
            }
        });
        //浏览数
        if (itemsBean.getViewCount() == 0) {
            // With zero views the counter is hidden; other values are shown with no cap.
            holder.hotItemLookTv.setVisibility(View.GONE);
            holder.hotItemLookTv.setText("");
        } else {
            holder.hotItemLookTv.setVisibility(View.VISIBLE);
            holder.hotItemLookTv.setText(itemsBean.getViewCount() + "");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An inner, non-static class so it can read the adapter's context and myItemListener. Handlers
     * that need only the position are attached once here rather than on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_layout)
        RelativeLayout userLayout;
        @BindView(R.id.hot_item_icon_iv)
        CircleImageView hotItemIconIv;
        @BindView(R.id.hot_item_name_tv)
        TextView hotItemNameTv;
        @BindView(R.id.hot_item_company_tv)
        TextView hotItemCompanyTv;
        @BindView(R.id.hot_item_vip_iv)
        ImageView hotItemVipIv;
        @BindView(R.id.hot_item_safe_iv)
        ImageView hotItemSafeIv;
        @BindView(R.id.hot_item_time_tv)
        TextView hotItemTimeTv;
        @BindView(R.id.hot_item_from_tv)
        TextView hotItemFromTv;
        @BindView(R.id.item_country_iv)
        ImageView countryIv;
        @BindView(R.id.hot_item_title_tv)
        TextView hotItemTitleTv;
        @BindView(R.id.hot_item_content_tv)
        EllipsizeTextView hotItemContentTv;
        @BindView(R.id.hot_item_translate_tv)
        TextView hotItemTranslateTv;
        @BindView(R.id.hot_item_line_layout)
        LinearLayout hotItemLineLayout;
        @BindView(R.id.hot_item_title_en_tv)
        TextView hotItemTitleEnTv;
        @BindView(R.id.hot_item_content_en_tv)
        TextView hotItemContentEnTv;
        @BindView(R.id.adapter_body_photo_rv)
        RecyclerView photoRv;
        @BindView(R.id.hot_item_no_money_btn)
        LinearLayout hotItemNoMoneyBtn;
        @BindView(R.id.hot_item_bar_style_iv)
        ImageView styleIv;
        @BindView(R.id.hot_item_bar_style_btn)
        TextView hotItemBarStyleBtn;
        @BindView(R.id.hot_item_share_iv)
        ImageView hotItemShareIv;
        @BindView(R.id.hot_item_share_tv)
        TextView hotItemShareTv;
        @BindView(R.id.hot_item_message_iv)
        ImageView hotItemMessageIv;
        @BindView(R.id.hot_item_message_tv)
        TextView hotItemMessageTv;
        @BindView(R.id.hot_item_thumb_iv)
        ImageView hotItemThumbIv;
        @BindView(R.id.hot_item_thumb_tv)
        TextView hotItemThumbTv;
        @BindView(R.id.hot_item_look_iv)
        ImageView hotItemLookIv;
        @BindView(R.id.hot_item_look_tv)
        TextView hotItemLookTv;
        @BindView(R.id.hot_item_share_layout)
        LinearLayout hot_item_share_layout;
        @BindView(R.id.hot_item_message_layout)
        LinearLayout hot_item_message_layout;
        @BindView(R.id.hot_item_thumb_layout)
        LinearLayout hot_item_thumb_layout;
        @BindView(R.id.hot_item_look_layout)
        LinearLayout hot_item_look_layout;
        @BindView(R.id.one_img)
        MyImageView oneImg;

        private ViewHolder(View view){
            super(view);
            // ButterKnife.bind must run first because the lines below use the bound fields.
            ButterKnife.bind(this,view);
            // The font is loaded from assets for every holder created and is applied only to the
            // English content view.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
            hotItemContentEnTv.setTypeface(typeface);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener!=null){
                        // getLayoutPosition is read at click time, so it reflects the row's
                        // current position rather than its position when the holder was created.
                        myItemListener.onItemClick(view,getLayoutPosition());
                    }
                }
            });
            //初始化条目间距
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.linder_white_tran_4);
            // The decoration is added once per holder; adding it in onBindViewHolder would stack
            // another one on each rebind.
            GlideDecoration glideDecoration = new GlideDecoration(context, drawable);
            photoRv.addItemDecoration(glideDecoration);
            photoRv.setNestedScrollingEnabled(false);
            hot_item_share_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener != null){
                        myItemListener.onForwardClick(view,getLayoutPosition());
                    }
                }
            });
            hot_item_message_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener != null){
                        myItemListener.onCommentClick(view,getLayoutPosition());
                    }
                }
            });
            hot_item_look_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener != null){
                        myItemListener.onViewClick(view,getLayoutPosition());
                    }
                }
            });
        }
    }
    /**
     * Callbacks for row actions. Positions come from getLayoutPosition, except in onApplaudClick,
     * onApplaudLongClick and onPhotoClick, which get the position captured at bind time.
     */
    public interface MyItemListener{
        void onCommentClick(View view,int SRGLongPosition);  //评论事件
        void onViewClick(View view,int SRGLongPosition);
        void onForwardClick(View view,int SRGLongPosition);//转发事件
        void onItemClick(View view,int SRGLongPosition);
        void onApplaudClick(TextView thumbTv, ImageView thumbIv,int position, boolean isApplaud,int[] location);  //点赞
        void onApplaudLongClick(TextView thumbTv, ImageView thumbIv,int position, boolean isApplaud,int[] location);  //点长赞
        void onApplaudTouch(MotionEvent motionEvent);
        void onPhotoClick(int itemPosition, int photoPosition);
    }
    /**
     * Optional. Every call site checks for null, so rows still work without a listener and taps
     * simply do nothing.
     */
    private MyItemListener myItemListener;
    /**
     * Takes effect on the next tap without a rebind, because the handlers read this field when
     * they run.
     */
    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }
}
