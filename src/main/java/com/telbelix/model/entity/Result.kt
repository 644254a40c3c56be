/*
 * Carries one result record: mostly nullable strings, an optional Vrm, an image list, a level and
 * paired baidu and google map fields; images, level and the eight map fields cannot be null.
 */
package com.telbelix.model.entity

/**
 * equals and hashCode cover every constructor property, including the mutable images list, so
 * changing that list changes the hash.
 */
data class Result(
    val city: String?,
    val code: String?,
    val company: String?,
    val content: String?,
    val country: String?,
    val cover: String?,
    val date: String?,
    val evaluate: String?,
    val ico: String?,
    val images: ArrayList<String>,
    val level: Int,
    val share: String?,
    val sid: String?,
    val summary: String?,
    val surveyor: String?,
    val title: String?,
    val vcover: String?,
    val vurl: String?,
    val vrm: Vrm?,
    val seal: String?,
    val flag: String?,
    val baiduAddr: String,
    val googleAddr: String,
    val baiduImg: String,
    val googleImg: String,
    val baiduZoom: String,
    val googleZoom: String,
    val baiduMap: String,
    val googleMap: String
) {
    // Lists only a subset of the fields
    override fun toString(): String {
        // Null fields print as the word null through the string templates.
        return "Result(city=$city, code=$code, company=$company, content=$content,country=$country, " +
                "cover=$cover, date=$date, evaluate=$evaluate, ico=$ico, images=$images, level=$level, " +
                "share=$share, sid=$sid, summary=$summary, surveyor=$surveyor, title=$title, vcover=$vcover," +
                "baiduAddr=$baiduAddr, googleAddr=$googleAddr, baiduImg=$baiduImg, googleImg=$googleImg,"
    }
}
