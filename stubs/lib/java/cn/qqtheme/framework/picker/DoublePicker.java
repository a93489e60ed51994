/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.DoublePicker): two independent wheels with labels;
 * written from its callers in this project. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class DoublePicker extends WheelPicker {
    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private CharSequence firstPrefixLabel, firstSuffixLabel, secondPrefixLabel, secondSuffixLabel;
    private OnPickListener onPickListener;
    private NumberPicker firstWheel, secondWheel;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData;
        this.secondData = secondData;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.selectedFirstIndex = firstIndex;
        this.selectedSecondIndex = secondIndex;
    }

    public void setFirstLabel(CharSequence prefixLabel, CharSequence suffixLabel) {
        this.firstPrefixLabel = prefixLabel;
        this.firstSuffixLabel = suffixLabel;
    }

    public void setSecondLabel(CharSequence prefixLabel, CharSequence suffixLabel) {
        this.secondPrefixLabel = prefixLabel;
        this.secondSuffixLabel = suffixLabel;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        firstWheel = createWheel();
        setWheelItems(firstWheel, firstData, selectedFirstIndex);
        addLabelledColumn(row, firstPrefixLabel, firstWheel, firstSuffixLabel, 1);
        secondWheel = createWheel();
        setWheelItems(secondWheel, secondData, selectedSecondIndex);
        addLabelledColumn(row, secondPrefixLabel, secondWheel, secondSuffixLabel, 1);
        return frame(row);
    }

    @Override
    protected void onSubmit() {
        selectedFirstIndex = firstWheel.getValue();
        selectedSecondIndex = secondWheel.getValue();
        if (onPickListener != null) {
            onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex);
        }
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
