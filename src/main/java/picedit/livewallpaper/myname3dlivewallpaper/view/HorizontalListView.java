package picedit.livewallpaper.myname3dlivewallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The font list: the adapter's rows side by side in one row that scrolls sideways. Gallery
 * redraws on the adapter's data changes and reports a tapped row to the OnItemClickListener.
 */
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
