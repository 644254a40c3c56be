package com.braredex.foreignexchangeeye.view.zidingyi_view.picker.builder

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.listener.OnItemSelectedListener
import com.braredex.foreignexchangeeye.view.zidingyi_view.picker.view.PickerView

/**
 * Gathers options for PickerView. A null field means its setter was never called.
 */
class PickerViewBuilder<T>(val context: Context) {
    //标题文本
    internal var titleText: String? = null

    //确认按钮文本
    internal var confirmText: String? = null

    //选中的 Item 数据改变监听
    internal var onItemSelectedListener: OnItemSelectedListener<T>? = null


    //顶部标题文本大小
    internal var titleTextSize: Float? = null

    //顶部标题文本颜色
    internal var titleTextColor: Int? = null

    //顶部按钮文本颜色
    internal var topBarBtnTextColor: Int? = null

    //顶部按钮文本大小
    internal var topBarBtnTextSize: Float? = null


    //Item 行间距的倍率
    internal var lineSpacingMultiplier: Float? = null

    //Item 文本大小
    internal var itemTextSize: Float? = null


    //Picker 数据
    internal var listData: ArrayList<T> = arrayListOf()


    /**
     * 设置 Picker 数据
     *
     * @param listData
     * @return
     */
    fun setListData(listData: List<T>): PickerViewBuilder<T> {
        // Appends rather than replaces, so calling this twice joins both lists. The elements are
        // copied into the builder's own list, so later adds or removes on the caller's list are
        // not seen here.
        this.listData.addAll(listData)
        return this
    }


    /**
     * 设置 PickerView 的标题
     *
     * @param titleText
     * @return
     */
    fun setTitleText(@StringRes titleText: Int): PickerViewBuilder<T> {
        // The resource is resolved now with the builder's context. This shares the field with the
        // String overload, so the last call wins.
        this.titleText = context.getString(titleText)
        return this
    }


    /**
     * 设置 PickerView 的标题
     *
     * @param titleText
     * @return
     */
    fun setTitleText(titleText: String): PickerViewBuilder<T> {
        this.titleText = titleText
        return this
    }

    /**
     * 设置 PickerView 标题的文本颜色
     *
     * @param titleTextColor
     * @return
     */
    fun setTitleTextColor(titleTextColor: Int): PickerViewBuilder<T> {
        this.titleTextColor = titleTextColor
        return this
    }

    /**
     * 设置 PickerView 标题的文本大小
     *
     * @param titleTextSize
     * @return
     */
    fun setTitleTextSize(titleTextSize: Float): PickerViewBuilder<T> {
        this.titleTextSize = titleTextSize
        return this
    }

    /**
     * 设置 PickerView 确认按钮的文本
     *
     * @param confirmText
     * @return
     */
    fun setConfirmText(@StringRes confirmText: Int): PickerViewBuilder<T> {
        // The resource is resolved now with the builder's context. This shares the field with the
        // String overload, so the last call wins.
        this.confirmText = context.getString(confirmText)
        return this
    }

    /**
     * 设置 PickerView 确认按钮的文本
     *
     * @param confirmText
     * @return
     */
    fun setConfirmText(confirmText: String): PickerViewBuilder<T> {
        this.confirmText = confirmText
        return this
    }

    /**
     * 设置 TopBar 按钮文本颜色
     *
     * @param topBarBtnColor
     * @return
     */
    fun setTopBarBtnTextColor(@ColorInt topBarBtnColor: Int): PickerViewBuilder<T> {
        this.topBarBtnTextColor = topBarBtnColor
        return this
    }

    /**
     * 设置 TopBar 按钮文本大小
     *
     * @param topBarBtnTextSize
     * @return
     */
    fun setTopBarBtnTextSize(topBarBtnTextSize: Float): PickerViewBuilder<T> {
        this.topBarBtnTextSize = topBarBtnTextSize
        return this
    }

    /**
     * 设置 Picker 中的选中的 Item 改变监听
     *
     * @param onItemSelectedListener
     * @return
     */
    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener<T>): PickerViewBuilder<T> {
        this.onItemSelectedListener = onItemSelectedListener
        return this
    }

    /**
     * 设置 Item 的文本大小
     *
     * @param itemTextSize
     * @return
     */
    fun setItemTextSize(itemTextSize: Float): PickerViewBuilder<T> {
        this.itemTextSize = itemTextSize
        return this
    }

    /**
     * 设置 Item 行间距倍数
     *
     * @param lineSpacingMultiplier
     * @return
     */
    fun setLineSpacingMultiplier(lineSpacingMultiplier: Float): PickerViewBuilder<T> {
        this.lineSpacingMultiplier = lineSpacingMultiplier
        return this
    }


    /**
     * 创建 Picker 视图
     *
     * @return
     */
    fun build(): PickerView<T> {
        // Passes this builder itself, not a copy of its fields.
        return PickerView<T>(this)
    }

}
