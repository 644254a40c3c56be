package com.vallatec.exposure.gallerypick.inter;

import java.util.List;

/**
 * What the picture picker reports: it opened, the chosen pictures (with whether the original size
 * was asked for), a cancel, an error, and that it closed.
 */
public interface IHandlerCallBack {

    void onStart();

    void onSuccess(List<String> photoList, boolean isOriginal);

    void onCancel();

    void onFinish();

    void onError();
}
