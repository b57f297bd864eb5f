/*
 * Binds a list of VAppContent items to list_words rows that first show the native text; tapping a
 * row swaps in the target text, tints the row with the item's background colour and speaks that
 * text through the shared HomeActivity.tts engine, and a second tap swaps back. getCount, getItem
 * and getView all read appContentList, which the nested CustomFilter replaces in publishResults,
 * either with matching copies from appContentFiltredList or with that whole list, before calling
 * notifyDataSetChanged. A long press stores the pressed item in the static appContent field.
 */
package jp.calvotra.russiantapandtalk.adapters;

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

import jp.calvotra.russiantapandtalk.R;
import jp.calvotra.russiantapandtalk.activities.HomeActivity;
import jp.calvotra.russiantapandtalk.entities.VAppContent;
import jp.calvotra.russiantapandtalk.holders.AppContentViewHolder;
import jp.calvotra.russiantapandtalk.interfaces.LongClickListener;
import jp.calvotra.russiantapandtalk.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable {

    Context context;
    LayoutInflater inflater;
    CustomFilter customFilter;
    ArrayList<VAppContent> appContentList;
    /**
     * Source list that the filter searches; the constructor points this and appContentList at the
     * same list, so they stay one object until a filter result is published.
     */
    ArrayList<VAppContent> appContentFiltredList;
    /**
     * Static, so it is shared by every adapter instance; it holds the last long-pressed item and
     * stays null until a long press happens.
     */
    public static VAppContent appContent;
    public int mSelection = 0;

    public VAppContentAdapter(Context ctx, ArrayList<VAppContent> content) {

        appContentList = content;
        appContentFiltredList = content;
        context = ctx;


    }


    @Override
    public int getCount() {
        // Follows the last published list, so after filtering "el" against ten items of which two
        // match, this returns 2.
        return appContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return appContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; getAppContentObject instead matches the entity's own
        // id, so the two kinds of id are not interchangeable.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (inflater == null) {
            // Created on the first getView call and reused for all later rows.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            // Only a null convertView is inflated; otherwise the recycled row is reused and reset
            // below.
            convertView = inflater.inflate(R.layout.list_words, parent, false);
        }

        // A new holder is made on every bind, even for recycled rows, so the click listeners set
        // below replace the ones left on the view.
        final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(convertView);
        final int itemPosition = position;

        // Every bind resets the row to its collapsed state (favourite icon from hasFavorites,
        // native text, empty target text, transparent background), clearing any expansion a
        // recycled view carried over from another item.
        appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent, appContentList.get(position).getHasFavorites()));
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            public void onItemLongClick() {
                // Reads from appContentList at bind time, so after filtering it stores the
                // filtered copy rather than the source object.
                appContent = appContentList.get(itemPosition);

            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty target text means the row is collapsed, so this tap expands it;
                // otherwise the else branch collapses it.
                if (appContentViewHolder.turkishcntent.getText() == "") {

                    //Changer la couleur des autres views parent
                    for (int i = 0; i < parent.getChildCount(); i++) {

                        // Each visible child of the parent is treated as a list_words row; only
                        // its background is cleared, so other rows stay tinted-free but keep
                        // whatever text they show.
                        View vl = parent.getChildAt(i);
                        final RelativeLayout rlContent = (RelativeLayout) vl.findViewById(R.id.relativeLayout_content);
                        final TextView txtTurkish = (TextView) vl.findViewById(R.id.txt_turkish_word);
                        final TextView txtEnglish = (TextView) vl.findViewById(R.id.txt_english_word);

                        rlContent.setBackgroundColor(Color.TRANSPARENT);

                    }

                    // Expand: show the target text, hide the native text, and tint with
                    // backgroundImg, which Color.parseColor turns into a colour and rejects with
                    // IllegalArgumentException if unparseable.
                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // API 21 and up use the speak overload that takes an utterance id string;
                    // older versions pass the id in a parameter map.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }

                } else {
                    // Collapse restores exactly the state set during binding.
                    appContentViewHolder.turkishcntent.setText("");
                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        return convertView;
    }

    /**
     * Linear scan of the currently published list for a matching entity id; it returns the first
     * match or null, so items hidden by the active filter are not found.
     */
    public VAppContent getAppContentObject(long id) {

        VAppContent ac = null;
        for (VAppContent c : appContentList) {
            if (c.getId() == id) {
                ac = c;
                break;
            }
        }

        if (ac == null)
            return null;

        return ac;


    }

    @Override
    public Filter getFilter() {

        // Built on first request and reused, so every caller shares one filter.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;

    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty constraint takes the else branch and republishes the full source
            // list.
            if (constraint != null && constraint.length() > 0) {
                // Both sides are upper-cased with the default locale, so matching is a
                // case-insensitive substring test: "el" becomes "EL" and matches "Hello" via
                // "HELLO".
                constraint = constraint.toString().toUpperCase();
                ArrayList<VAppContent> filters = new ArrayList<VAppContent>();

                for (int k = 0; k < appContentFiltredList.size(); k++) {

                    if (appContentFiltredList.get(k).getNativeContent().toUpperCase().contains(constraint)) {

                        // Each match is copied into a new VAppContent, so the filtered list holds
                        // separate instances from the source list.
                        VAppContent ac = new VAppContent(appContentFiltredList.get(k).getId(),
                                appContentFiltredList.get(k).getNativeContent(),
                                appContentFiltredList.get(k).getTargetContent(),
                                appContentFiltredList.get(k).getIdCategory(),
                                appContentFiltredList.get(k).getBackgroundImg(),
                                appContentFiltredList.get(k).getHasFavorites());

                        filters.add(ac);
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = appContentFiltredList.size();
                // The source list itself is published here, not a copy, so appContentList again
                // references the same list as appContentFiltredList.
                results.values = appContentFiltredList;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the main thread, so swapping the list and notifying here is
            // what makes the list view redraw with the new count.
            appContentList = (ArrayList<VAppContent>) results.values;
            notifyDataSetChanged();
        }
    }

    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        // The utterance id goes in the parameter map; QUEUE_FLUSH drops speech still queued, so a
        // new tap cuts off the previous word.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // The id comes from this adapter's hash code, so all utterances started by one adapter
        // share the same id.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

}
