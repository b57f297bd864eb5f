/*
 * Shows a list of phrases whose rows first show their native text. Tapping a row swaps in the
 * target text, tints the row with the item's colour and speaks the target text through the shared
 * HomeActivity.tts; tapping again swaps back. A long press stores the row's item in the static
 * appContent field. Two list fields exist: appContentFiltredList keeps the full list given at
 * construction, and appContentList holds what the rows show. CustomFilter rebuilds appContentList
 * from the full list on each search.
 */
package jp.calvotra.russiantapandtalk2.adapters;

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

import jp.calvotra.russiantapandtalk2.R;
import jp.calvotra.russiantapandtalk2.activities.HomeActivity;
import jp.calvotra.russiantapandtalk2.entities.AppContent;
import jp.calvotra.russiantapandtalk2.holders.FavoritesContentViewHolder;
import jp.calvotra.russiantapandtalk2.interfaces.LongClickListener;

public class FavoritesContentAdapter extends BaseAdapter implements Filterable {

	Context c;
	ArrayList<AppContent> appContentList ;
	ArrayList<AppContent> appContentFiltredList;
	LayoutInflater inflater;
    /**
     * Names of the phrases table and its columns; allColumns lists them in the order id, native
     * content, target content, category id.
     */
    public static final String TABLE_NAME = "phrases";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    public static String[] allColumns = { COLUMN_ID,COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT, COLUMN_ID_CATEGORY };

	CustomFilter customFilter;
	
	
	/**
	 * Both fields start as the same list object; only publishResults later points appContentList
	 * at another list.
	 */
	public FavoritesContentAdapter(Context c, ArrayList<AppContent> appContentList) {
		this.c = c;
		this.appContentList = appContentList;
		appContentFiltredList = appContentList;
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
	public long getItemId(final int position) {
		// Position serves as the id, so after filtering the same id can belong to a different
		// phrase.
		return position;
	}
	
	/**
	 * Set by a row's long press to that row's item; being static, it is shared by every instance
	 * of this adapter.
	 */
	public static AppContent appContent ;
	@Override
	public View getView(final int position,final View convertView,final ViewGroup parent) {
		
		// The inflater is fetched on the first call and kept for all later rows.
		if(inflater == null)
			inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		final View rowView ;
		if(convertView == null){
			// create instance of row
			rowView = inflater.inflate(R.layout.list_words, parent, false);
		}
		else{
			rowView =  convertView;
		}

			// A new holder is built on every call rather than kept in the tag, so the views are
			// looked up again each time a row is bound.
			final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(rowView);

			favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
			favoritesContentViewHolder.turkishcntent.setText("");
			// Every row gets the same checked-star image, whatever its item.
			favoritesContentViewHolder.imagecontent.setImageResource(R.drawable.ic_start_checked);
			// Colour 0 is fully transparent; resetting it here clears a highlight that a recycled
			// row may carry from its earlier position.
			favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(0);

			favoritesContentViewHolder.setLongClickListener(new LongClickListener() {
				@Override
				public void onItemLongClick() {
					// The position is fixed at bind time, but appContentList is read at press
					// time, so the stored item comes from whichever list is current then.
					FavoritesContentAdapter.appContent = appContentList.get(position);
				}
			});

			// tap toggles between native text and spoken target text
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The first branch runs when the target text compares equal, by reference, to
					// the empty literal; it reveals, tints and speaks the target side, and the
					// second branch restores the native side.
					if ( favoritesContentViewHolder.turkishcntent.getText() == ""){
						// Clears the tint of every row currently attached to the list, so among
						// visible rows only the tapped one ends up tinted; their texts are left
						// unchanged.
						for(int i = 0; i<parent.getChildCount(); ++i){
							View nextChild = parent.getChildAt(i);

							RelativeLayout rlLtvg = (RelativeLayout) nextChild.findViewById(R.id.relativeLayout_content);
							TextView txtTurkish = (TextView) nextChild.findViewById(R.id.txt_turkish_word);
							TextView txtEnglish = (TextView) nextChild.findViewById(R.id.txt_english_word);
							rlLtvg.setBackgroundColor(0);
						}
						favoritesContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
						favoritesContentViewHolder.englishContent.setText("");
						// Color.parseColor throws IllegalArgumentException for a string it cannot
						// parse; "#FF0000", for instance, gives opaque red.
						favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
						// API 21 and later use the speak overload that takes the utterance id as
						// an argument; older versions pass it in a parameter map.
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
						{
							ttsGreater21(favoritesContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
						}
						else
						{
							ttsUnder20(favoritesContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
						}
					}else{
						favoritesContentViewHolder.turkishcntent.setText("");
						favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
						favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(0);
					}
				}

			});
		
		
		return rowView;
	}
	/**
	 * Linear search of the currently shown list, returning the first item whose id equals l, or
	 * null; an item hidden by the active filter is not found.
	 */
	public AppContent getAppContentObject(long l){
		AppContent ac = null;
		for (AppContent appContent : appContentList) {
			if(appContent.getId() == l){
				ac = appContent;
				break;
			}
		}
		if(ac == null)
			ac = null;
		return ac;
	}
	@Override
	public Filter getFilter() {
		
		// Created on first request and reused, so every call returns the same filter instance.
		if(customFilter == null)
		{
			customFilter = new CustomFilter();
		}
		return customFilter;
	}

	class CustomFilter extends Filter 
	{

	    /**
	     * Android runs this on a worker thread. It matches the upper-cased constraint as a
	     * substring of each upper-cased native text, always scanning the full list kept at
	     * construction, so a new query never narrows the previous result. For "hel", "Hello"
	     * matches because "HELLO" contains "HEL". A null or empty constraint returns the full list
	     * object itself.
	     */
	    @Override
	    protected FilterResults performFiltering(CharSequence constraint) 
	    {
	    	FilterResults results = new FilterResults();
			if(constraint != null && constraint.length() > 0 )
			{
				constraint = constraint.toString().toUpperCase();
				ArrayList<AppContent> filters = new ArrayList<>();
				for(int i = 0; i<appContentFiltredList.size();i++)
				{
					if((appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)))
					{
					    // Each match is copied into a new AppContent with the same five values.
					    AppContent appContent = new AppContent(appContentFiltredList.get(i).getId(), appContentFiltredList.get(i).getNativeContent(), appContentFiltredList.get(i).getTargetContent(), appContentFiltredList.get(i).getIdCategory(), appContentFiltredList.get(i).getBackgroundImg()) ;
						filters.add(appContent);
					}
				}
				results.count = filters.size();
				results.values = filters;
			}
			else
			{
				results.count = appContentFiltredList.size();
				results.values = appContentFiltredList;
			}
			return results;
	    }

	    @Override
	    protected void publishResults(CharSequence constraint, FilterResults results) 
	    {
			// Runs on the UI thread; from here on getCount, getItem, getView and
			// getAppContentObject all read the result list.
			appContentList = (ArrayList<AppContent>) results.values;
			notifyDataSetChanged();
	    }

	}


	/**
	 * Older speak overload: the utterance id "MessageId" goes in the parameter map, and
	 * QUEUE_FLUSH drops anything still queued or playing, so a new tap cuts off the previous
	 * phrase.
	 */
	private void ttsUnder20(String text, TextToSpeech tts) {
		HashMap<String, String> map = new HashMap<>();
		map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
	}

	@TargetApi(21)
	private void ttsGreater21(String text, TextToSpeech tts) {
		// The utterance id is this adapter's hash code as text, so every utterance from one
		// adapter shares the same id.
		String utteranceId=this.hashCode() + "";
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
	}

}
