/*
 * Fills a spinner or list with DateFormatItem entries, showing each one as the current date and
 * time rendered in its pattern. Both the closed view and the drop-down rows first get
 * ArrayAdapter's inflated or reused row, then getText overwrites its text. getText builds a new
 * SimpleDateFormat on every bind, so the sample shows the time of binding. Because the locale is
 * fixed to English, names of months and days stay in English on any device, and a pattern that
 * SimpleDateFormat rejects throws while the row is bound.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.DateFormatItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each row shows today's date in its format. The row layout must be a TextView.
 */
public class DateFormatAdapter extends ArrayAdapter<DateFormatItem> {

    public DateFormatAdapter(Context context, int rowLayout, List<DateFormatItem> items) {
        super(context, rowLayout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getText(position));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getDropDownView(position, convertView, parent);
        row.setText(getText(position));
        return row;
    }

    private String getText(int position) {
        return new SimpleDateFormat(getItem(position).getDateFormat(), Locale.ENGLISH).format(new Date());
    }
}
