/*
 * Holds one dealer's display data as seven required strings; the data class supplies equals,
 * hashCode and copy over all of them.
 */
package com.telbelix.model.entity

data class DetailDealersLoadData(
    val dealer_href: String,
    val dealer_keyWords: String,
    val dealer_logoUrl: String,
    val dealer_name: String,
    val dealer_score: String,
    val dealer_statusColor: String,
    val dealer_statusTxt: String
) {
    /**
     * Wraps each value in single quotes, so an empty field prints as ''.
     */
    override fun toString(): String {
        return "DetailDealersLoadData(dealer_href='$dealer_href', dealer_keyWords='$dealer_keyWords', " +
                "dealer_logoUrl='$dealer_logoUrl', dealer_name='$dealer_name', dealer_score='$dealer_score', " +
                "dealer_statusColor='$dealer_statusColor', dealer_statusTxt='$dealer_statusTxt')"
    }
}
