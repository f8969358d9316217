/*
 * Supplies one row per Theme from the caller's list, without copying it, so changes to a Theme's
 * selected flag show on the next getView. Each row's picture is loaded by resource id through the
 * image loader, and its selection mark is set.
 */
package com.welbenix.keyboardapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.keyboardlite.english.dvorak.free.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welbenix.keyboardapps.model.Theme;

import java.util.List;

/**
 * Rows of the theme list: each shows its theme's picture, loaded through the image loader that
 * ThemesActivity.initImageLoader sets up, and a mark when the theme is selected.
 */
public class ThemeAdapter extends BaseAdapter
{
    private final List<Theme> themes;

    private final LayoutInflater inflater;

    public ThemeAdapter(List<Theme> themes, Context context)
    {
        this.themes = themes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return themes.size();
    }

    @Override
    public Theme getItem(int position)
    {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused, and both its picture and mark are set again below, so nothing
        // of its former theme remains.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.theme_row, parent, false);
        Theme theme = themes.get(position);

        ImageLoader.getInstance().displayImage("drawable://" + theme.getDrawableId(), (ImageView) row.findViewById(R.id.iv_theme));
        // INVISIBLE rather than GONE keeps marked and unmarked rows the same size.
        row.findViewById(R.id.iv_selected).setVisibility(theme.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
