/*
 * Wraps the picker library's AddressPicker: callers set a listener and layout flags, then call
 * show(), which builds a new picker from the province list, styles it and forwards the chosen
 * province, city and county to the one stored listener. The flags are read only inside show() when
 * the picker is created, so changes take effect at the next show(). setTwoColumn and setHideCounty
 * write the same flag, and both listener setters fill the same field, so the last call wins.
 */
package com.syririo.linahu.alidriver.dialog;

import android.app.Activity;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.syririo.linahu.alidriver.util.PickerStyler;

import java.util.ArrayList;

public class AddressPickerDialog {

    private OnAddressSelectedListener listener;
    private Activity activity;
    private String provinceText = "";
    private String cityText = "";
    private String countyText = "";
    private boolean cycleDisabled = false;
    private boolean twoColumn = false;
    private ArrayList<Province> provinces;
    /**
     * Replaced on each show(); it holds the picker that was shown most recently.
     */
    AddressPicker picker;

    public AddressPickerDialog(Activity activity, ArrayList<Province> provinces) {
        this.provinces = provinces;
        this.activity = activity;
    }

    public void show() {
        picker = new AddressPicker(activity, provinces);
        PickerStyler.applyPickerStyle(picker,activity);
        picker.setCycleDisable(cycleDisabled);
        picker.setHideCounty(twoColumn);
        if (twoColumn) {
            // Two columns give one third of the width to province and two thirds to city. Three
            // columns give 25% to province and 37.5% each to city and county. Both sets add up to
            // 1.
            picker.setColumnWeight(1.0f / 3.0f, 2.0f / 3.0f);
        } else {
            picker.setColumnWeight(0.25f, 0.375f, 0.375f);
        }
        picker.setOnAddressPickListener((province, city, county) -> notifyAddressSelected(province, city, county));
        picker.show();
    }

    private void notifyAddressSelected(Province province, City city, County county) {
        listener.getAddressInfo(province,city,county);
    }

    public void setAddressListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setTwoColumn(boolean twoColumn) {
        this.twoColumn = twoColumn;
    }

    public void setHideCounty(boolean hideCounty) { this.twoColumn = hideCounty; }

    public void setOnAddressPickListener(OnAddressSelectedListener listener) { this.listener = listener; }

    /**
     * Turns the picked-style callback into the selected-style field through a method reference, so
     * both interfaces end up in the same listener.
     */
    public void setOnAddressPickedListener(OnAddressPickedListener listener) { this.listener = listener::onAddressPicked; }

    public interface OnAddressPickedListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public interface OnAddressSelectedListener {
        void getAddressInfo(Province province, City city, County county);
    }

}
