/*
 * Backs a filterable list of VAllAppContent phrases shown in content_result_search_layout rows,
 * each row starting with its native text. A tap clears the background of every visible row,
 * reveals the target text on the phrase's own color and speaks it with HomeActivity's shared
 * TextToSpeech; a second tap restores the native text. A long click saves that phrase in the
 * static appContent field. The single CustomFilter from getFilter matches against the
 * constructor's list and replaces the displayed list, which getCount, getItem and getView then
 * read.
 */
package jp.calvotra.tapspanish.adapters;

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

import jp.calvotra.tapspanish.R;
import jp.calvotra.tapspanish.activities.HomeActivity;
import jp.calvotra.tapspanish.entities.VAllAppContent;
import jp.calvotra.tapspanish.holders.VAllAppContentViewHolder;
import jp.calvotra.tapspanish.interfaces.LongClickListener;

public class VAllAppContentAdapter extends BaseAdapter implements Filterable {
    public int mSelection = 0;
    Context c;
    /**
     * appContentList is the displayed list that each filter result replaces; appContentFiltredList
     * keeps the constructor's list and is what every filter pass searches.
     */
    ArrayList<VAllAppContent> appContentList;
    ArrayList<VAllAppContent> appContentFiltredList;
    LayoutInflater inflater;
    CustomFilter customFilter;
    /**
     * Static, so the latest long-clicked phrase from any instance stays readable from other
     * classes until the next long click.
     */
    public static VAllAppContent appContent;


    public VAllAppContentAdapter(Context c, ArrayList<VAllAppContent> appContentList) {
        super();
        this.c = c;
        this.appContentList = appContentList;
        this.appContentFiltredList = appContentList;

    }

    @Override
    public int getCount() {
        // Size of the displayed list, the full list until a filter publishes a subset.
        return appContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return appContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position, not the phrase id; lookups by id go through getAppContentObject.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_result_search_layout, parent, false);
        }
        // The view is recycled but a new holder is made on every bind rather than cached in a tag.
        final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(convertView);

        // Each bind resets the row to native text, blank target text and no background color, so a
        // recycled row does not keep another phrase's revealed state.
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");


        appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);
        // Records the phrase in the static field only; other code acts on it.
        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(position);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first branch reveals and speaks the phrase, the else branch collapses it, so
                // repeated taps on one row toggle.
                if (appContentViewHolder.turkishcntent.getText() == "") {


                    // clear the highlight of every visible row
                    int cC = parent.getChildCount();
                    // Only children attached to the parent right now are cleared; off-screen rows
                    // are reset when getView binds them again.
                    for (int j = 0; j < cC; j++) {
                        View view = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) view.findViewById(R.id.relativeLayout_content);
                        TextView EN = (TextView) view.findViewById(R.id.txt_turkish_word);
                        TextView TU = (TextView) view.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(0);
                    }
                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Color.parseColor accepts strings like "#RRGGBB" and throws
                    // IllegalArgumentException on anything it cannot parse, so each phrase needs a
                    // valid color string.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));
                    // The four-argument speak call is available from API 21; earlier releases use
                    // the HashMap form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }

                } else {
                    appContentViewHolder.turkishcntent.setText("");

                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);


                }
            }


        });


        return convertView;
    }

    /**
     * Linear search of the displayed list by phrase id, returning the first match or null, so
     * phrases hidden by the current filter are not found.
     */
    public VAllAppContent getAppContentObject(long idSelectedItem) {
        VAllAppContent appContentSelected = null;

        for (VAllAppContent appContent : appContentList) {
            if (appContent.getId() == idSelectedItem) {
                appContentSelected = appContent;
                break;
            }
        }
        appContentSelected = appContentSelected == null ? null : appContentSelected;
        return appContentSelected;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused for every later filter call.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }


    private void ttsUnder20(String text, TextToSpeech tts) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH discards speech still playing or queued, so each tap interrupts the previous
        // phrase.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech ttss) {

        // Built from the adapter's hash code, so all phrases spoken by one adapter share this
        // utterance id.
        String utteranceId = this.hashCode() + "";
        ttss.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if ((constraint != null) && (constraint.length() > 0)) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<VAllAppContent> filters = new ArrayList<VAllAppContent>();
                for (int i = 0; i < VAllAppContentAdapter.this.appContentFiltredList.size(); i++)
                    if (VAllAppContentAdapter.this.appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {
                        VAllAppContent appContent = new VAllAppContent(
                                appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),
                                appContentFiltredList.get(i).getHasFavorites(),
                                appContentFiltredList.get(i).getContentType());
                        filters.add(appContent);
                    }
                filterResults.count = filters.size();
                filterResults.values = filters;
            } else {
                filterResults.count = VAllAppContentAdapter.this.appContentFiltredList.size();
                filterResults.values = VAllAppContentAdapter.this.appContentFiltredList;
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // After this swap, getCount, getItem and getView all read the new result once
            // notifyDataSetChanged redraws the list.
            VAllAppContentAdapter.this.appContentList = (ArrayList<VAllAppContent>) results.values;
            VAllAppContentAdapter.this.notifyDataSetChanged();

        }
    }

}
