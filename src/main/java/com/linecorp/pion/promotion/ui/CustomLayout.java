package com.linecorp.pion.promotion.ui;

/**
 * A layout that draws a border and clips its children to rounded corners.
 */

public interface CustomLayout {

    void setBorder(String color, int size);

    void setCornerRadius(int radius);
}
