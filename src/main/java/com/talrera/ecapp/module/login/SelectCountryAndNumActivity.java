/*
 * Lists countries and dialing codes parsed from a string-array resource, with a side index bar,
 * and returns the tapped country's code to the caller. initView builds the adapter over the shared
 * countries list, and initData fills that list and then notifies the adapter. The incoming "code"
 * extra is matched against the parsed entries to fill currentCountry.
 */
package com.talrera.ecapp.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.login.CountryNumCode;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.view.SildBar;

import java.util.ArrayList;

public class SelectCountryAndNumActivity extends BaseActivity {

	private ListView countryListView;
	/**
	 * The adapter and the click handler share this list, so a clicked position indexes it
	 * directly.
	 */
	private ArrayList<CountryNumCode> countries = new ArrayList<CountryNumCode>();
	private SildBar sideBar;
	private CountryAdapter adapter;
	private String[] countryEntries;
	private CountryNumCode tempCountry;
	private CountryNumCode currentCountry;
	private String currentCode;

	@Override
	protected int getLayoutId() {
		return R.layout.select_country_and_num_layout;
	}

	@Override
	protected void initView() {
		setTitleVisible(true);
		setCenterTitleRes(R.string.select_country_and_zone);
		countryListView = (ListView) findViewById(R.id.city_list);
		sideBar = (SildBar) findViewById(R.id.sideBar);
		
		adapter = new CountryAdapter(countries, this);
		countryListView.setAdapter(adapter);
		sideBar.setListView(countryListView, adapter);
		countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {

				Intent intent = new Intent();
				// The caller receives the chosen code under "code" with result code 20.
				intent.putExtra("code", countries.get(position).getCode());	
				SelectCountryAndNumActivity.this.setResult(20, intent); 
				SelectCountryAndNumActivity.this.finish(); 
			}
		});
	}

	@Override
	protected void initData() {
		currentCode = getIntent().getStringExtra("code");
		currentCountry = new CountryNumCode();
		currentCountry.setCode(currentCode);
		countryEntries = getResources().getStringArray(R.array.all_contry_and_zone_chinese);
		// Each entry is split by its first "-", "+" and ",". For example, "A-Xland+12,XL" gives
		// title "A", country "Xland", code "+12" (the plus is kept) and ISO "XL".
		for (int i = 0; i < countryEntries.length; i++) {
			tempCountry = new CountryNumCode();
			tempCountry.setSelectTitle(countryEntries[i].substring(0, countryEntries[i].trim().indexOf("-")));
			tempCountry.setCountry(countryEntries[i].substring(countryEntries[i].trim().indexOf("-") + 1, countryEntries[i].trim().indexOf("+")));
			tempCountry.setCode(countryEntries[i].substring(countryEntries[i].trim().indexOf("+"), countryEntries[i].trim().indexOf(",")));
			// substring never returns null, so only the empty case matters here, and that also
			// stores "".
			if (countryEntries[i].substring(countryEntries[i].trim().indexOf(",") + 1) == null || countryEntries[i].substring(countryEntries[i].trim().indexOf(",") + 1).isEmpty()) {
				tempCountry.setCountryISO("");
			} else {
				tempCountry.setCountryISO(countryEntries[i].substring(countryEntries[i].trim().indexOf(",") + 1));
			}
			// The entry whose code equals the incoming code copies its name and ISO into
			// currentCountry and gives it the "current" title.
			if (TextUtils.equals(currentCountry.getCode(), tempCountry.getCode())) {
				currentCountry.setCountry(tempCountry.getCountry());
				currentCountry.setCountryISO(tempCountry.getCountryISO());
				currentCountry.setSelectTitle(getString(R.string.Text_current));
			}
			countries.add(tempCountry);
		}
		// The adapter was created in initView over this same, then-empty list, so it has to be
		// told the list is now filled.
		adapter.notifyDataSetChanged();
	}

}
