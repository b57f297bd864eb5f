/*
 * Lists saved phrases with a text filter and a tap-to-reveal toggle that speaks the revealed text.
 * Each bound row starts with the native text on a transparent background and a fixed starred icon.
 * A tap swaps in the target text, tints the row with the item's colour and reads it aloud through
 * HomeActivity.tts, and a second tap restores the native text. A long press stores the row's item
 * in the static appContent field. The filter searches the list given to the constructor and
 * replaces the list that getCount, getItem and getView read.
 */
package jp.calvotra.koreanjp.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import jp.calvotra.koreanjp.R;
import jp.calvotra.koreanjp.activities.HomeActivity;
import jp.calvotra.koreanjp.entities.AppContent;
import jp.calvotra.koreanjp.holders.FavoritesContentViewHolder;
import jp.calvotra.koreanjp.interfaces.LongClickListener;

public class FavoritesContentAdapter extends BaseAdapter implements Filterable {

	/**
	 * Table and column names, also gathered in allColumns in the order id, native, target,
	 * category.
	 */
	public static final String TABLE_NAME = "phrases";

	/**
	 * Phrase table columns
	 */
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NATIVE_CONTENT = "native_content";
	public static final String COLUMN_TARGET_CONTENT = "target_content";
	public static final String COLUMN_ID_CATEGORY = "id_category";
	/**
	 * AppContent instance
	 */
	public static AppContent appContent;
	/**
	 * Context
	 */
	Context context;

	/**
	 * Layout Inflater
	 */
	LayoutInflater inflater;
	/**
	 * ArrayList containg AppContents phrases
	 */
	ArrayList<AppContent> appContentList;

	/**
	 * ArrayList using when filting received and favorites phrases
	 */
	ArrayList<AppContent> appContentFiltredList;

	/**
	 * Array of all columns
	 */
	public static String allColumns[] = { COLUMN_ID, COLUMN_NATIVE_CONTENT,
			COLUMN_TARGET_CONTENT, COLUMN_ID_CATEGORY };

	/**
	 * Custom Filter instance
	 */
	CustomFilter customFilter;

	/**
	 * FavoritesContentAdapter Constructor
	 * 
	 * @param context
	 * @param appContentList
	 */
	public FavoritesContentAdapter(Context context,
			ArrayList<AppContent> appContentList) {
		this.context = context;
		this.appContentList = appContentList;
		// Both fields start as the same list; only publishResults later points appContentList at
		// another list.
		this.appContentFiltredList = appContentList;

	}

	public int getCount() {
		return appContentList.size();
	}

	public Object getItem(int position) {
		return appContentList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// The inflater is fetched on the first call and reused for later rows.
		if (inflater == null) {

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_words, parent, false);
		}

		// A new holder is built from the row's views on every call; nothing is stored in the
		// view's tag.
		final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(
				convertView);

		final int p = position;
		favoritesContentViewHolder.englishContent.setText(appContentList.get(
				position).getNativeContent());

		// Resets the row to its hidden state on each bind, so a recycled view that was showing
		// target text starts over with native text and no tint.
		favoritesContentViewHolder.turkishcntent.setText("");
		favoritesContentViewHolder.imagecontent
				.setImageResource(R.drawable.ic_start_checked);
		favoritesContentViewHolder.relativeLayoutContent
				.setBackgroundColor(Color.TRANSPARENT);
		favoritesContentViewHolder
				.setLongClickListener(new LongClickListener() {

					@Override
					public void onItemLongClick() {
						// Reads from the current list at long-press time, using the position
						// captured when the row was bound.
						appContent = appContentList.get(p);

					}
				});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty target text field marks the row as hidden; this branch reveals it, and
				// the else branch hides it again.
				if (favoritesContentViewHolder.turkishcntent.getText() == "") {

					// Sets the content background of each child view the parent currently holds to
					// transparent before this row gets its tint.
					for (int i = 0; i < parent.getChildCount(); i++) {
						View itemListview = parent.getChildAt(i);
						RelativeLayout rltv;
						TextView txt1;
						TextView txt2;
						rltv = (RelativeLayout) itemListview
								.findViewById(R.id.relativeLayout_content);
						txt1 = (TextView) itemListview
								.findViewById(R.id.txt_turkish_word);
						txt2 = (TextView) itemListview
								.findViewById(R.id.txt_english_word);

						if (i == position) {

							rltv.setBackgroundColor(Color.TRANSPARENT);
						} else {
							rltv.setBackgroundColor(Color.TRANSPARENT);
						}
					}
					favoritesContentViewHolder.turkishcntent
							.setText(appContentList.get(position)
									.getTargetContent());

					favoritesContentViewHolder.englishContent.setText("");

					// Color.parseColor throws IllegalArgumentException if the stored background
					// string is not a colour it can parse.
					favoritesContentViewHolder.relativeLayoutContent
							.setBackgroundColor(Color.parseColor(appContentList
									.get(position).getBackgroundImg()));

					// The speak overload that takes a Bundle and an utterance id exists from API
					// 21; older devices use the HashMap form.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						ttsGreater21(
								favoritesContentViewHolder.turkishcntent
										.getText().toString(),
								HomeActivity.tts);
					} else {
						ttsUnder20(
								favoritesContentViewHolder.turkishcntent
										.getText().toString(),
								HomeActivity.tts);
					}

				} else {
					favoritesContentViewHolder.turkishcntent.setText("");
					favoritesContentViewHolder.englishContent
							.setText(appContentList.get(position)
									.getNativeContent());
					favoritesContentViewHolder.relativeLayoutContent
					.setBackgroundColor(Color.TRANSPARENT);

				}
			}
		});

		return convertView;
	}

	/**
	 * Get the AppContent object which has the same Id
	 * 
	 * @param appContentId
	 * @return appContentFound
	 */
	public AppContent getAppContentObject(long appContentId) {
		// A linear scan of the current, possibly filtered list; returns the first item with that
		// id, or null when none matches or the list is empty.
		AppContent appContentFound = null;
		for (AppContent appContent : appContentList) {
			if (appContent.getId() == appContentId) {
				appContentFound = appContent;
				break;
			}
		}
		if (appContentFound == null)
			appContentFound = null;
		return appContentFound;
	}

	@Override
	public Filter getFilter() {
		if (customFilter == null) {
			customFilter = new CustomFilter();
		}
		return customFilter;
	}

	@SuppressWarnings("unused")
	class CustomFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Runs on the Filter's worker thread. Matching ignores case by upper-casing both
			// sides, e.g. "he" becomes "HE" and keeps "Hello" because "HELLO" contains it.
			FilterResults result = new FilterResults();
			if (constraint != null && constraint.length() > 0) {

				constraint = constraint.toString().toUpperCase();

				ArrayList<AppContent> filters = new ArrayList<AppContent>();

				for (int i = 0; i < appContentFiltredList.size(); i++) {

					if ((appContentFiltredList.get(i).getNativeContent()
							.toUpperCase()).contains(constraint)) {
						// Each match is copied into a new AppContent carrying the same id, both
						// texts, category and background.
						AppContent appContent = new AppContent(
								appContentFiltredList.get(i).getId(),
								appContentFiltredList.get(i)
										.getNativeContent(), appContentFiltredList.get(i).getTargetContent(),
								appContentFiltredList.get(i).getIdCategory(),
								appContentFiltredList.get(i).getBackgroundImg());
						filters.add(appContent);

					}
				}
				result.count = filters.size();
				result.values = filters;
			} else {
				// A null or empty query hands back the unfiltered list object itself.
				result.count = appContentFiltredList.size();
				result.values = appContentFiltredList;

			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs on the UI thread; swaps the list that getCount and getView read, then asks the
			// list view to redraw.
			appContentList = (ArrayList<AppContent>) results.values;
			notifyDataSetChanged();
		}

	}

	private void ttsUnder20(String text, TextToSpeech tts) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The pre-21 call passes its utterance id in the map, and the id is the same fixed string
		// every time.
		map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void ttsGreater21(String text, TextToSpeech tts) {
		// The adapter's hash code is the utterance id, so every utterance from one adapter shares
		// it; QUEUE_FLUSH drops whatever is still queued or being spoken.
		String utteranceId = this.hashCode() + "";
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
	}
}
