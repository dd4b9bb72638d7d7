/*
 * Drives the task form's selection dialogs and remembers the form's current task type, service
 * range, label and service date between dialogs. A list picker shows the names of the given items;
 * on a tap it stores the tapped item and writes its name to the TextView. The select methods set a
 * stored choice from an id without any dialog. The date picker formats through DateUtils, while
 * the time pickers only write HH:mm text and store nothing, so the form reads times back from its
 * TextViews.
 */
package com.bradenia.killdebug.baselib.helper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bradenia.killdebug.baselib.bean.PestRiskOption;
import com.bradenia.killdebug.baselib.bean.SelectItem;
import com.bradenia.killdebug.baselib.util.DateUtils;

import java.util.Calendar;
import java.util.List;

/**
 * The task form's pickers: task type, service range, task label and pest-risk option from a list,
 * the service date and the start and end times. Each writes its choice into the TextView it is
 * given and keeps it (the service date as yyyy-MM-dd).
 */
public class PickerHelper {
    /**
     * Every dialog is built and shown on this activity at call time, so the activity must still be
     * running when a picker opens.
     */
    private Activity activity;

    /**
     * Holds the last choice from a picker or a select method; stays null until one is made, or
     * becomes null when find matched nothing.
     */
    private SelectItem taskType;
    private SelectItem range;
    private SelectItem label;
    /**
     * Set by the date picker or by setServiceDate; stays null until either runs.
     */
    private String serviceDate;

    public PickerHelper(Activity activity) {
        this.activity = activity;
    }

    public SelectItem getTaskType() {
        return taskType;
    }

    public void setTaskType(SelectItem taskType) {
        this.taskType = taskType;
    }

    public SelectItem getRange() {
        return range;
    }

    public void setRange(SelectItem range) {
        this.range = range;
    }

    public SelectItem getLabel() {
        return label;
    }

    public void setLabel(SelectItem label) {
        this.label = label;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    /**
     * Each select method picks the item with the id from the list, or none when no item has it.
     */
    public void selectTaskType(List<SelectItem> items, String id) {
        taskType = find(items, id);
    }

    public void selectRange(List<SelectItem> items, String id) {
        range = find(items, id);
    }

    public void selectLabel(List<SelectItem> items, String id) {
        label = find(items, id);
    }

    /**
     * A linear scan that returns the first item whose id equals the given id, so with duplicate
     * ids the earlier item wins; a null list gives null.
     */
    private SelectItem find(List<SelectItem> items, String id) {
        if (items != null) {
            for (SelectItem item : items) {
                if (item.getId().equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    public void showTaskTypePicker(final List<SelectItem> items, final TextView textView) {
        showItems("任务类型", items, new ItemPicked() {
            @Override
            public void onPicked(SelectItem item) {
                // The stored item is the list's own object, not a copy.
                taskType = item;
                textView.setText(item.getName());
            }
        });
    }

    public void showRangePicker(List<SelectItem> items, final TextView textView) {
        showItems("服务范围", items, new ItemPicked() {
            @Override
            public void onPicked(SelectItem item) {
                range = item;
                textView.setText(item.getName());
            }
        });
    }

    public void showLabelPicker(List<SelectItem> items, final TextView textView) {
        showItems("任务标签", items, new ItemPicked() {
            @Override
            public void onPicked(SelectItem item) {
                label = item;
                textView.setText(item.getName());
            }
        });
    }

    /**
     * The chosen option is the only one marked selected.
     */
    public void showPestPicker(final List<PestRiskOption> options, final TextView textView) {
        // names[i] is the name of options.get(i), so the dialog's index which points back into the
        // same list.
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("虫险评估")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears every flag before setting one, on the caller's own option
                        // objects, so the caller reads the choice from its list.
                        for (PestRiskOption option : options) {
                            option.setSelected(false);
                        }
                        options.get(which).setSelected(true);
                        textView.setText(options.get(which).getName());
                    }
                })
                .show();
    }

    private interface ItemPicked {
        void onPicked(SelectItem item);
    }

    private void showItems(String title, final List<SelectItem> items, final ItemPicked picked) {
        // Uses the same index pairing as the pest picker: the tapped position which maps straight
        // to items.get(which); an empty list shows a dialog with no rows.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked.onPicked(items.get(which));
                    }
                })
                .show();
    }

    /**
     * A new task's date cannot be before today.
     */
    public void showNewDatePicker(TextView textView) {
        showDatePicker(textView, true);
    }

    public void showEditDatePicker(TextView textView) {
        showDatePicker(textView, false);
    }

    /**
     * The dialog opens on today's date; fromToday also blocks earlier days.
     */
    private void showDatePicker(final TextView textView, boolean fromToday) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months start at 0, as Calendar's do, so the picked values go in
                // unchanged; hour and minute keep the current time, which the date-only text
                // drops.
                picked.set(year, month, dayOfMonth);
                serviceDate = DateUtils.formatDate(picked.getTime());
                textView.setText(serviceDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (fromToday) {
            // Set to one second before the moment the dialog is built, so today itself stays
            // selectable while every earlier day is blocked.
            dialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        }
        dialog.show();
    }

    /**
     * Start and end share one picker; neither time is stored here, only written to its TextView.
     */
    public void showStartTimePicker(TextView textView) {
        showTimePicker(textView);
    }

    public void showEndTimePicker(TextView textView) {
        showTimePicker(textView);
    }

    /**
     * Writes the time as HH:mm.
     */
    private void showTimePicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-pads both parts in 24-hour form; for example, hour 9 and minute 5 give
                // 09:05.
                textView.setText(String.format("%02d:%02d", hourOfDay, minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }
}
