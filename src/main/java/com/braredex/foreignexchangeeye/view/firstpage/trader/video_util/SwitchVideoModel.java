/*
 * An empty serializable type that declares no fields or methods.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.video_util;

import java.io.Serializable;

public class SwitchVideoModel implements Serializable {
}
