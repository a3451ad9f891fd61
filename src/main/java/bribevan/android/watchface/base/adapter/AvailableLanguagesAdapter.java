/*
 * Lets a spinner or list show LocaleItem entries by name in both the closed view and the
 * drop-down. Each override lets ArrayAdapter inflate or reuse the row and fill it first, then
 * replaces the text with the item's getName result, so the item's toString is never what the user
 * sees.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.List;

/**
 * Each row shows the language's name. The row layout must be a TextView.
 */
public class AvailableLanguagesAdapter extends ArrayAdapter<LocaleItem> {

    public AvailableLanguagesAdapter(Context context, int rowLayout, List<LocaleItem> items) {
        super(context, rowLayout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getName());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getDropDownView(position, convertView, parent);
        row.setText(getItem(position).getName());
        return row;
    }
}
