/*
 * Contract for turning a failure into feedback on a screen.
 */
package com.brasato.app.presenters;

import com.brasato.app.views.BaseView;

public interface ErrorHandler {
	 void handleError(BaseView view, Throwable e);
	 boolean isInternetConnected();
}
