/*
 * Binds VAllAppContent items into content_result_search_layout rows that can be filtered by text
 * and toggled between native and target text. On a tap a hidden row shows its target text, takes
 * the item's background colour and speaks the text through HomeActivity.tts; a tap on a shown row
 * hides it again. A long press records the row's item in the static appContent field. Filtering
 * always starts from the constructor's list and publishes a new list for getCount, getItem and
 * getView.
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
import jp.calvotra.koreanjp.entities.VAllAppContent;
import jp.calvotra.koreanjp.holders.VAllAppContentViewHolder;
import jp.calvotra.koreanjp.interfaces.LongClickListener;

public class VAllAppContentAdapter extends BaseAdapter implements Filterable {

	/**
	 * AppContent instance
	 */
	public static VAllAppContent appContent;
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
	ArrayList<VAllAppContent> appContentList;

	/**
	 * ArrayList using when filting received and favorites phrases
	 */
	ArrayList<VAllAppContent> appContentFiltredList;

	/**
	 * Custom Filter instance
	 */
	CustomFilter customFilter;

	public int mSelection = 0;

	/**
	 * VAllAppContentAdapter Constructor
	 * 
	 * @param context
	 * @param appContentList
	 */
	public VAllAppContentAdapter(Context context,
			ArrayList<VAllAppContent> appContentList) {
		this.context = context;
		this.appContentList = appContentList;
		// Both fields refer to one list until a filter result is published.
		this.appContentFiltredList = appContentList;
	}

	@Override
	public int getCount() {
		return appContentList.size();
	}

	@Override
	public Object getItem(int position) {
		return appContentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		// Obtained once from the context and kept for later calls.
		if (inflater == null) {

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.content_result_search_layout,
					parent, false);
		}

		// The holder is rebuilt from the row's views each time rather than read from a tag.
		final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(
				convertView);

		final int p = position;

		appContentViewHolder.englishContent.setText(appContentList.get(position)
				.getNativeContent());

		// Each bind puts the row back to the hidden state so recycled views do not keep an earlier
		// row's revealed text or tint.
		appContentViewHolder.turkishcntent.setText("");

		appContentViewHolder.relativeLayoutContent
				.setBackgroundColor(Color.TRANSPARENT);
		appContentViewHolder.setLongClickListener(new LongClickListener() {

			@Override
			public void onItemLongClick() {
				// p is the position at bind time; the item is fetched from whichever list is
				// current when the long press happens.
				appContent = appContentList.get(p);

			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The target text field is empty only while the row is hidden, so this test picks
				// reveal versus hide.
				if (appContentViewHolder.turkishcntent.getText() == "") {
					// Clears the content background of every child view the parent holds before
					// this row is tinted.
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
					appContentViewHolder.turkishcntent
							.setText(appContentList.get(position)
									.getTargetContent());

					appContentViewHolder.englishContent.setText("");

					// The background string must be a colour format that Color.parseColor accepts,
					// or it throws IllegalArgumentException.
					appContentViewHolder.relativeLayoutContent
							.setBackgroundColor(Color.parseColor(appContentList
									.get(position).getBackgroundImg()));

					// API 21 and newer use the speak overload with a Bundle and an utterance id;
					// earlier versions use the HashMap form.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						ttsGreater21(appContentViewHolder.turkishcntent
								.getText().toString(), HomeActivity.tts);
					} else {
						ttsUnder20(appContentViewHolder.turkishcntent.getText()
								.toString(), HomeActivity.tts);
					}

				} else {
					appContentViewHolder.turkishcntent.setText("");

					appContentViewHolder.englishContent
							.setText(appContentList.get(position)
									.getNativeContent());
					appContentViewHolder.relativeLayoutContent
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
	public VAllAppContent getAppContentObject(long appContentId) {
		// Scans the current list in order and returns the first item whose id matches, else null.
		VAllAppContent appContentFound = null;
		for (VAllAppContent appContent : appContentList) {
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
			// Executed off the UI thread by Filter. Both the query and each native text are
			// upper-cased, so "ab" matches "Cab" through "CAB" containing "AB".
			FilterResults result = new FilterResults();
			if (constraint != null && constraint.length() > 0) {

				constraint = constraint.toString().toUpperCase();

				ArrayList<VAllAppContent> filters = new ArrayList<VAllAppContent>();

				for (int i = 0; i < appContentFiltredList.size(); i++) {

					if ((appContentFiltredList.get(i).getNativeContent()
							.toUpperCase()).contains(constraint)) {
						// Matches are copied into new objects that keep id, texts, category,
						// background, favourite flag and content type.
						VAllAppContent appContent = new VAllAppContent(
								appContentFiltredList.get(i).getId(),
								appContentFiltredList.get(i)
										.getNativeContent(),
								appContentFiltredList.get(i)
										.getTargetContent(),
								appContentFiltredList.get(i).getIdCategory(),
								appContentFiltredList.get(i).getBackgroundImg(),
								appContentFiltredList.get(i).getHasFavorites(),
								appContentFiltredList.get(i).getContentType());
						filters.add(appContent);

					}
				}
				result.count = filters.size();
				result.values = filters;
			} else {
				// No query, or an empty one, restores the full source list.
				result.count = appContentFiltredList.size();
				result.values = appContentFiltredList;

			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Delivered on the UI thread; the published list becomes the one read by getCount and
			// getView.
			appContentList = (ArrayList<VAllAppContent>) results.values;
			notifyDataSetChanged();
		}

	}

	private void ttsUnder20(String text, TextToSpeech tts) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The older API takes the utterance id inside this map, with the same fixed value on each
		// call.
		map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void ttsGreater21(String text, TextToSpeech tts) {
		// The same id, taken from this adapter's hash code, is used for every call; QUEUE_FLUSH
		// cuts off any speech still in progress.
		String utteranceId = this.hashCode() + "";
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
	}
}
