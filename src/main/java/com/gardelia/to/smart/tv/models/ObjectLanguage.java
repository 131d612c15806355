package com.gardelia.to.smart.tv.models;

/** One language of the pickers: its shown name, its locale code and its flag drawable. */
public class ObjectLanguage {
    private final String name;
    private final String key;
    private final int flag;
    private boolean selected;

    public ObjectLanguage(String name, String key, int flag) {
        this.name = name;
        this.key = key;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getFlag() {
        return flag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
