/*
 * Shows VAppContent phrases in list_words rows whose image comes from each item's favorites flag,
 * flipping between native and target text on tap. getView binds text, image and a transparent
 * background. A tap reveals the target text, colours the row and speaks it through
 * HomeActivity.tts; a long press stores the item in the static appContent field. CustomFilter
 * matches the native text against the constructor's list and swaps in the shown list that every
 * other method reads.
 */
package jp.calvotra.travelitajpjp2.adapters;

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

import jp.calvotra.travelitajpjp2.R;
import jp.calvotra.travelitajpjp2.activities.HomeActivity;
import jp.calvotra.travelitajpjp2.entities.VAppContent;
import jp.calvotra.travelitajpjp2.holders.AppContentViewHolder;
import jp.calvotra.travelitajpjp2.interfaces.LongClickListener;
import jp.calvotra.travelitajpjp2.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable {
    public int mSelection = 0;

    Context c;

    ArrayList<VAppContent> appContentList;
    ArrayList<VAppContent> appContentFiltredList;
    LayoutInflater inflater;
    CustomFilter customFilter;
    /**
     * Static, so every instance shares it: the item of the last long-pressed row, or null before
     * one.
     */
    public static VAppContent appContent;

    public VAppContentAdapter(Context c, ArrayList<VAppContent> appContentList) {
        this.c = c;
        this.appContentList = appContentList;
        // Stays the full source the filter searches; appContentList is the list on screen and
        // changes with each filter result.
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
        // The id is the current position, so it changes when a filter reorders or drops items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_words, parent, false);
        }

        // Built anew on each bind rather than stored in the row's tag, and both listeners are
        // reset, so a recycled row serves its new position.
        final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(convertView);
        final int p = position;
        // AppUtils.getImage picks the drawable from the item's favorites flag, so the star follows
        // each item.
        appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent, appContentList.get(position).getHasFavorites()));
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                VAppContentAdapter.appContent = appContentList.get(p);

            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty target view means the native side is showing; the tap switches to the
                // target side, otherwise back.
                if (appContentViewHolder.turkishcntent.getText() == "") {

                    // Resets the background of each child row the list view currently holds, so
                    // only the tapped one on screen stays coloured.
                    for (int j = 0; j < parent.getChildCount(); j++) {
                        View view = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) view.findViewById(R.id.relativeLayout_content);
                        TextView view1 = (TextView) view.findViewById(R.id.txt_turkish_word);
                        TextView view2 = (TextView) view.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }

                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                    // so getBackgroundImg must hold a colour string.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // Chooses the speak overload by SDK level; the four-argument one needs API 21.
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

        return convertView;
    }

    /**
     * Scans the current, possibly filtered list for the id and returns the first match or null.
     */
    public VAppContent getAppContentObject(long appContentId) {
        VAppContent foundAppContent = null;
        for (VAppContent a : appContentList) {
            if (a.getId() == appContentId) {
                foundAppContent = a;
                break;
            }
        }

        if (foundAppContent == null) {
            foundAppContent = null;
        }

        return foundAppContent;
    }


    @Override
    public Filter getFilter() {

        if (customFilter == null) {
            customFilter = new CustomFilter();
        }

        return customFilter;
    }

    class CustomFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new Filter.FilterResults();

            // Null or empty constraint: the unfiltered source list is returned as it is, restoring
            // every row.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<VAppContent> filters = new ArrayList<VAppContent>();
                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    // Case-insensitive contains on the native text: "thank" becomes "THANK" and
                    // matches "Thank you". Each match is copied into a new VAppContent with its
                    // six values, favorites flag included.
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {

                        VAppContent appContent = new VAppContent(
                                appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),
                                appContentFiltredList.get(i).getHasFavorites()

                        );


                        filters.add(appContent);
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = appContentFiltredList.size();
                results.values = appContentFiltredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Makes the result the shown list and redraws; a later filter starts again from the
            // source list.
            appContentList = (ArrayList<VAppContent>) results.values;
            notifyDataSetChanged();
        }
    }


    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }
}
