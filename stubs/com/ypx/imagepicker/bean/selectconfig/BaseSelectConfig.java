package com.ypx.imagepicker.bean.selectconfig;

/**
 * Stand-in for the image picker's selection settings: how many images may be picked, and in how
 * many columns they show.
 */
public class BaseSelectConfig {
    private int maxCount = 9;
    private int columnCount = 4;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
