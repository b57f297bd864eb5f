/*
 * Lists VAppContent phrases, each row showing its native text and a star icon chosen from the
 * entry's favourite flag, and filters them by a case-insensitive search on that text. Tapping a
 * row flips it to the target text and colours it with the entry's background value. The same tap
 * clears the colour of the other visible rows and speaks the text through the TextToSpeech shared
 * in HomeActivity; tapping again flips it back. A long press stores the entry in the static field
 * appContent. appContentList holds what is shown, and appContentFiltredList keeps the full list
 * that filtering reads from.
 */
package jp.calvotra.travelkrjp.adapters;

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

import jp.calvotra.travelkrjp.R;
import jp.calvotra.travelkrjp.activities.HomeActivity;
import jp.calvotra.travelkrjp.entities.VAppContent;
import jp.calvotra.travelkrjp.holders.AppContentViewHolder;
import jp.calvotra.travelkrjp.interfaces.LongClickListener;
import jp.calvotra.travelkrjp.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable {

    Context context;
    public int mSelection = 0;
    /**
     * Entries currently displayed; each filter result replaces this list.
     */
    ArrayList<jp.calvotra.travelkrjp.entities.VAppContent> appContentList;
    /**
     * The full list given to the constructor; every search starts from it rather than from the
     * last result.
     */
    ArrayList<VAppContent> appContentFiltredList;
    LayoutInflater inflater;


    CustomFilter customFilter;

    /**
     * Static, so the last long-pressed entry is visible to other code across all instances of this
     * adapter.
     */
    public static VAppContent appContent;

    public VAppContentAdapter(Context context, ArrayList<VAppContent> appContentList) {
        this.context = context;
        this.appContentList = appContentList;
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
    public View getView(final int position, View view, final ViewGroup parent) {

        // The system inflater is fetched once and reused for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.list_words, parent, false);
        }

        // A new holder is built for each bind, so a recycled view gets listeners tied to the
        // current position.
        final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(view);

        final int itemPosition = position;

        // The icon resource comes from AppUtils.getImage for this entry's favourite flag, so it is
        // set again whenever a recycled row is rebound.
        appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent,appContentList.get(position).getHasFavorites()));
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        // The row starts on its native side with no colour, whatever state the recycled view was
        // in.
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        // The holder triggers this listener on a long press, and the entry at this position is
        // copied into the static field.
        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(itemPosition);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appContentViewHolder.turkishcntent.getText() == "") {

                    // Removes the colour from every visible child so only the tapped row stays
                    // coloured. Every child must contain a relativeLayout_content view.
                    for (int i=0;i<parent.getChildCount();i++) {
                        View v1 = parent.getChildAt(i);
                        RelativeLayout rltv = (RelativeLayout) v1.findViewById(R.id.relativeLayout_content);
                        TextView tv = (TextView) v1.findViewById(R.id.txt_turkish_word);
                        TextView tv1 = (TextView) v1.findViewById(R.id.txt_english_word);


                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }//for loop

                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Color.parseColor needs a value such as "#RRGGBB" and throws
                    // IllegalArgumentException for anything it cannot parse.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // API 21 and later use the speak overload with a Bundle and an utterance id;
                    // earlier versions use the HashMap form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    }else{
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    }

                }else{
                    // A second tap clears the target text, shows the native text again and removes
                    // the colour.
                    appContentViewHolder.turkishcntent.setText("");
                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        return view;
    }

    /**
     * Scans only the displayed list for the first entry with this id and returns null when none
     * matches, so entries the filter hides are not found.
     */
    public VAppContent getAppContentObject(long starId){
        VAppContent appContentObject = null;
        for (VAppContent appContent : appContentList) {
            if (appContent.getId() == starId){
                appContentObject = appContent;
                break;
            }
        }
        if (appContentObject == null) return null;
        else return  appContentObject;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused for every later request.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }

        return customFilter;
    }



    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query publishes the full list. Otherwise matching entries are copied
            // with their favourite flag, comparing upper-cased text so that "good" matches "Good
            // morning".
            if (constraint != null && constraint.length() > 0){
                String query = constraint.toString().toUpperCase();
                ArrayList<VAppContent> filters = new ArrayList<>();

                for (int i=0 ; i < appContentFiltredList.size(); i++){
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(query)){
                        VAppContent appContent = new VAppContent(appContentFiltredList.get(i).getId(),appContentFiltredList.get(i).getNativeContent()
                                                    ,appContentFiltredList.get(i).getTargetContent(),appContentFiltredList.get(i).getIdCategory()
                                                    ,appContentFiltredList.get(i).getBackgroundImg(),appContentFiltredList.get(i).getHasFavorites());
                        filters.add(appContent);
                    }
                }

                results.count = filters.size();
                results.values = filters;
            }else{
                results.count =  appContentFiltredList.size();
                results.values =  appContentFiltredList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after filtering; swaps the displayed list and redraws.
            appContentList = (ArrayList<VAppContent>)results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * For words on speaker
     */
    private void ttsUnder20(String text,TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH drops speech still pending, so the newest tap is spoken at once.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text,TextToSpeech tts) {
        // The utterance id is the adapter's hash code as text, so it is shared by every utterance
        // from this instance.
        String utteranceId=this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }




}
