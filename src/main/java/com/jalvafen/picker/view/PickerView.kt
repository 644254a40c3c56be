/*
 * Shows a single-wheel picker as an overlay attached to the hosting Activity's decor view,
 * configured from a PickerViewBuilder and backed by its listData. The constructor inflates the
 * layout, styles the title, confirm button and wheel, wires an adapter over the builder's list,
 * and sets up navigation-bar adaptation. show() attaches the overlay and slides the panel in;
 * confirming or tapping the overlay calls dismiss(), which slides it out and detaches it when that
 * animation ends. Whether pickerView is a child of decorView is what decides visibility, and the
 * last confirmed index is kept so the wheel reopens on it.
 */
package com.jalvafen.picker.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.jalvafen.picker.IPickerViewData
import com.jalvafen.picker.adapter.WheelAdapter
import com.jalvafen.picker.builder.PickerViewBuilder
import com.jalvafen.picker.listener.PickerStatusListener
import com.velsania.wikibit.R

import guard.strings.StringDecoder

class PickerView<T> {
    private val mContext: Context
    private val rootView: LinearLayout
    private val mWheelView: WheelView<T>
    private val decorView: ViewGroup
    private val pickerView: View
    /**
     * Index of the last confirmed item, or -1 while nothing has been confirmed; show() uses it to
     * restore the wheel position.
     */
    private var mSelectedItemIndex: Int
    private var mPickerStatusListener: PickerStatusListener? = null
    /**
     * Slide-out animation, loaded on the first dismiss and reused after that.
     */
    private var mDismissAnim: Animation? = null
    /**
     * Set while the slide-out runs, so repeated dismiss() calls do not restart it.
     */
    private var mDismissAnimIsRunning: Boolean = false

    constructor(pickerViewBuilder: PickerViewBuilder<T>) {
        mSelectedItemIndex = -1
        mContext = pickerViewBuilder.context
        // The builder's context must be an Activity, or this cast throws ClassCastException.
        decorView = (mContext as Activity).window.decorView as ViewGroup
        // Passing decorView with attachToRoot false gives the view layout params from that parent
        // without adding it; show() does the adding.
        pickerView = LayoutInflater.from(mContext).inflate(R.layout.layout_picker_view, decorView, false)
        rootView = pickerView.findViewById(R.id.root_view)
        mWheelView = pickerView.findViewById(R.id.wheel_view)

        //标题
        val tvTitle: TextView = pickerView.findViewById(R.id.tv_title)
        pickerViewBuilder.titleText?.let { tvTitle.text = it }
        pickerViewBuilder.titleTextColor?.let { tvTitle.setTextColor(it) }
        pickerViewBuilder.titleTextSize?.let { tvTitle.textSize = it }

        //确定按钮
        val tvConfirm: TextView = pickerView.findViewById(R.id.tv_confirm)
        pickerViewBuilder.confirmText?.let { tvConfirm.text = it }
        pickerViewBuilder.topBarBtnTextColor?.let { tvConfirm.setTextColor(it) }
        pickerViewBuilder.topBarBtnTextSize?.let { tvConfirm.textSize = it }
        tvConfirm.setOnClickListener {
            // With no onItemSelectedListener set, a click does nothing: no index is stored and the
            // picker stays open.
            pickerViewBuilder.onItemSelectedListener?.let {
                // currentItem indexes listData directly, which works because the adapter reports
                // listData.size as its item count.
                val item = pickerViewBuilder.listData[mWheelView.currentItem]
                it.onItemSelected(item, mWheelView.currentItem)
                mSelectedItemIndex = mWheelView.currentItem
                // The title then shows the chosen item's text instead of the configured title.
                tvTitle.text = getContentText(item)
                dismiss()
            }
        }

        //滚轮
        mWheelView.adapter = object : WheelAdapter {
            override val itemsCount: Int
                get() = pickerViewBuilder.listData.size


            override fun getItem(index: Int): Any? {
                return pickerViewBuilder.listData[index]
            }
        }
        pickerViewBuilder.itemTextSize?.let { mWheelView.setTextSize(it) }
        pickerViewBuilder.lineSpacingMultiplier?.let { mWheelView.setLineSpacingMultiplier(it) }

        // Taps that reach the overlay root itself, not a child that handles them, close the
        // picker.
        pickerView.setOnClickListener { dismiss() }

        val activity: Activity = mContext as Activity
        // The window's decor height is usually still 0 here, so this call normally defers its work
        // to the first pre-draw.
        adaptNavigationBar(activity.window)
    }

    /**
     * Picks the label text: null gives an empty string, IPickerViewData gives its pickerViewText,
     * Int goes through getFixNum, and anything else uses toString().
     */
    private fun getContentText(data: T?): String {
        return if (data == null) {
            ""
        } else if (data is IPickerViewData) {
            data.pickerViewText
        } else if (data is Int) {
            getFixNum(data)
        } else {
            data.toString()
        }
    }

    /**
     * 将时间补位 例如时分秒 的 0-9 转换成 00-09
     */
    private fun getFixNum(timeNum: Int): String {
        // Only 0 through 9 use the TIME_NUM table; 15 becomes "15" and -3 becomes "-3".
        return if (timeNum in 0..9) WheelView.Companion.TIME_NUM[timeNum] else timeNum.toString()
    }

    fun show() {
        // Does nothing if the overlay is already attached, so repeated calls are harmless.
        if (decorView.indexOfChild(pickerView) == -1) {
            decorView.addView(pickerView)
            // Puts the wheel back on the last confirmed item before the panel slides in.
            if (mSelectedItemIndex != -1) {
                mWheelView.setCurrentItem(mSelectedItemIndex)
            }
            val anim: Animation = AnimationUtils.loadAnimation(mContext, R.anim.pickerview_slide_in_bottom)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // onPickerShowing is called only after the slide-in finishes, not when the
                    // view is attached.
                    mPickerStatusListener?.onPickerShowing()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            rootView.startAnimation(anim)
        }
    }

    fun dismiss() {
        // Does nothing when the overlay is not attached.
        if (decorView.indexOfChild(pickerView) != -1) {
            if (mDismissAnim == null) {
                mDismissAnim = AnimationUtils.loadAnimation(mContext, R.anim.pickerview_slide_out_bottom)
                mDismissAnim!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // The view is removed only at the end, so the slide-out can be seen and
                        // isShowing() stays true until then.
                        decorView.removeView(pickerView)
                        mDismissAnimIsRunning = false
                        mPickerStatusListener?.onPickerDismiss()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            // A second dismiss() during the animation is ignored, and onPickerDismiss is called
            // once.
            if (!mDismissAnimIsRunning) {
                rootView.startAnimation(mDismissAnim)
                mDismissAnimIsRunning = true
            }
        }
    }

    fun setPickerStatusListener(pickerStatusListener: PickerStatusListener) {
        mPickerStatusListener = pickerStatusListener
    }

    /**
     * Also returns true while the dismiss animation is still playing.
     */
    fun isShowing(): Boolean {
        return decorView.indexOfChild(pickerView) != -1
    }

    /**
     * 适配虚拟导航栏
     */
    fun adaptNavigationBar(window: Window) {
        val contentView: View = window.decorView
        val decorViewHeight: Int = contentView.measuredHeight
        // Before the first layout the measured height is 0, so the measurement waits for the next
        // pre-draw pass.
        if (decorViewHeight <= 0) {
            //将代码延时执行到Activity的布局绘制完毕(此时contentView.getMeasuredHeight()不为0了)
            contentView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself first, so the retry runs once; returning true
                    // lets that frame draw.
                    contentView.viewTreeObserver.removeOnPreDrawListener(this)
                    adaptNavigationBar(window)
                    return true
                }
            })
        } else {
            val displayFrame = Rect()
            contentView.getWindowVisibleDisplayFrame(displayFrame)
            // Writes warning logs with the visible display frame and the decor height, for
            // diagnosis only.
            val tag = StringDecoder.decode("Jx4UHBIFIR4SAA")
            Log.w(tag, StringDecoder.decode("kvjYn9DxkvvNkujoTQ") + displayFrame)
            Log.w(tag, StringDecoder.decode("ksb4ks7intzvks3RTQ") + decorViewHeight)
            // Child 0 is only logged; children 1 and 2 are each tested as a possible status bar or
            // navigation bar.
            if (contentView is ViewGroup) {
                val childCount = contentView.childCount
                if (childCount > 0) {
                    val childView = contentView.getChildAt(0)
                    Log.w(
                        tag,
                        StringDecoder.decode("kvHyktnOntzvks3RTQ") + childView.measuredHeight +
                                StringDecoder.decode("VwdN") + childView.paddingTop
                    )
                }
                if (childCount > 1) {
                    val viewBar = contentView.getChildAt(1)
                    // A status bar is only logged and does not change the layout.
                    if (isStatusBar(contentView, viewBar)) {
                        val topBarHeight: Int = viewBar.measuredHeight
                        Log.w(tag, StringDecoder.decode("kP3Bkff2kdf4ntzvks3RTQ") + topBarHeight)
                    }else if (isNavigationBar(contentView, viewBar)) {
                        val bottomBarHeight: Int = viewBar.getMeasuredHeight()
                        Log.w(tag, StringDecoder.decode("ktjLn__dkdf4ntzvks3RTQ") + bottomBarHeight)
                        val pvLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        // For example, a navigation bar measured at 126 px gives the picker a 126
                        // px bottom margin, keeping the panel above that bar.
                        pvLayoutParams.bottomMargin = bottomBarHeight
                        pickerView.layoutParams = pvLayoutParams
                    }else{
                        // A child that is neither kind of bar is logged and left alone.
                        Log.w(tag, StringDecoder.decode("kevdkOjSTQ") + viewBar)
                    }
                }
                // Same test as for child 1; if both are navigation bars, this one's margin
                // replaces the earlier one.
                if (childCount > 2) {
                    val viewBar = contentView.getChildAt(2)
                    if (isStatusBar(contentView, viewBar)) {
                        val topBarHeight: Int = viewBar.measuredHeight
                        Log.w(tag, StringDecoder.decode("kP3Bkff2kdf4ntzvks3RTQ") + topBarHeight)
                    }else if (isNavigationBar(contentView, viewBar)) {
                        val bottomBarHeight: Int = viewBar.getMeasuredHeight()
                        Log.w(tag, StringDecoder.decode("ktjLn__dkdf4ntzvks3RTQ") + bottomBarHeight)
                        val pvLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        pvLayoutParams.bottomMargin = bottomBarHeight
                        pickerView.layoutParams = pvLayoutParams
                    }else{
                        Log.w(tag, StringDecoder.decode("kevdkOjSTQ") + viewBar)
                    }
                }
            }
        }
    }

    private fun isStatusBar(decorView: View, childView: View): Boolean {
        // Full width, starting at the top and ending above the decor bottom: with a 1080×2340
        // decor, a child at 0–63 px and 1080 px wide matches.
        return childView.top == 0 &&
                childView.measuredWidth == decorView.measuredWidth &&
                childView.bottom < decorView.bottom
    }

    private fun isNavigationBar(decorView: View, childView: View): Boolean {
        // Full width, starting below the decor top and ending at the decor bottom: with a
        // 1080×2340 decor, a child at 2214–2340 px and 1080 px wide matches.
        return childView.top > decorView.top &&
                childView.measuredWidth == decorView.measuredWidth &&
                childView.bottom == decorView.bottom
    }
}
