/*
 * Lists search results as content_result_search_layout rows that show each entry's native text.
 * Tapping a row swaps in the target text, paints the entry's colour and speaks the text through
 * HomeActivity's shared TextToSpeech, and tapping it again restores the native text. The filter
 * matches the native text case-insensitively against the full list kept from the constructor and
 * publishes the result as the shown list. A long press records the entry in a static field, and
 * getAppContentObject searches the shown list by id.
 */
package jp.calvotra.bizenjp.adapters;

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

import jp.calvotra.bizenjp.R;
import jp.calvotra.bizenjp.activities.HomeActivity;
import jp.calvotra.bizenjp.entities.VAllAppContent;
import jp.calvotra.bizenjp.holders.VAllAppContentViewHolder;
import jp.calvotra.bizenjp.interfaces.LongClickListener;

public class VAllAppContentAdapter extends BaseAdapter implements Filterable {
    Context c;
    ArrayList<VAllAppContent> appContentList;
    /**
     * The unfiltered list given to the constructor, and the source of every filter pass, so
     * clearing the search brings back every entry.
     */
    ArrayList<VAllAppContent> appContentFiltredList;
    LayoutInflater inflater;
    /**
     * Shared by all instances because it is static. It holds the most recently long-pressed entry
     * and stays null until a long press happens.
     */
    public static VAllAppContent appContent;
    CustomFilter customFilter;
    public int mSelection = 0;

    public VAllAppContentAdapter(Context c, ArrayList<VAllAppContent> appContentList) {
        this.c = c;
        this.appContentList = appContentList;
        this.appContentFiltredList = appContentList ;
    }

    @Override
    public int getCount() {
        return appContentList.size();
    }

    @Override
    public Object getItem(int i) {
        return appContentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, not entry ids, and they shift when the filter changes the shown
        // list.
        return i;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        if (inflater == null) {
            // The inflater is fetched once, on the first bind, and reused.
            inflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
        }
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.content_result_search_layout, parent, false);
        }


        // The holder is rebuilt for every bind, recycled rows included, so no view tag is
        // involved.
        final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(rowView);

        // Rebinding always shows the unflipped state, so a recycled row never carries over another
        // entry's flipped text or colour.
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");

        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        final int p = position;

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {

                appContent = appContentList.get(p);

            }
        });

        //Click on Item
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty target field means the row is unflipped. This branch flips it and the
                // else branch flips it back.
                if (appContentViewHolder.turkishcntent.getText()=="") {

                    // Resets the background of each row attached to the list, so at most one row
                    // stays coloured after the tap. Their texts are not touched.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View vchild = parent.getChildAt(i);

                        RelativeLayout rltv = (RelativeLayout) vchild.findViewById(R.id.relativeLayout_content);
                        TextView txtturq = (TextView) vchild.findViewById(R.id.txt_turkish_word);
                        TextView txteng = (TextView) vchild.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(0);
                    }

                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // getBackgroundImg must yield a string Color.parseColor accepts, such as
                    // "#RRGGBB", or parseColor throws IllegalArgumentException.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // Devices on API 21 or later take the utterance-id form of speak, and earlier
                    // ones the deprecated map form.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);

                    } else {
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }

                } else {

                    appContentViewHolder.turkishcntent.setText("");
                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }

            }
        });

        return rowView;
    }

    /**
     * Returns the first entry in the shown list with the given id, or null if none matches or the
     * list is empty. Entries hidden by the filter are not searched.
     */
    public VAllAppContent getAppContentObject(long id){
        VAllAppContent appContent = null;
        for (VAllAppContent a : appContentList) {
            if (a.getId() == id) {
                appContent = a;
                break;
            }
        }
        if (appContent == null) {
            appContent = null;
        }
        return appContent;

    }

    public Filter getFilter() {
        // The filter is created once and returned on every later call.
        if (customFilter==null){
            customFilter = new CustomFilter();

        }
        return customFilter;
    }

    class CustomFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null && constraint.length()>0){

                // Both the constraint and each native text are upper-cased, so "tea" matches
                // "Green Tea". An empty or null constraint publishes the full list object
                // unchanged.
                constraint = constraint.toString().toUpperCase();
                ArrayList<VAllAppContent> filters = new ArrayList<>();
                for(int i = 0 ; i <appContentFiltredList.size();i++){
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)){
                        // Each match is rebuilt as a new VAllAppContent carrying all seven fields,
                        // including the favourite flag and content type.
                        VAllAppContent appContent = new VAllAppContent(appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),
                                appContentFiltredList.get(i).getHasFavorites(),
                                appContentFiltredList.get(i).getContentType()) ;
                        filters.add(appContent);
                    }
                }
                filterResults.count = filters.size();
                filterResults.values = filters  ;
            }else {
                filterResults.count = appContentFiltredList.size();
                filterResults.values = appContentFiltredList ;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the filter's ArrayList, then notifyDataSetChanged
            // redraws the rows from it.
            appContentList = (ArrayList<VAllAppContent>) results.values;
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH interrupts speech still pending so only the latest tap is heard. The
        // utterance id here is a fixed string.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // The utterance id is derived from this adapter's hash code, so it is the same for every
        // utterance this adapter starts.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

}
