/*
 * Recycler adapter for a list of rental work days, where each row holds a work date plus optional
 * morning and afternoon shifts chosen through pickers. Rows are DayRentDate objects in the base
 * adapter's item list. The view holder reads and writes them directly by position and calls the
 * adapter's OnChangeListener after each add, delete, clear or pick so the host can react. The host
 * sets orderType, rentDays, allowPastDate and userOrderAllowed through setters; the holder reads
 * them at bind and click time. Only the last row can add a following day or be deleted, and only a
 * lone first row can change its date.
 */
package com.syririo.linahu.alidriver.module.order.makeup.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseRecyclerAdapter;
import com.syririo.linahu.alidriver.base.view.RecyclerItemDelegate;
import com.syririo.linahu.alidriver.bean.DayRentDate;
import com.syririo.linahu.alidriver.util.AppHelper2;
import com.syririo.linahu.alidriver.util.PickerStyler;
import com.syririo.linahu.alidriver.util.TimeUtils;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayRentDateAdapter extends BaseRecyclerAdapter {
    /**
     * When true, hides the first row's arrow and keeps the date picker from opening.
     */
    private boolean readOnly = false;
    private OnChangeListener changeListener;
    private boolean extraFlag = false;
    /**
     * The value 1 makes addDate refuse to append a day and show a toast instead.
     */
    private int orderType = 0;

    /**
     * Sets the length of the date picker's window: the range ends rentDays - 1 days after the
     * start day, so a value of 1 allows only the start day itself.
     */
    private int rentDays;
    /**
     * When true, the date picker starts at 1971-01-01, same-day time slots are not trimmed, and
     * the morning cutoff check is skipped.
     */
    private boolean allowPastDate;
    /**
     * Defaults to false, so addDate refuses to append days until the host sets this to true.
     */
    private boolean userOrderAllowed;

    public void setDates(List<DayRentDate> dates) { setItems(dates); }

    /**
     * Returns the list from getItems, which the holders add to and edit in place.
     */
    public List<DayRentDate> getDates() { return getItems(); }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    @Override
    protected RecyclerItemDelegate onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public void setAllowPastDate(boolean allowPastDate) {
        this.allowPastDate = allowPastDate;
    }

    public void setUserOrderAllowed(boolean userOrderAllowed) {
        this.userOrderAllowed = userOrderAllowed;
    }

    /**
     * Each holder keeps a reference to this adapter so it can read the flags, the items and the
     * change listener.
     */
    protected DayRentDateAdapterViewHolder createViewHolder(ViewGroup root) {
        return new DayRentDateAdapterViewHolder(root, this);
    }

    /**
     * A single row whose bindItem sets new click listeners and rebuilds the date picker on every
     * bind. The lambdas capture the bound position, so picks and clears write into the item at
     * that position.
     */
    public static final class DayRentDateAdapterViewHolder extends RecyclerItemDelegate<DayRentDate> {

        @BindView(R.id.ivAdd)
        ImageView ivAdd;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.cl_date)
        ConstraintLayout cl_date;
        @BindView(R.id.cl_am)
        ConstraintLayout cl_am;
        @BindView(R.id.cl_pm)
        ConstraintLayout cl_pm;
        @BindView(R.id.etDate)
        EditText etDate;
        @BindView(R.id.ivRight)
        ImageView ivRight;
        @BindView(R.id.etAmTime)
        EditText etAmTime;
        @BindView(R.id.etPmTime)
        EditText etPmTime;
        @BindView(R.id.ivRight2)
        ImageView ivRight2;
        @BindView(R.id.ivRight3)
        ImageView ivRight3;
        @BindView(R.id.ivDelete2)
        ImageView ivDelete2;
        @BindView(R.id.ivDelete3)
        ImageView ivDelete3;

        /**
         * The time pickers and their option lists are rebuilt on each click, and the lists are
         * kept so the pick callbacks can map the chosen index back to a slot string.
         */
        SinglePicker pmTimePicker;
        SinglePicker amTimePicker;
        DayRentDateAdapter adapter;
        List<String> amTimes;
        List<String> pmTimes;
        DatePicker datePicker;
        Activity activity;

        public DayRentDateAdapterViewHolder(ViewGroup parent, DayRentDateAdapter adapter) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        public void bindItem(DayRentDate date, int position) {
            // A null work date leaves whatever text etDate already holds, while missing shift
            // times below are blanked explicitly.
            if (date.getWorkDate() != null) {
                etDate.setText(date.getWorkDate());
            }
            // The morning text is shown when the end time is set and the afternoon text when the
            // begin time is set; both appear as begin and end joined by a hyphen.
            if (date.getAmEndTime() != null) {
                etAmTime.setText(date.getAmBeginTime() + "-" + date.getAmEndTime());
            } else {
                etAmTime.setText("");
            }
            if (date.getPmBeginTime() != null) {
                etPmTime.setText(date.getPmBeginTime() + "-" + date.getPmEndTime());
            } else {
                etPmTime.setText("");
            }
            if (position == adapter.getItems().size() - 1) {
                //加号在最后一个item显示
                ivAdd.setVisibility(View.VISIBLE);
            } else {
                ivAdd.setVisibility(View.GONE);
            }
            if (position == 0 && !adapter.readOnly) {
                //右箭头在第一个item显示
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.GONE);
            }

            // With two rows, only the row at position 1 gets the delete icon, and a single row
            // never shows it.
            if (position == adapter.getItems().size() - 1 && adapter.getItems().size() > 1) {
                //第一个item不显示删除键
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }

            // Only the last row's clear icons are set from its current text here; other rows keep
            // their previous visibility until a text watcher fires.
            if (position == adapter.getItems().size() - 1) {
                if (etAmTime.getText().toString().trim().isEmpty()) {
                    ivDelete2.setVisibility(View.GONE);
                } else {
                    ivDelete2.setVisibility(View.VISIBLE);
                }

                if (etPmTime.getText().toString().trim().isEmpty()) {
                    ivDelete3.setVisibility(View.GONE);
                } else {
                    ivDelete3.setVisibility(View.VISIBLE);
                }
            }


            ivAdd.setOnClickListener(view -> addDate(position, view));
            ivDelete.setOnClickListener(view -> deleteDate(position, view));
            // The activity must be resolved before showWorkDatePicker, because the DatePicker is
            // built with it.
            activity = (Activity) getContext();
            showWorkDatePicker(position);
            etDate.setOnClickListener(view -> onDateClick(position, view));
            etAmTime.setOnClickListener(view -> onAmTimeClick(position, view));
            etPmTime.setOnClickListener(view -> onPmTimeClick(position, view));
            // Swaps between the arrow and the clear icon whenever the morning text is later filled
            // or emptied, for example by a pick or by clearAmTime.
            etAmTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!editable.toString().isEmpty()) {
                        ivRight2.setVisibility(View.GONE);
                        ivDelete2.setVisibility(View.VISIBLE);
                    } else {
                        ivRight2.setVisibility(View.VISIBLE);
                        ivDelete2.setVisibility(View.GONE);
                    }

                }
            });
            // Does the same icon swap for the afternoon field.
            etPmTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!editable.toString().isEmpty()) {
                        ivRight3.setVisibility(View.GONE);
                        ivDelete3.setVisibility(View.VISIBLE);
                    } else {
                        ivRight3.setVisibility(View.VISIBLE);
                        ivDelete3.setVisibility(View.GONE);
                    }

                }
            });
            ivDelete2.setOnClickListener(view -> clearAmTime(position, view));
            ivDelete3.setOnClickListener(view -> clearPmTime(position, view));
        }


        /**
         * Appends a row dated the day after this row's date, but only after a chain of checks that
         * each show a toast and return: order type 1, user orders not allowed, no date yet, then
         * incomplete shifts.
         */
        private void addDate(int position, View view) {
            if (adapter.orderType == 1) {
                ToastUtils.showShort(getContext().getString(R.string.sign_order_day_limit));
                return;
            }
            if(!adapter.userOrderAllowed){
                ToastUtils.showShort(getContext().getString(R.string.no_user_order_day_limit));
                return;
            }
            if (etDate.getText().toString().trim().isEmpty()) {
                ToastUtil.show("请先选择作业日期");
                return;
            }
            // The first row needs only an afternoon shift, while any later row needs both shifts
            // before another day can follow.
            if (position == 0) {
                if (etPmTime.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("下午不作业无法再租一天!");
                    return;
                }
            } else {
                if (etAmTime.getText().toString().trim().isEmpty() || etPmTime.getText().toString().trim().isEmpty()) {
                    ToastUtil.show("再租一天时上午和下午必须都作业！");
                    return;
                }
            }
            // These icons are hidden because this row stops being last, and bindItem re-evaluates
            // them only for the new last row.
            ivDelete2.setVisibility(View.GONE);
            ivDelete3.setVisibility(View.GONE);
            // The next day is computed from etDate's trimmed text using the pattern yyyy-MM-dd.
            adapter.getItems().add(new DayRentDate(TimeUtils.getNextDay(etDate.getText().toString().trim(), "yyyy-MM-dd")));
            // A full refresh is needed so the previous last row loses its add and delete icons.
            adapter.notifyDataSetChanged();
            adapter.changeListener.onChanged();
        }


        /**
         * Can only be reached from the last row's delete icon, so no later rows shift when it is
         * removed.
         */
        private void deleteDate(int position, View view) {
            adapter.removeItem(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
            // The full refresh after the item notifications rebinds every row, so the new last row
            // gets its add icon back.
            adapter.notifyDataSetChanged();
            adapter.changeListener.onChanged();
        }

        private void onDateClick(int position, View view) {
            // Once a second row exists, no row's date can be changed.
            if (position == 0 && adapter.getItems().size() == 1 && !adapter.readOnly) {
                datePicker.show();
            } else {
                return;
            }
        }

        private void onAmTimeClick(int position, View view) {
            if (etDate.getText().toString().trim().isEmpty()) {
                ToastUtil.show("请先选择作业日期");
                return;
            }
            // Without allowPastDate, a morning shift for today is refused from 11:30 onwards,
            // meaning hour 12 or later, or hour 11 with the minute at 30 or more. For example,
            // 11:29 opens the picker and 11:30 shows the toast.
            if (!adapter.allowPastDate &&
                    TimeUtils.isSameDay(TimeUtils.parseDateQuietly(etDate.getText().toString(), "yyyy-MM-dd"), Calendar.getInstance().getTime())
                    && (TimeUtils.getHourOf(Calendar.getInstance()) >= 12 || (TimeUtils.getHourOf(Calendar.getInstance()) == 11 && TimeUtils.getMinuteOf(Calendar.getInstance()) >= 30))) {
                ToastUtil.show("上午时间已无法选择！");
            } else {
                // The picker is rebuilt on each click, so its slot list reflects the time of that
                // click.
                showAmTimePicker(position);
                amTimePicker.show();
            }
        }

        private void onPmTimeClick(int position, View view) {
            if (etDate.getText().toString().trim().isEmpty()) {
                ToastUtil.show("请先选择作业日期");
                return;
            }
            // The afternoon has no cutoff check; showPmTimePicker switches to the remaining-slot
            // list when the date is today.
            showPmTimePicker(position);
            pmTimePicker.show();
        }

        private void clearAmTime(int position, View view) {
            // Clearing the text makes the morning watcher bring back the arrow, and both stored
            // times become null.
            etAmTime.setText("");
            ((DayRentDate) adapter.getItems().get(position)).setAmBeginTime(null);
            ((DayRentDate) adapter.getItems().get(position)).setAmEndTime(null);
            adapter.changeListener.onChanged();
        }

        private void clearPmTime(int position, View view) {
            etPmTime.setText("");
            ((DayRentDate) adapter.getItems().get(position)).setPmBeginTime(null);
            ((DayRentDate) adapter.getItems().get(position)).setPmEndTime(null);
            adapter.changeListener.onChanged();
        }

        /**
         * Builds this row's date picker. The earliest day is today, or tomorrow when the time is
         * past 23:30, and the latest day is rentDays - 1 days after that. For example, at 23:45
         * with rentDays 3, the range runs from tomorrow to three days from today; at exactly 23:30
         * the range still starts today.
         */
        public void showWorkDatePicker(int position) {
            datePicker = new DatePicker(activity);
            datePicker.setAnimationStyle(R.style.dialogstyle);
            datePicker.setUseWeight(true);
            datePicker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(getContext(), 10.0F));
            Calendar calendar = Calendar.getInstance();
            int hour = TimeUtils.getHourOf(calendar);
            int minute = TimeUtils.getMinuteOf(calendar);
            if (hour == 23 && minute > 30)
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (!adapter.allowPastDate) {
                datePicker.setRangeStart(TimeUtils.getYearOf(calendar), TimeUtils.getMonthOf(calendar) + 1, TimeUtils.getDayOf(calendar));
            } else {
                datePicker.setRangeStart(1971, 1, 1);
            }

            // The start values are captured before the add below changes the calendar. Even with
            // allowPastDate, the wheel opens on this start day and cannot go past the rent window.
            int startYear = TimeUtils.getYearOf(calendar);
            int startMonth = TimeUtils.getMonthOf(calendar) + 1;
            int startDay = TimeUtils.getDayOf(calendar);

            calendar.add(Calendar.DAY_OF_MONTH, adapter.rentDays - 1);
            datePicker.setRangeEnd(TimeUtils.getYearOf(calendar), TimeUtils.getMonthOf(calendar) + 1, TimeUtils.getDayOf(calendar));
            datePicker.setSelectedItem(startYear, startMonth, startDay);
            datePicker.setResetWhileWheel(false);
            PickerStyler.applyPickerStyle(datePicker, getContext());
            // Choosing a date writes year-month-day without zero padding to both the text and the
            // item. It also wipes both shifts, since the slot lists depend on the date.
            datePicker.setOnDatePickListener((year, month, day) -> {
                etDate.setText(year + "-" + month + "-" + day);
                ((DayRentDate) adapter.getItems().get(position)).setWorkDate(year + "-" + month + "-" + day);
                etAmTime.setText("");
                etPmTime.setText("");
                ((DayRentDate) adapter.getItems().get(position)).setAmBeginTime(null);
                ((DayRentDate) adapter.getItems().get(position)).setAmEndTime(null);
                ((DayRentDate) adapter.getItems().get(position)).setPmBeginTime(null);
                ((DayRentDate) adapter.getItems().get(position)).setPmEndTime(null);
                adapter.changeListener.onChanged();
            });
        }

        /**
         * For today without allowPastDate, the slots come from buildRemainingSlots; otherwise they
         * come from buildShiftStartSlots. true is passed here and false in the afternoon picker.
         */
        public void showAmTimePicker(int position) {
            Date date = TimeUtils.parseDateQuietly(etDate.getText().toString().trim(), "yyyy-MM-dd");
            if (!adapter.allowPastDate && TimeUtils.isSameDay(date, Calendar.getInstance().getTime())) {
                amTimes = AppHelper2.buildRemainingSlots(true);
            } else {
                amTimes = AppHelper2.buildShiftStartSlots(true);
            }
            amTimePicker = new SinglePicker<>(activity, amTimes);
            PickerStyler.applyPickerStyle(amTimePicker, getContext());
            // A pick stores the start time and an end time from addFourHours, but the field shows
            // only the start until bindItem shows begin and end together.
            amTimePicker.setOnItemPickListener((index, item) -> {
                String start = amTimes.get(index);
                etAmTime.setText(start);
                ((DayRentDate) adapter.getItems().get(position)).setAmBeginTime(start);
                ((DayRentDate) adapter.getItems().get(position)).setAmEndTime(AppHelper2.addFourHours(start));
                adapter.changeListener.onChanged();
            });
        }

        /**
         * Same as showAmTimePicker, but for the afternoon: it passes false to the slot builders
         * and writes the afternoon fields.
         */
        public void showPmTimePicker(int position) {
            Date date = TimeUtils.parseDateQuietly(etDate.getText().toString().trim(), "yyyy-MM-dd");
            if (!adapter.allowPastDate && TimeUtils.isSameDay(date, Calendar.getInstance().getTime())) {
                pmTimes = AppHelper2.buildRemainingSlots(false);
            } else {
                pmTimes = AppHelper2.buildShiftStartSlots(false);
            }
            pmTimePicker = new SinglePicker<>(activity, pmTimes);
            PickerStyler.applyPickerStyle(pmTimePicker, getContext());
            pmTimePicker.setOnItemPickListener((index, item) -> {
                String start = pmTimes.get(index);
                etPmTime.setText(start);
                ((DayRentDate) adapter.getItems().get(position)).setPmBeginTime(start);
                ((DayRentDate) adapter.getItems().get(position)).setPmEndTime(AppHelper2.addFourHours(start));
                adapter.changeListener.onChanged();
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_day_rent_date;
        }

    }

    /**
     * The holder calls this without a null check on each add, delete, clear or pick, so
     * setChangeListener must be called before rows can be edited.
     */
    public interface OnChangeListener {
        void onChanged();
    }
}
