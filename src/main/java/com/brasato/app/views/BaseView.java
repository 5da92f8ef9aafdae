package com.brasato.app.views;

/**
 * What every screen offers its presenter: a loading state, error messages and logout.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String text);

    void showError(int textId);

    boolean isAttached();

    void logout();
}
