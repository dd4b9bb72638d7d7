package com.bradenia.killdebug.boss.api2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bradenia.killdebug.baselib.BaseActivityPre;
import com.bradenia.killdebug.baselib.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the start or the end of a date range in a date dialog. It keeps its own start and end,
 * writes a taken date into the given TextView, refuses an end before the start (or a start after
 * the end), and tells its listener.
 */
public class DateRangePicker {

    public interface OnDateRangeChangeListener {
        /**
         * @param changed     whether the picked date was taken (false: it was refused)
         * @param isStartTime whether the start date was picked
         */
        void onDateRangeChanged(boolean changed, boolean isStartTime);
    }

    private BaseActivityPre activity;
    private OnDateRangeChangeListener listener;
    private Date startDate;
    private Date endDate;

    public DateRangePicker(BaseActivityPre activity, OnDateRangeChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Opens at the kept start date, or at date while none is kept.
     */
    public void showStartPicker(TextView textView, Date date) {
        show(textView, startDate != null ? startDate : date, true);
    }

    /**
     * Opens at the kept end date, or at date while none is kept.
     */
    public void showEndPicker(TextView textView, Date date) {
        show(textView, endDate != null ? endDate : date, false);
    }

    private void show(final TextView textView, Date shown, final boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(shown);
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                pick(textView, year, month, dayOfMonth, isStartTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pick(TextView textView, int year, int month, int dayOfMonth, boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        Date date = calendar.getTime();
        // yyyy-MM-dd texts sort as the days do, whatever the time of day the kept dates carry
        String text = DateUtils.formatDate(date);
        boolean refused = isStartTime
                ? endDate != null && text.compareTo(DateUtils.formatDate(endDate)) > 0
                : startDate != null && text.compareTo(DateUtils.formatDate(startDate)) < 0;
        if (refused) {
            activity.showToast("结束日期不能早于开始日期");
            listener.onDateRangeChanged(false, isStartTime);
            return;
        }
        if (isStartTime) {
            startDate = date;
        } else {
            endDate = date;
        }
        textView.setText(text);
        listener.onDateRangeChanged(true, isStartTime);
    }
}
