package bribevan.android.watchface.shared.model;

/**
 * A date format the user can pick; dateFormat is a SimpleDateFormat pattern.
 */
public class DateFormatItem {
    private final int mId;
    private final String mDateFormat;

    public DateFormatItem(int id, String dateFormat) {
        mId = id;
        mDateFormat = dateFormat;
    }

    public int getId() {
        return mId;
    }

    public String getDateFormat() {
        return mDateFormat;
    }
}
