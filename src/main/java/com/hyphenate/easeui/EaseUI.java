/*
 * A lazily created, synchronized singleton that holds one shared EaseAvatarOptions instance for
 * avatar display.
 */
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseAvatarOptions;

/**
 * EaseUI 的全局设置：目前只有头像的显示方式（形状、边框、圆角），各列表据此设置 EaseImageView。
 */
public class EaseUI {

    private static EaseUI instance;

    /**
     * Created together with the instance; every caller gets this same object back.
     */
    private final EaseAvatarOptions avatarOptions = new EaseAvatarOptions();

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public EaseAvatarOptions getAvatarOptions() {
        return avatarOptions;
    }
}
