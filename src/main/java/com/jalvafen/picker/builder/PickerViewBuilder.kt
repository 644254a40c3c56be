/*
 * Collects picker settings through chained setters that each return this same builder, then hands
 * the whole builder to PickerView on build, which gives the view access to these internal fields.
 * Settings that are never set stay null, while the list data starts empty. Setters can be called
 * in any order before build.
 */
package com.jalvafen.picker.builder

import android.content.Context

import com.jalvafen.picker.listener.OnItemSelectedListener
import com.jalvafen.picker.view.PickerView

class PickerViewBuilder<T>(val context: Context) {
    internal var listData = ArrayList<T>()
    internal var titleText: String? = null
    internal var titleTextSize: Float? = null
    internal var titleTextColor: Int? = null
    internal var confirmText: String? = null
    internal var topBarBtnTextSize: Float? = null
    internal var topBarBtnTextColor: Int? = null
    internal var itemTextSize: Float? = null
    internal var lineSpacingMultiplier: Float? = null

    internal var onItemSelectedListener: OnItemSelectedListener<T>? = null

    /**
     * Appends rather than replaces, so calling it with two items and then one item leaves three in
     * the list.
     */
    fun setListData(listData: List<T>): PickerViewBuilder<T> {
        this.listData.addAll(listData)
        return this
    }

    /**
     * Resolves the string resource id through the context at this call and stores the resulting
     * text.
     */
    fun setTitleText(titleText: Int): PickerViewBuilder<T> {
        this.titleText = context.getString(titleText)
        return this
    }

    fun setTitleText(titleText: String): PickerViewBuilder<T> {
        this.titleText = titleText
        return this
    }

    fun setTitleTextColor(titleTextColor: Int): PickerViewBuilder<T> {
        this.titleTextColor = titleTextColor
        return this
    }

    fun setTitleTextSize(titleTextSize: Float): PickerViewBuilder<T> {
        this.titleTextSize = titleTextSize
        return this
    }

    /**
     * Like the title overload, the resource is looked up immediately through the context.
     */
    fun setConfirmText(confirmText: Int): PickerViewBuilder<T> {
        this.confirmText = context.getString(confirmText)
        return this
    }

    fun setConfirmText(confirmText: String): PickerViewBuilder<T> {
        this.confirmText = confirmText
        return this
    }

    fun setTopBarBtnTextColor(topBarBtnColor: Int): PickerViewBuilder<T> {
        this.topBarBtnTextColor = topBarBtnColor
        return this
    }

    fun setTopBarBtnTextSize(topBarBtnTextSize: Float): PickerViewBuilder<T> {
        this.topBarBtnTextSize = topBarBtnTextSize
        return this
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener<T>): PickerViewBuilder<T> {
        this.onItemSelectedListener = onItemSelectedListener
        return this
    }

    fun setItemTextSize(itemTextSize: Float): PickerViewBuilder<T> {
        this.itemTextSize = itemTextSize
        return this
    }

    fun setLineSpacingMultiplier(lineSpacingMultiplier: Float): PickerViewBuilder<T> {
        this.lineSpacingMultiplier = lineSpacingMultiplier
        return this
    }

    /**
     * Passes this builder itself rather than copied values, and each call creates a new view.
     */
    fun build(): PickerView<T> {
        return PickerView(this)
    }
}
