/*
 * Feeds a list of VAppContent entries to a list view, with each row showing the native text and a
 * favourite icon. Tapping a row switches it to the target text, colours its background from the
 * entry's colour string and speaks the target text through HomeActivity.tts. Tapping it again
 * switches it back to the native text. appContentList is the list rows are drawn from, and the
 * filter replaces it, while appContentFiltredList keeps the constructor's list as the source every
 * search runs over. CustomFilter builds the matches off the UI thread, then publishResults swaps
 * them in and redraws. A long press stores the pressed entry in the static appContent.
 */
package jp.calvotra.jlpt2000.adapters;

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

import jp.calvotra.jlpt2000.R;
import jp.calvotra.jlpt2000.activities.HomeActivity;
import jp.calvotra.jlpt2000.entities.VAppContent;
import jp.calvotra.jlpt2000.holders.AppContentViewHolder;
import jp.calvotra.jlpt2000.interfaces.LongClickListener;
import jp.calvotra.jlpt2000.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable{
	
	
	public int mSelection = 0;

	Context context;
	ArrayList<VAppContent> appContentList;
	/**
	 * Keeps the full list, so each new query searches every entry rather than narrowing the
	 * previous result.
	 */
	ArrayList<VAppContent> appContentFiltredList;
	/**
	 * Static, so it is shared by all adapter instances; it holds the last long-pressed entry and
	 * is null until one is pressed.
	 */
	public static VAppContent appContent;
	LayoutInflater inflater;
	CustomFilter customFilter;
	
	public VAppContentAdapter(Context context, ArrayList<VAppContent> appContentList) {
		this.context = context;
		this.appContentList = appContentList;
		// Both fields start as the same list reference and only diverge once publishResults
		// assigns a new list to appContentList.
		this.appContentFiltredList = appContentList;
	}
	
	@Override
	public int getCount() {
		// Counts the current, possibly filtered list, so positions passed to getView and getItem
		// index into that list.
		return appContentList.size();
	}

	@Override
	public Object getItem(int position) {
		return appContentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so after a filter pass the same id can belong to a
		// different entry.
		return position;
	}
	
	@Override
	public  View getView(final int position, View convertView, final ViewGroup parent) {
		final View row;		
		// Fetched once, on the first getView call.
		if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            row = inflater.inflate(R.layout.list_words, parent, false);
        }
        else {
        	row=convertView;
        }
		// A new holder is built from the row's views on every call, whether the row was just
		// inflated or recycled.
		final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(row);
		
		final int itemPosition = position;
		
		appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent, appContentList.get(position).getHasFavorites()));
		appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
		// Empty target text and a transparent background mark the native side; a recycled row is
		// reset to this state here, and onClick tests for it.
		appContentViewHolder.turkishcntent.setText("");
		appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);
		
		appContentViewHolder.setLongClickListener(new LongClickListener() {
			
			@Override
			public void onItemLongClick() {
				// Uses the captured position, so the entry is looked up when the press happens, in
				// whatever list appContentList then is.
				appContent=appContentList.get(itemPosition);
				
			}
		});
		
		row.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				
				// Taken when the target text view still holds the empty text set in getView,
				// meaning the row is on its native side.
				if(appContentViewHolder.turkishcntent.getText()=="") {

					// Clears the background of every visible child of the parent, so only the
					// tapped row stays highlighted; other rows keep their text.
					for(int i = 0; i < parent.getChildCount(); i++) {
						View rw = parent.getChildAt(i);
						RelativeLayout rltv = (RelativeLayout)rw.findViewById(R.id.relativeLayout_content);
						TextView ttwd = (TextView)rw.findViewById(R.id.txt_turkish_word);
						TextView tewd = (TextView)rw.findViewById(R.id.txt_english_word);
						rltv.setBackgroundColor(0);
					}

					
					appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
					appContentViewHolder.englishContent.setText("");
					// Color.parseColor expects a string such as "#FF8800" and throws
					// IllegalArgumentException for text it cannot read.
					appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

					// The four-argument speak with an utterance id string exists from API 21;
					// older devices use the HashMap form.
					if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
						ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
					}else{
						ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
					}
				}
				else {
					// Reverses the reveal: the target text is cleared, the native text is restored
					// and the background becomes transparent.
					appContentViewHolder.turkishcntent.setText("");
					appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
					appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);
				}
			
				
				
				
			}
		});
		
		return row;
	}
	
	/**
	 * Linear search by id over the current, possibly filtered list; returns null when no entry
	 * matches.
	 */
	public VAppContent getAppContentObject(long appContentId){
		VAppContent appContent = null;
		for(VAppContent appContentItem:appContentList){
			if(appContentItem.getId()==appContentId){
				appContent = appContentItem;
				break;
			}
		}
		if(appContent==null){
			appContent = null;
		}
		return appContent;
	}
	
	@Override
	public Filter getFilter() {
		// Created on the first call and reused after that.
		if(customFilter == null)
			customFilter = new CustomFilter();
	      return customFilter;
	}
	
	/**
	 * Custom filter for the content list
	 * Filter content by native text according to the search text, ignoring case
	 */
	class CustomFilter extends Filter{
	
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// A null or empty query falls through to the else branch and returns the full list.
			if(constraint != null && constraint.length()>0)
			{
				// Both sides are upper-cased, so the query "at" becomes "AT" and matches the
				// native text "Cat" as "CAT".
				constraint = constraint.toString().toUpperCase();
		         ArrayList<VAppContent> filters = new ArrayList<VAppContent>();
		         
		         for(int i=0;i<appContentFiltredList.size();i++)
		         {
		            if(appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint))
		            {
		            	
		            	// Each match is copied into a new VAppContent, so the published list holds
		            	// different objects than the full list.
		            	VAppContent appcontent = new VAppContent(appContentFiltredList.get(i).getId (),
																 appContentFiltredList.get(i).getNativeContent(),
																 appContentFiltredList.get(i).getTargetContent(),
																 appContentFiltredList.get(i).getIdCategory(),
																 appContentFiltredList.get(i).getBackgroundImg(),
																 appContentFiltredList.get(i).getHasFavorites());
		            	
		               filters.add(appcontent);
		            }
		         }
		         filterResults.count = filters.size();
		         filterResults.values = filters;
		      }
		      else
		      {
		         filterResults.count = appContentFiltredList.size();
		         filterResults.values = appContentFiltredList;
		      }
		      return filterResults;
		}
	
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Filter calls this on the UI thread after performFiltering, so the list swap and
			// redraw happen there.
			appContentList = (ArrayList<VAppContent>) results.values;
			notifyDataSetChanged();
			
		}
		
	}
		
	/**
	 * Speaks the text with TextToSpeech, using the API matching the device version
	 */
	@SuppressWarnings("deprecation")
	private void ttsUnder20(String text, TextToSpeech tts) {
	    
	    HashMap<String, String> map = new HashMap<String, String>();
	    map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
	    tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
		
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void ttsGreater21(String text, TextToSpeech tts) {
	    // Uses the adapter's hash code as the utterance id, so calls from the same adapter share
	    // one id.
	    String utteranceId=""+this.hashCode();
	    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
	}

}
