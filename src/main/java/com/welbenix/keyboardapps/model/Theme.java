package com.welbenix.keyboardapps.model;

/**
 * A keyboard background theme: its picture, its stored name and whether it is the selected one.
 */
public class Theme
{
    private int drawableId;

    private String name;

    private boolean selected;

    public int getDrawableId()
    {
        return drawableId;
    }

    public void setDrawableId(int drawableId)
    {
        this.drawableId = drawableId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
