package com.brasato.app.adapters;

/**
 * A row of ElementsAdapter: the name is shown, and both name and id are handed to the click
 * listener.
 */
public interface ListElement {
    String getName();

    String getId();
}
