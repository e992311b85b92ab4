/*
 * Adapter for an alphabetical country-code list with letter headers and a jump to a letter.
 * getView shows each row's country and code, and shows a header only when the row's selectTitle
 * differs from the row above. The list must therefore be sorted by selectTitle for each letter to
 * appear once. getPositionForSection maps a letter's char value to the first matching row.
 */
package com.talrera.ecapp.module.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.login.CountryNumCode;

import java.util.ArrayList;

public class CountryAdapter extends BaseAdapter implements SectionIndexer {
	private ArrayList<CountryNumCode> list;
	private Context context;

	public CountryAdapter(ArrayList<CountryNumCode> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated once, and their child views are cached in a ViewHolder tag that
		// recycled rows reuse.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.select_county_item, null);
			holder = new ViewHolder();
			holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section);
			holder.titleTv = (TextView) convertView.findViewById(R.id.tv_showTitle);
			holder.cityTv = (TextView) convertView.findViewById(R.id.tv_city);
			holder.codeTv = (TextView) convertView.findViewById(R.id.tv_code);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		holder.cityTv.setText(list.get(position).getCountry());
		holder.codeTv.setText(list.get(position).getCode());

		// Visibility is set on every branch because a recycled row may still show a header from
		// its last position. Example: titles A, A, B show headers at rows 0 and 2 only.
		if (position == 0) {
			holder.sectionLayout.setVisibility(View.VISIBLE);
			holder.titleTv.setText(list.get(position).getSelectTitle());
		} else {
			if (list.get(position - 1).getSelectTitle().equals(list.get(position).getSelectTitle())) {
                holder.sectionLayout.setVisibility(View.GONE);
            } else {
				holder.sectionLayout.setVisibility(View.VISIBLE);
				holder.titleTv.setText(list.get(position).getSelectTitle());
			}

		}

		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		//返回首字母(大写)的int值与section相同的第一项的position，没有则返回-1
		for (int i = 0; i < list.size(); i++) {
			// Compares the upper-cased first char of the title with section as an int. For
			// example, section 66 ('B') matches a title that starts with b or B.
			if (list.get(i).getSelectTitle().toUpperCase().charAt(0) == section)
				return i;
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {//这里未用到，返回0
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * True only when the whole string is one character from A to Z; "AB" and "a" both give false.
	 */
	public boolean isTrue(String str) {
		String regex = "[A-Z]";
		return str.matches(regex);
	}

	private class ViewHolder {
		private LinearLayout sectionLayout;
		private TextView titleTv;
		private TextView cityTv;
		private TextView codeTv;
	}
}
