/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.LinkagePicker): two or three linked wheels fed by a
 * DataProvider, each wheel refilled when the one before it moves; written from its callers in this project. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class LinkagePicker extends WheelPicker {
    private final DataProvider provider;
    private int selectedFirstIndex, selectedSecondIndex, selectedThirdIndex;
    private float firstColumnWeight = 1, secondColumnWeight = 1, thirdColumnWeight = 1;
    private OnStringPickListener onStringPickListener;
    private NumberPicker firstWheel, secondWheel, thirdWheel;
    private List<String> firstData = new ArrayList<>();
    private List<String> secondData = new ArrayList<>();
    private List<String> thirdData = new ArrayList<>();

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.selectedFirstIndex = firstIndex;
        this.selectedSecondIndex = secondIndex;
    }

    public void setColumnWeight(float firstColumnWeight, float secondColumnWeight) {
        setColumnWeight(firstColumnWeight, secondColumnWeight, 0);
    }

    public void setColumnWeight(float firstColumnWeight, float secondColumnWeight, float thirdColumnWeight) {
        this.firstColumnWeight = firstColumnWeight;
        this.secondColumnWeight = secondColumnWeight;
        this.thirdColumnWeight = thirdColumnWeight;
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        this.onStringPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        firstData = provider.provideFirstData();
        firstWheel = createWheel();
        setWheelItems(firstWheel, firstData, selectedFirstIndex);
        addColumn(row, firstWheel, firstColumnWeight);
        secondWheel = createWheel();
        addColumn(row, secondWheel, secondColumnWeight);
        if (!provider.isOnlyTwo()) {
            thirdWheel = createWheel();
            addColumn(row, thirdWheel, thirdColumnWeight);
        }
        fillSecond(selectedSecondIndex);
        firstWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(0));
        secondWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird(0));
        return frame(row);
    }

    private void fillSecond(int index) {
        secondData = firstData.isEmpty() ? new ArrayList<>() : provider.provideSecondData(firstWheel.getValue());
        setWheelItems(secondWheel, secondData, index);
        fillThird(selectedThirdIndex);
    }

    private void fillThird(int index) {
        if (thirdWheel == null) {
            return;
        }
        List<String> data = secondData.isEmpty() ? null : provider.provideThirdData(firstWheel.getValue(), secondWheel.getValue());
        thirdData = data == null ? new ArrayList<>() : data;
        setWheelItems(thirdWheel, thirdData, index);
    }

    protected int getSelectedFirstIndex() {
        return firstData.isEmpty() ? -1 : firstWheel.getValue();
    }

    protected int getSelectedSecondIndex() {
        return secondData.isEmpty() ? -1 : secondWheel.getValue();
    }

    protected int getSelectedThirdIndex() {
        return thirdWheel == null || thirdData.isEmpty() ? -1 : thirdWheel.getValue();
    }

    @Override
    protected void onSubmit() {
        if (onStringPickListener == null) {
            return;
        }
        int first = getSelectedFirstIndex(), second = getSelectedSecondIndex(), third = getSelectedThirdIndex();
        onStringPickListener.onPicked(first < 0 ? null : firstData.get(first), second < 0 ? null : secondData.get(second),
                third < 0 ? null : thirdData.get(third));
    }

    /** Supplies the wheels' items; the second and third lists depend on the wheels before them. */
    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }
}
