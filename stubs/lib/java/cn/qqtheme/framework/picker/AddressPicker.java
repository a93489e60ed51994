/* Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.AddressPicker): province/city/county wheels over the
 * given provinces; written from its callers in this project. */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends LinkagePicker {
    private final AddressProvider addressProvider;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this(activity, new AddressProvider(provinces));
    }

    private AddressPicker(Activity activity, AddressProvider provider) {
        super(activity, provider);
        this.addressProvider = provider;
    }

    /** Shows only the province and city wheels; the county passed to the listener is then null. */
    public void setHideCounty(boolean hideCounty) {
        addressProvider.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null) {
            return;
        }
        int first = getSelectedFirstIndex(), second = getSelectedSecondIndex(), third = getSelectedThirdIndex();
        Province province = first < 0 ? null : addressProvider.provinces.get(first);
        City city = second < 0 ? null : province.getCities().get(second);
        County county = third < 0 ? null : city.getCounties().get(third);
        onAddressPickListener.onAddressPicked(province, city, county);
    }

    private static class AddressProvider implements DataProvider {
        final List<Province> provinces;
        boolean hideCounty;

        AddressProvider(List<Province> provinces) {
            this.provinces = provinces == null ? new ArrayList<>() : provinces;
        }

        @Override
        public boolean isOnlyTwo() {
            return hideCounty;
        }

        @Override
        public List<String> provideFirstData() {
            List<String> names = new ArrayList<>();
            for (Province province : provinces) {
                names.add(province.getAreaName());
            }
            return names;
        }

        @Override
        public List<String> provideSecondData(int firstIndex) {
            List<String> names = new ArrayList<>();
            for (City city : provinces.get(firstIndex).getCities()) {
                names.add(city.getAreaName());
            }
            return names;
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            List<String> names = new ArrayList<>();
            for (County county : provinces.get(firstIndex).getCities().get(secondIndex).getCounties()) {
                names.add(county.getAreaName());
            }
            return names;
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
