package com.brasato.app.adapters;

/**
 * A row known only by its name, such as a location; the name serves as its id too.
 */
public class NameListElement implements ListElement {

    private String name;

    public NameListElement(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return name;
    }
}
