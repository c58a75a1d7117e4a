/*
 * Callbacks an activity implements to receive product-suggestion events from React JS.
 */
package com.braretia.presentation.module;

public interface OnProductSuggestListListener extends ReactEventsListener {

    void templateCartClicked(int width, String cartText);

    void share(String url, String name);

}
