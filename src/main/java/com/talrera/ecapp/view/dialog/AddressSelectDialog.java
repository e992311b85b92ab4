/*
 * Shows a three-wheel picker for province, city and district, built from a nested list in which
 * provinces hold cities and cities hold areas, and reports the chosen text and area id. The
 * constructor fills the wheels from the first province and its first city. Turning a wheel
 * cascades downward. A province change reloads the cities and calls the city handler with index 0.
 * That handler reloads the areas and calls the area handler with index 0, which refreshes the
 * cached names. Confirm joins those names with spaces, passes them with area_id to the listener,
 * then closes the dialog.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.setting.address.AreaEntity;
import com.talrera.ecapp.entity.setting.address.CityEntity;
import com.talrera.ecapp.entity.setting.address.ProvinceEntity;
import com.talrera.ecapp.module.setting.adapter.AreaWheelAdapter;
import com.talrera.ecapp.module.setting.adapter.CityWheelAdapter;
import com.talrera.ecapp.module.setting.adapter.ProvinceWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectDialog extends BaseDialog implements View.OnClickListener {

    private WheelView wheelView, wheelView2, wheelView3;
    private TextView confirmTv;
    /**
     * These working lists back the three wheels. They are handed to setWheelData once and
     * afterwards only cleared and refilled in place, so each wheel keeps the same list object.
     */
    private List<ProvinceEntity> list_provinces;
    private List<CityEntity> list_citys;
    private List<AreaEntity> list_areas;
    /**
     * These are the current index in each wheel. updateAddressHandle reads them to pick names, so
     * they must be valid for the lists at that moment.
     */
    private int proPosition = 0, cityPosition = 0, areaPosition = 0;

    private String area_info;
    private String area_id;

    private String provinceName, cityName, districtName;
    private OnConfirmClickListener listener;
    private List<ProvinceEntity> addrList;
    private boolean isAcceptData;
    private ProvinceWheelAdapter provinceAdapter;
    private CityWheelAdapter cityAdapter;
    private AreaWheelAdapter areaAdapter;

    /**
     * addrList must hold at least one province that has a first city, because initData reads
     * addrList.get(0).getC().get(0) to seed the second and third wheels.
     */
    public AddressSelectDialog(Activity context, boolean cancelOnTouchOutSide, List<ProvinceEntity> addrList, OnConfirmClickListener listener) {
        super(context, R.layout.dialog_address_select, cancelOnTouchOutSide);
        this.addrList = addrList;
        this.listener = listener;
        initView();
        initData();
    }

    private void initView() {
        wheelView = getView(R.id.wheelView);
        wheelView2 = getView(R.id.wheelView2);
        wheelView3 = getView(R.id.wheelView3);
        confirmTv = getView(R.id.confirmTv);

        confirmTv.setOnClickListener(this);

        list_provinces = new ArrayList<>();
        list_citys = new ArrayList<>();
        list_areas = new ArrayList<>();
    }

    private void initData() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();

        wheelView.setStyle(style);
        wheelView2.setStyle(style);
        wheelView3.setStyle(style);

        // Seeds the lower wheels from province 0 and its city 0, matching the starting zero values
        // of proPosition and cityPosition.
        list_provinces.addAll(addrList);
        list_citys.addAll(addrList.get(0).getC());
        list_areas.addAll(addrList.get(0).getC().get(0).getA());

        provinceAdapter = new ProvinceWheelAdapter(mContext);
        wheelView.setWheelAdapter(provinceAdapter); // 文本数据源
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelData(list_provinces);  // 省市区数据

        cityAdapter = new CityWheelAdapter(mContext);
        wheelView2.setWheelAdapter(cityAdapter); // 文本数据源
        wheelView2.setSkin(WheelView.Skin.Holo);
        wheelView2.setWheelData(list_citys);  // 省市区数据

        areaAdapter = new AreaWheelAdapter(mContext);
        wheelView3.setWheelAdapter(areaAdapter); // 文本数据源
        wheelView3.setSkin(WheelView.Skin.Holo);
        wheelView3.setWheelData(list_areas);  // 省市区数据

        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<ProvinceEntity>() {
            @Override
            public void onItemSelected(int position, ProvinceEntity t) {
                onProvinceChange(position);
            }
        });
        wheelView2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<CityEntity>() {
            @Override
            public void onItemSelected(int position, CityEntity t) {
                // The city wheel reports only its own index, so the province index comes from the
                // last province change.
                onCityChange(proPosition, position);
            }
        });
        wheelView3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<AreaEntity>() {
            @Override
            public void onItemSelected(int position, AreaEntity t) {
                onAreaChange(proPosition, cityPosition, position);
            }
        });
    }

    /**
     * 省份改变的时候
     */
    private void onProvinceChange(int proPosition) {
        // The field is stored before onCityChange runs, because updateAddressHandle, reached
        // through that call, reads the field rather than the argument.
        this.proPosition = proPosition;
        list_citys.clear();
        list_citys.addAll(list_provinces.get(proPosition).getC());
        cityAdapter.notifyDataSetChanged();

        // A new province resets the city to its first entry. For example, picking province 3 loads
        // its cities and selects city 0, which in turn resets the district to 0.
        onCityChange(proPosition, 0);
    }

    /**
     * 城市改变的时候
     */
    private void onCityChange(int proPosition, int cityPosition) {
        this.cityPosition = cityPosition;
        list_areas.clear();
        // A city with no areas leaves list_areas empty and area_id "".
        list_areas.addAll(list_provinces.get(proPosition).getC().get(cityPosition).getA());
        areaAdapter.notifyDataSetChanged();

        if (!list_areas.isEmpty()) {
            area_id = list_areas.get(0).getId();
        } else {
            area_id = "";
        }

        // The area handler sets area_id again from index 0, or to "" when the list is empty, and
        // then refreshes the names.
        onAreaChange(this.proPosition, this.cityPosition, 0);
    }

    /**
     * 区域改变的时候
     */
    private void onAreaChange(int proPosition, int cityPosition, int areaPosition) {
        this.areaPosition = areaPosition;

        // An empty area list or an index past its end yields an empty area_id instead of an
        // exception.
        if (areaPosition >= 0 && list_areas != null && areaPosition < list_areas.size()) {
            area_id = list_areas.get(areaPosition).getId();
        } else {
            area_id = "";
        }

        updateAddressHandle();
    }

    /**
     * 更新省市区
     */
    private void updateAddressHandle() {
        // Each name falls back to "" when its list is empty. Otherwise the stored index picks the
        // entry, read through getP, getN and getS respectively.
        if (!list_provinces.isEmpty()) {
            provinceName = list_provinces.get(proPosition).getP();
        } else {
            provinceName = "";
        }
        if (!list_citys.isEmpty()) {
            cityName = list_citys.get(cityPosition).getN();
        } else {
            cityName = "";
        }
        if (!list_areas.isEmpty()) {
            districtName = list_areas.get(areaPosition).getS();
        } else {
            districtName = "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmTv:
                // Names A, B and C give "A B C". With an empty area list the district part is
                // empty, giving "A B ".
                area_info = provinceName + " " + cityName + " " + districtName;
                listener.onConfirmArea(area_info, area_id);
                // The dialog is showing at this point, so toggleDialog dismisses it and also
                // notifies any DialogShowListener.
                toggleDialog();
                break;
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmArea(String address, String area_id);
    }
}
