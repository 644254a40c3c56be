/*
 * Declares a Dagger component built on AppComponent and MagazineDetailModule whose single method
 * injects a MagazineDetailActivity.
 */
package com.telbelix.di.components;

import com.telbelix.di.modules.MagazineDetailModule;
import com.telbelix.view.activity.magazine.MagazineDetailActivity;

import dagger.Component;

@Component(dependencies = {AppComponent.class}, modules = {MagazineDetailModule.class})
public interface MagazineDetailComponent {
    void inject(MagazineDetailActivity magazineDetailActivity);
}
