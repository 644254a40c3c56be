package com.libs.view.optional.anaother;

/**
 * Kind of symbol a chart shows; NONE while no symbol is loaded.
 */
public enum StockType {
    NONE,
    /** Main Shanghai/Shenzhen index. */
    INDEX,
    FUND,
    STOCK,
    /** Hong Kong stock. */
    STOCKH,
    /** Forex, futures and everything else. */
    OTHERS
}
