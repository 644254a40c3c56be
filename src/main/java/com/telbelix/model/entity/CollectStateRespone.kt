/*
 * Gson maps a JSON reply's capitalized top-level keys and its nested lowercase-keyed object onto
 * these immutable classes.
 */
package com.telbelix.model.entity

import com.google.gson.annotations.SerializedName

data class CollectStateRespone(
    @SerializedName("Content")
    val content: Content,
    @SerializedName("RequestId")
    val requestId: String,
    @SerializedName("Timestamp")
    val timestamp: String
) {
    /**
     * Inside this class, this shadows the package-level Content, so the content field gets this
     * Boolean-result type.
     */
    data class Content(
        @SerializedName("message")
        val message: String,
        @SerializedName("result")
        val result: Boolean,
        @SerializedName("succeed")
        val succeed: Boolean
    )
}
