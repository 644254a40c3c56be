/*
 * Holds the magazine detail view and its buy popup window, both given at construction. Dagger then
 * receives those same two objects whenever either type is injected.
 */
package com.telbelix.di.modules;

import com.telbelix.presenter.magazine.MagazineDetailContract;
import com.telbelix.view.Comm.MagazineDetailsBuyPopupWindow;

import dagger.Module;
import dagger.Provides;

@Module
public class MagazineDetailModule {

    private MagazineDetailContract.View view;
    private MagazineDetailsBuyPopupWindow magazineDetailsBuyPopupWindow;

    /**
     * Both values are stored as given, with no null check. The popup window's factory rejects a
     * null only when its get() is called.
     */
    public MagazineDetailModule(MagazineDetailContract.View view, MagazineDetailsBuyPopupWindow magazineDetailsBuyPopupWindow) {
        this.view = view;
        this.magazineDetailsBuyPopupWindow = magazineDetailsBuyPopupWindow;
    }

    @Provides
    public MagazineDetailContract.View provideView() {
        return this.view;
    }

    @Provides
    public MagazineDetailsBuyPopupWindow provideMagazineDetailsBuyPopupWindow() {
        return this.magazineDetailsBuyPopupWindow;
    }
}
