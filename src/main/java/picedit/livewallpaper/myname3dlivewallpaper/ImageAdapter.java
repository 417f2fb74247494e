/*
 * Feeds a list of font icon file names to a list view and loads each icon from the app's assets
 * into a recycled row. It shows an arrow on the row whose position matches
 * SettingActivity.selectedFont. The constructor runs initImageLoader before any row is drawn.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.b.a.g;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;

import java.util.ArrayList;

// Adapter showing the font icon previews, with an arrow on the selected one.
public class ImageAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> items;
	LayoutInflater inflater;

	public ImageAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
		initImageLoader(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Static, and runs again each time an adapter is constructed.
	 */
	public static void initImageLoader(Context context) {
		c_2 options = new c_2.a()
				.a(true)
				.b(true)
				.a(android.R.drawable.stat_sys_download)
				.b(android.R.drawable.ic_dialog_alert)
				.c(android.R.drawable.stat_notify_error).d(true)
				.a(Bitmap.Config.RGB_565)
				.a(com.a.a.b.a.d.EXACTLY_STRETCHED).a();
		// UIL
		e_2 config = new e_2.a(context)
				.a(3).a()
				.a(new com.a.a.a.a.b.c()).a(g.LIFO)
				.a(options).b();
		d_2.a().a(config);

	}

	class ViewHolder {
		ImageView image;
		ImageView arrow;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates a row only when no recycled view is offered; the ViewHolder kept in the tag
		// saves repeating the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.activity_horizantal_adapter,
					null);
			holder.image = (ImageView) convertView.findViewById(R.id.imageview);
			holder.arrow = (ImageView) convertView.findViewById(R.id.selectarrow);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		d_2.a().a(
				"assets://" + "fonticon/" + items.get(position),
				holder.image);

		// Both branches set the visibility, so a reused row never keeps a stale arrow.
		if (SettingActivity.selectedFont == position) {
			holder.arrow.setVisibility(View.VISIBLE);
		} else
			holder.arrow.setVisibility(View.GONE);

		return convertView;
	}

}
