/*
 * Shows a single-column wheel picker over an Activity by adding an inflated layout straight into
 * the window's decor view, sliding it up on show and removing it after a slide-down on dismiss.
 * The constructor applies the builder's optional title, button and item styling, connects the
 * wheel to the builder's listData through an adapter, and defers a navigation-bar margin
 * adjustment until the decor view has been measured. Whether the picker is visible is decided only
 * by whether pickerView is currently a child of decorView, and show, dismiss and isShowing all
 * test that. Confirming passes the wheel's current item to the builder's listener, remembers its
 * index for the next show, and copies its text into the title.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view.picker.view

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

import com.braredex.foreignexchangeeye.R
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.IPickerViewData
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.adapter.WheelAdapter
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.builder.PickerViewBuilder
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.listener.PickerStatusListener

class PickerView<T>(
    pickerViewBuilder: PickerViewBuilder<T>
) {

    private val mContext: Context = pickerViewBuilder.context
    private val decorView //add pickerView
            : ViewGroup
    private val pickerView: View
    private val rootView: LinearLayout
    private val mWheelView: WheelView<T>

    init {
        // The builder's context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        val window = (mContext as Activity).window
        decorView = window.decorView as ViewGroup
        // Inflating against decorView with attachToRoot false gives pickerView layout params from
        // decorView, but it is only attached later, in show.
        pickerView =
            LayoutInflater.from(mContext).inflate(R.layout.layout_picker_view, decorView, false)
        rootView = pickerView.findViewById<View>(R.id.root_view) as LinearLayout
        mWheelView = pickerView.findViewById<View>(R.id.wheel_view) as WheelView<T>
        val tvTitle = pickerView.findViewById<TextView>(R.id.tv_title)
        val titleText = pickerViewBuilder.titleText
        titleText?.let { tvTitle.text = it }
        val titleTextColor = pickerViewBuilder.titleTextColor
        titleTextColor?.let { tvTitle.setTextColor(it) }
        val titleTextSize = pickerViewBuilder.titleTextSize
        titleTextSize?.let { tvTitle.textSize = it }
        val tvConfirm = pickerView.findViewById<TextView>(R.id.tv_confirm)
        val confirmText = pickerViewBuilder.confirmText
        confirmText?.let { tvConfirm.text = it }
        val topBarBtnTextColor = pickerViewBuilder.topBarBtnTextColor
        topBarBtnTextColor?.let { tvConfirm.setTextColor(it) }
        val topBarBtnTextSize = pickerViewBuilder.topBarBtnTextSize
        topBarBtnTextSize?.let { tvConfirm.textSize = it }
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val onItemSelectedListener = pickerViewBuilder.onItemSelectedListener
                if (onItemSelectedListener != null) {
                    // The wheel's current index is used directly on listData, so an empty list
                    // makes this throw instead of reporting a selection.
                    val currentItem: T = pickerViewBuilder.listData[mWheelView.getCurrentItem()]
                    onItemSelectedListener.onItemSelected(
                        currentItem,
                        mWheelView.getCurrentItem()
                    )
                    // Remembered so the next show scrolls the wheel back to the confirmed entry.
                    mSelectedItemIndex = mWheelView.getCurrentItem()
                    tvTitle.text = getContentText(currentItem)
                    // All of this sits inside the null check, so without an onItemSelectedListener
                    // the confirm button does nothing and the picker stays open.
                    dismiss()
                }
            }
        })
        // The adapter reads pickerViewBuilder.listData on every call rather than copying it, so
        // count and items come from whatever list the builder holds at that moment.
        mWheelView.setAdapter(object : WheelAdapter<T> {
            override fun getItemsCount(): Int =
                pickerViewBuilder.listData.size

            override fun getItem(index: Int): T? {
                return pickerViewBuilder.listData[index]
            }
        })
        val itemTextSize = pickerViewBuilder.itemTextSize
        itemTextSize?.let { mWheelView.setTextSize(it) }
        val lineSpacingMultiplier = pickerViewBuilder.lineSpacingMultiplier
        lineSpacingMultiplier?.let { mWheelView.setLineSpacingMultiplier(it) }
        // Any click that reaches the outer inflated view, such as on the dimmed area around the
        // panel, closes the picker.
        pickerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        val window1 = (mContext as Activity).window
        adaptNavigationBar(window1)
    }

    /**
     * -1 means no item has been confirmed yet, so show leaves the wheel where it is.
     */
    private var mSelectedItemIndex = -1
    /**
     * IPickerViewData items use their own picker text, Int items go through getFixNum, and
     * anything else uses toString; a null item gives an empty title.
     */
    private fun getContentText(item: T?): String {
        return if (item == null) {
            ""
        } else if (item is IPickerViewData) {
            (item as IPickerViewData).getPickerViewText() as String
        } else if (item is Int) {
            getFixNum(item)
        } else {
            item.toString()
        }
    }

    /**
     * Only 0 through 9 index WheelView.TIME_NUM, so 7 becomes TIME_NUM[7], while 12 becomes "12"
     * and -3 becomes "-3".
     */
    private fun getFixNum(timeNum: Int): String {
        return if (timeNum in 0..9) {
            WheelView.TIME_NUM[timeNum]
        } else {
            timeNum.toString()
        }
    }

    fun show() {
        // Calling show while the view is already attached does nothing, so the slide-in animation
        // is never restarted.
        if (decorView.indexOfChild(pickerView) == -1) {
            decorView.addView(pickerView)
            if (mSelectedItemIndex != -1) {
                mWheelView.setCurrentItem(mSelectedItemIndex)
            }
            val loadAnimation =
                AnimationUtils.loadAnimation(mContext, R.anim.pickerview_slide_in_bottom)
            loadAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // The showing callback fires only once the slide-in has finished, not when the
                    // view is added.
                    if (mPickerStatusListener != null) {
                        mPickerStatusListener!!.onPickerShowing()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            rootView.startAnimation(loadAnimation)
        }
    }

    /**
     * Created on the first dismiss and then reused, so its listener is attached only once.
     */
    private var publicAnim: Animation? = null
    private var mDismissAnimIsRunning = false

    fun dismiss() {

        // When the picker is not attached, dismiss does nothing and the dismiss callback is not
        // fired.
        if (decorView.indexOfChild(pickerView) != -1) {
            if (publicAnim == null) {
                publicAnim =
                    AnimationUtils.loadAnimation(mContext, R.anim.pickerview_slide_out_bottom)
                publicAnim!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // The view is removed only when the slide-out ends, so isShowing stays
                        // true during the animation and a show call in that window is ignored.
                        decorView.removeView(pickerView)
                        mDismissAnimIsRunning = false
                        if (mPickerStatusListener != null) {
                            mPickerStatusListener!!.onPickerDismiss()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
            // Repeated dismiss calls during the slide-out do not restart it.
            if (!mDismissAnimIsRunning) {
                rootView.startAnimation(publicAnim)
                mDismissAnimIsRunning = true
            }
        }
    }

    private var mPickerStatusListener: PickerStatusListener? = null


    /**
     * 添加监听器
     */
    fun setPickerStatusListener(pickerStatusListener: PickerStatusListener) {
        mPickerStatusListener = pickerStatusListener
    }

    fun isShowing(): Boolean {
        return decorView.indexOfChild(pickerView) != -1
    }

    /**
     * 适配导航栏
     */
    fun adaptNavigationBar(window: Window) {
        // This local hides the field and refers to the decor view of the window passed in.
        val decorView = window.decorView
        val screenHeight = decorView.measuredHeight
        // Before the first layout pass the measured height is 0. A one-shot pre-draw listener
        // removes itself and then retries, so the work runs once real sizes are known.
        if (screenHeight <= 0) {
            decorView.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    decorView.viewTreeObserver.removeOnPreDrawListener(this)
                    adaptNavigationBar(window)
                    return true
                }
            })
            return
        }
        val rectangle = Rect()
        decorView.getWindowVisibleDisplayFrame(rectangle)
        Log.w("PickerView", "可视区域:$rectangle")
        Log.w("PickerView", "屏幕高度:$screenHeight")
        // Only children at index 1 and 2 are classified as status or navigation bar; index 0 is
        // just logged.
        if (decorView is ViewGroup) {
            val childCount = decorView.childCount
            if (childCount > 0) {
                val childView1 = decorView.getChildAt(0)
                Log.w(
                    "PickerView",
                    "内容高度:" + childView1.measuredHeight + " p:" + childView1.paddingTop
                )
            }
            if (childCount > 1) {
                val childView2 = decorView.getChildAt(1)
                if (isStatusBar(decorView, childView2)) {
                    Log.w("PickerView", "状态栏高度:" + childView2.measuredHeight)
                } else if (isNavigationBar(decorView, childView2)) {
                    val navHeight = childView2.measuredHeight
                    Log.w("PickerView", "导航栏高度:$navHeight")
                    // The bottom margin equals the navigation bar height so the picker sits above
                    // it; a 126 px bar gives a 126 px margin. These params replace the ones set
                    // during inflation.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    params.bottomMargin = navHeight
                    pickerView.layoutParams = params
                } else {
                    Log.w("PickerView", "未知:$childView2")
                }
            }
            if (childCount > 2) {
                val childView3 = decorView.getChildAt(2)
                if (isStatusBar(decorView, childView3)) {
                    Log.w("PickerView", "状态栏高度:" + childView3.measuredHeight)
                } else if (isNavigationBar(decorView, childView3)) {
                    val navHeight = childView3.measuredHeight
                    Log.w("PickerView", "导航栏高度:$navHeight")
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    params.bottomMargin = navHeight
                    pickerView.layoutParams = params
                } else {
                    Log.w("PickerView", "未知:$childView3")
                }
            }
        }
    }

    private fun isStatusBar(decorView: View, childView: View): Boolean {
        // A status bar is taken to be a full-width child that starts at the decor view's top and
        // ends above its bottom.
        return childView.top == 0 && childView.measuredWidth == decorView.measuredWidth
                && childView.bottom < decorView.bottom
    }

    private fun isNavigationBar(decorView: View, childView: View): Boolean {
        // A navigation bar is taken to be a full-width child that starts below the decor view's
        // top and ends exactly at its bottom; a child spanning the whole height matches neither
        // test.
        return childView.top > decorView.top && childView.measuredWidth == decorView.measuredWidth
                && childView.bottom == decorView.bottom
    }



}
