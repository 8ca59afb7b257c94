/*
 * Adapts the fixed palette in Constants to a set of swatches, with one cell per entry of
 * Constants.colors, each an image tinted with Constants.getColor(position). One position is marked
 * as selected by hiding its overlay view. setSelected only stores the index, so the views must be
 * redrawn before the change shows.
 */
package com.meldeto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvadex.edukasi.R;
import com.utils.Constants;

public class ColorAdapter extends BaseAdapter {
	@Override
	public Object getItem(int position) {
		return null;
	}

	Activity context;
	private LayoutInflater inflater;
	/**
	 * Defaults to 0, so the first swatch shows as selected until setSelected is called.
	 */
	private int selected;
	public ColorAdapter(Activity context) {
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.color_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.image = convertView.findViewById(R.id.imageBack);
			holder.view = convertView.findViewById(R.id.view);
			convertView.setTag(holder);


		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.image.setColorFilter(Constants.getColor(position));
		if (selected == position) {
			holder.view.setVisibility(View.GONE);
		} else {
			holder.view.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return Constants.colors.length;
	}

	public void setSelected(int i) {
		selected = i;

	}

	static class ViewHolder {
		ImageView image;
		View view;

	}

}
