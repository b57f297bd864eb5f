/*
 * Shows VAllAppContent items in search-result rows that start on their native text. A tap reveals
 * the target text, colours the row from the item's colour string and reads the text aloud with
 * HomeActivity.tts, after clearing the colour of every other attached row. A second tap reverts
 * the row. Long-pressing stores the row's item in a static field. Filtering matches native content
 * case-insensitively against the list passed to the constructor and republishes the matches as the
 * displayed list.
 */
package jp.calvotra.bizjp.adapters;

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

import jp.calvotra.bizjp.R;
import jp.calvotra.bizjp.activities.HomeActivity;
import jp.calvotra.bizjp.entities.VAllAppContent;
import jp.calvotra.bizjp.holders.VAllAppContentViewHolder;
import jp.calvotra.bizjp.interfaces.LongClickListener;

public class VAllAppContentAdapter extends BaseAdapter implements Filterable {

    LayoutInflater inflater;
    Context c;
    ArrayList<VAllAppContent> appContentList;
    ArrayList<VAllAppContent> appContentFiltredList;
    /**
     * Holds the item of the last long-pressed row; static, so all instances of this adapter share
     * and overwrite it.
     */
    public static VAllAppContent appContent;
    CustomFilter customFilter;
    /**
     * Public, starts at 0, and is not read or written anywhere in this adapter.
     */
    public int mSelection = 0;


    public VAllAppContentAdapter(Context c, ArrayList<VAllAppContent> appContentList) {
        this.c = c;
        // Both fields point at the same list at first; only appContentList is later replaced by
        // filter results, so appContentFiltredList keeps the full set.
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.content_result_search_layout, parent, false);
        }

        // Rebuilt on each call rather than stored in the tag; the click listeners capture this
        // holder.
        final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(convertView);

        final int p = position;

        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        // Colour 0 is transparent, wiping a highlight that a recycled row may still carry.
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(0);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                // Overwrites the static field on every long press.
                appContent = appContentList.get(p);
            }
        });


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This branch shows the translation and highlights the row; the else branch goes
                // back to the native text with no colour.
                if (appContentViewHolder.turkishcntent.getText() == "") {
                    // Only rows currently attached to the parent are cleared; each must contain
                    // relativeLayout_content.
                    for (int j = 0; j < parent.getChildCount(); j++) {
                        View child = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) child.findViewById(R.id.relativeLayout_content);
                        TextView turkishWordView = (TextView) child.findViewById(R.id.txt_turkish_word);
                        TextView englishWordView = (TextView) child.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(android.graphics.Color.TRANSPARENT);

                    }
                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Color.parseColor needs a form such as #RRGGBB or a colour name in
                    // getBackgroundImg and throws IllegalArgumentException otherwise.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // Chooses the speak overload by API level; QUEUE_FLUSH in both means each new
                    // tap interrupts speech in progress.
                    int version = Build.VERSION.SDK_INT;
                    if (version >= 21) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }
                } else {
                    appContentViewHolder.turkishcntent.setText("");
                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                }
            }
        });


        return convertView;
    }

    /**
     * Walks the displayed, possibly filtered, list and returns the first item whose id matches, or
     * null.
     */
    public VAllAppContent getAppContentObject(long idContent) {
        VAllAppContent result = null;
        for (VAllAppContent item : appContentList) {

            if (item.getId() == idContent) {
                result = item;
                break;
            }
        }
        return result == null ? null : result;
    }


    @Override
    public Filter getFilter() {
        // Built lazily and reused for every later call.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }


    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // Uses this adapter's hash code as the utterance id, so it is the same for each utterance
        // this adapter starts.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {
                // Upper-casing both the constraint and the native text gives a case-insensitive
                // match: ten becomes TEN and matches Often, since OFTEN contains TEN.
                constraint = constraint.toString().toUpperCase();

                ArrayList<VAllAppContent> filters = new ArrayList<>();
                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {
                        // The copy carries all seven fields, including the favorites flag and the
                        // content type.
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
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = appContentFiltredList.size();
                // A null or empty constraint shows the whole original list again.
                results.values = appContentFiltredList;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // getCount, getItem and getView all read the replaced list, and notifyDataSetChanged
            // redraws the rows.
            appContentList = (ArrayList<VAllAppContent>) results.values;
            notifyDataSetChanged();
        }
    }
}
