/*
 * Reuses the parent's price and volume fields and its Parcelable handling unchanged, as a separate
 * type.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

public class ZhuTuiTimeShareTrendaPackage extends TimeShareTrendaPackage {
    //继承分时
}
