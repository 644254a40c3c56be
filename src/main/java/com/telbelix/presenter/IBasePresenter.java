/*
 * Declares a single teardown hook for presenters.
 */
package com.telbelix.presenter;

public interface IBasePresenter {
    void destroy();
}
