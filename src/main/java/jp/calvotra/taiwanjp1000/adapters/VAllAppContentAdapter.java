/*
 * Adapter for search results drawn from entries of any content type, with tap-to-reveal, speech
 * and a filter on the native text. Rows start on the native side. A tap clears the highlight of
 * every attached row, shows the target text on the entry's own background color and speaks it
 * through HomeActivity.tts, and a second tap goes back. The filter scans the full list given at
 * construction and hands its matches to the list the adapter renders. Long presses record the
 * pressed entry in a static field.
 */
package jp.calvotra.taiwanjp1000.adapters;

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

import jp.calvotra.taiwanjp1000.R;
import jp.calvotra.taiwanjp1000.activities.HomeActivity;
import jp.calvotra.taiwanjp1000.entities.VAllAppContent;
import jp.calvotra.taiwanjp1000.holders.VAllAppContentViewHolder;
import jp.calvotra.taiwanjp1000.interfaces.LongClickListener;

public class VAllAppContentAdapter extends BaseAdapter implements Filterable {

    Context c;
    /**
     * Rendered list; every published filter result replaces it.
     */
    ArrayList<VAllAppContent> appContentList;
    /**
     * Untouched copy of the constructor's list, which each search scans from the start.
     */
    ArrayList<VAllAppContent> appContentFiltredList;
    LayoutInflater inflater;
    CustomFilter customFilter;
    public int  mSelection = 0;
    public VAllAppContentAdapter(Context ctx, ArrayList<VAllAppContent> appContentList) {
        this.c = ctx;
        this.appContentList = appContentList;
        this.appContentFiltredList = appContentList;
    }



    @Override
    public int getCount() {
        return appContentList.size();


    }

    @Override
    public Object getItem(int i) {
        return appContentList.get(i);
    }

    /**
     * Ids are positions, so they shift whenever a filter result reorders or drops entries.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The inflater is looked up on the first bind and then kept.
        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.content_result_search_layout, parent, false);
        }
        // A new holder is created on every bind, so the click and long-press listeners are set
        // fresh for the current position.
        final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(convertView);
        final int p = position;

        // Each bind returns the row to its native side with no background; unlike the favorites
        // rows, no icon is set here.
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);
        // Every long press overwrites the static appContent field, which is shared across all
        // instances of this adapter.
        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent=appContentList.get(p);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The first branch shows the target side and speaks it; the else branch restores
                // the native text and clears the color.
                if(appContentViewHolder.turkishcntent.getText() == ""){
                    // Walks only the children currently attached to the list, so rows scrolled
                    // away are reset only when they are rebound.
                    for (int j=0;j<parent.getChildCount();j++) {
                        View child = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) child.findViewById(R.id.relativeLayout_content);
                        TextView turkishWord = (TextView) child.findViewById(R.id.txt_turkish_word);
                        TextView englishWord = (TextView) child.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(0);
                    }

                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // The background string must be a color format that Color.parseColor accepts,
                    // or the call throws IllegalArgumentException.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
                    // Devices on API 21 or newer take the speak overload with an utterance id;
                    // older ones take the parameter map version.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }
                }else{
                    appContentViewHolder.turkishcntent.setText("");
                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);


                }

            }
        });
        return convertView;
    }






    public static VAllAppContent appContent;

    /**
     * Scans the displayed list in order and returns the first entry whose id matches, or null;
     * entries filtered out of view are not searched.
     */
    public VAllAppContent getAppContentObject(long id){

        for (VAllAppContent a: this.appContentList) {
            if(a.getId() == id){
                return a;
            }
        }

        return null;
    }

    // Determine if the device is running API level 20 or lower.
    private void ttsUnder20(String text, TextToSpeech tts) {
        // QUEUE_FLUSH interrupts whatever is being spoken; the utterance id passed in the map is
        // the fixed text "MessageId".
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    // Called if device running API level 21 or higher.
    @TargetApi(21)
    private void ttsGreater21(String text, TextToSpeech tts) {

        // All utterances from one adapter share this id, built from the adapter's hash code.
        String utteranceId=""+this.hashCode();
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }
    @Override
    public Filter getFilter() {

        // Built lazily once, then the same filter serves every search.
        if(customFilter==null)
        {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    class CustomFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // A null or empty query publishes the full list again.
            if(constraint!=null && constraint.length()>0)
            {
                //CHANGE TO UPPER
                constraint =constraint.toString().toUpperCase();

                ArrayList<VAllAppContent> filters = new ArrayList<>();
                for (int i=0;i<appContentFiltredList.size();i++)
                {
                    // The query and each native text are upper-cased before a substring test, so
                    // "ab" finds "Cab" because "CAB" contains "AB".
                    if(appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint))
                    {
                        // Each match is a fresh copy carrying all seven fields, including the
                        // favorites flag and the content type.
                        VAllAppContent appContent = new VAllAppContent( appContentFiltredList.get(i).getId(), appContentFiltredList.get(i).getNativeContent(), appContentFiltredList.get(i).getTargetContent(), appContentFiltredList.get(i).getIdCategory(),appContentFiltredList.get(i).getBackgroundImg(), appContentFiltredList.get(i).getHasFavorites(), appContentFiltredList.get(i).getContentType());
                        filters.add(appContent);
                    }
                }
                results.count= filters.size();
                results.values = filters;
            }else
            {
                results.count= appContentFiltredList.size();
                results.values = appContentFiltredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread; the displayed list becomes the result and the notification
            // redraws the rows.
            appContentList = (ArrayList<VAllAppContent>)results.values;
            notifyDataSetChanged();
        }
    }

}
