/*
 * Lists time zone ids as two-line rows: the id on top and, below it, its current offset from GMT.
 * getView and getDropDownView share getRow, so spinner and drop-down rows match; the row layout
 * must hold android.R.id.text1 and text2.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Two-line rows (android.R.layout.simple_list_item_2): the time zone id, then its GMT offset,
 * for example "GMT+05:30".
 */
public class TimeZoneAdapter extends ArrayAdapter<String> {
    private final int mRowLayout;

    public TimeZoneAdapter(Context context, int rowLayout, List<String> timeZoneIds) {
        super(context, rowLayout, timeZoneIds);
        mRowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent);
    }

    private View getRow(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(mRowLayout, parent, false);
        }
        String id = getItem(position);
        // getOffset at the current instant includes daylight saving, so the text can change
        // through the year; dividing the milliseconds by 60000 gives whole minutes, e.g. 19800000
        // ms is 330.
        int offsetMinutes = TimeZone.getTimeZone(id).getOffset(System.currentTimeMillis()) / 60000;
        // Sign and magnitude are split so negative offsets format cleanly: -210 minutes gives "-",
        // 210/60 = 3 and 210%60 = 30, so "GMT-03:30"; Locale.ROOT keeps the digits ASCII.
        String offset = String.format(Locale.ROOT, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+",
                Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60);
        ((TextView) row.findViewById(android.R.id.text1)).setText(id);
        ((TextView) row.findViewById(android.R.id.text2)).setText(offset);
        return row;
    }
}
