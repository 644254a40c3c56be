/*
 * Gson data classes for a JSON response envelope. The outer object carries a request id and a
 * timestamp and wraps a Content block, which pairs a message and a success flag with an optional
 * Result. Result holds the record's fields and a nested Labels group.
 */
package com.telbelix.model.entity

import com.google.gson.annotations.SerializedName

data class DetailDealerRespone(
        @SerializedName("Content") val content: Content,
        @SerializedName("RequestId") val requestId: String,
        @SerializedName("Timestamp") val timestamp: String
) {
    /**
     * Result is the only nullable field in Content, so callers must check it before use.
     */
    data class Content(
            @SerializedName("message") val message: String,
            @SerializedName("result") val result: Result?,
            @SerializedName("succeed") val succeed: Boolean
    )
    {
        /**
         * Only annotation, chineseName and englishName are declared nullable. The Kotlin types
         * must match the JSON value types, for example score as Double and star and status as Int.
         */
        data class Result(
                @SerializedName("annotation") val annotation: String?,
                @SerializedName("chineseName") val chineseName: String?,
                @SerializedName("code") val code: String,
                @SerializedName("color") val color: String,
                @SerializedName("company") val company: String,
                @SerializedName("countryCode") val countryCode: String,
                @SerializedName("distag") val distag: Boolean,
                @SerializedName("englishName") val englishName: String?,
                @SerializedName("epc") val epc: String,
                @SerializedName("flag") val flag: String,
                @SerializedName("hico") val hico: String,
                @SerializedName("ico") val ico: String,
                @SerializedName("labels") val labels: Labels,
                @SerializedName("logo") val logo: String,
                @SerializedName("priority") val priority: String,
                @SerializedName("score") val score: Double,
                @SerializedName("star") val star: Int,
                @SerializedName("status") val status: Int,
                @SerializedName("survey") val survey: String,
                @SerializedName("top") val top: String,
                @SerializedName("ultimate") val ultimate: String
        ) {
            /**
             * The JSON keys "100" through "111" (twelve keys) start with a digit, so they map to
             * properties named with an x prefix. A new key needs its own property here.
             */
            data class Labels(
                    @SerializedName("100") val x100: List<String>,
                    @SerializedName("101") val x101: List<String>,
                    @SerializedName("102") val x102: List<String>,
                    @SerializedName("103") val x103: List<String>,
                    @SerializedName("104") val x104: List<String>,
                    @SerializedName("105") val x105: List<String>,
                    @SerializedName("106") val x106: List<String>,
                    @SerializedName("107") val x107: List<String>,
                    @SerializedName("108") val x108: List<String>,
                    @SerializedName("109") val x109: List<String>,
                    @SerializedName("110") val x110: List<String>,
                    @SerializedName("111") val x111: List<String>
            )
        }
    }
}
