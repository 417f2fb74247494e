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

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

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
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageOnLoading(android.R.drawable.stat_sys_download)
				.showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
				.showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		// UIL
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);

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
			holder.image = convertView.findViewById(R.id.imageview);
			holder.arrow = convertView.findViewById(R.id.selectarrow);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		ImageLoader.getInstance().displayImage(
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
