package bribevan.android.watchface.base.utils;

/**
 * Holds a throttle delay, the listener told when a value stopped changing, and the id it is
 * told with.
 */
public class ValueChangeThrottler {

    public interface OnValueChangedFinishedListener {
        void onValueChangedFinished(int id);
    }

    private final long mDelayMs;
    private final OnValueChangedFinishedListener mListener;
    private final int mId;

    public ValueChangeThrottler(long delayMs, OnValueChangedFinishedListener listener, int id) {
        mDelayMs = delayMs;
        mListener = listener;
        mId = id;
    }
}
