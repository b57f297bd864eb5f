/*
 * Feeds a list with VAppContent rows that show the native text and, on tap, switch to the target
 * text, a colored background and spoken audio. getView inflates or reuses a row, binds it through
 * AppContentViewHolder, and attaches click and long-click handlers that look up the row's item by
 * position in appContentList. CustomFilter searches the list held in appContentFiltredList and
 * swaps its result into appContentList. Because getCount, getItem and getView all read
 * appContentList, every row lookup follows the latest filter result. A long press stores the
 * pressed item in the static appContent field.
 */
package jp.calvotra.travelfrajp.adapters;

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

import jp.calvotra.travelfrajp.R;
import jp.calvotra.travelfrajp.activities.HomeActivity;
import jp.calvotra.travelfrajp.entities.VAppContent;
import jp.calvotra.travelfrajp.holders.AppContentViewHolder;
import jp.calvotra.travelfrajp.interfaces.LongClickListener;
import jp.calvotra.travelfrajp.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable {

    Context context;
    /**
     * Rows currently shown. It starts as the list passed in and is replaced by each filter result,
     * so every position refers to this list.
     */
    ArrayList<VAppContent> appContentList;
    /**
     * Source list, the same instance given to the constructor. Each filter pass searches this
     * list, so a shorter query after a longer one can bring rows back.
     */
    ArrayList<VAppContent> appContentFiltredList;
    CustomFilter customFilter;
    LayoutInflater inflater;
    public int mSelection = 0;
    /**
     * Static, so one value is shared by all adapter instances. It stays null until a long press
     * stores the pressed row's item.
     */
    public static VAppContent appContent = null;

    public VAppContentAdapter(Context context, ArrayList<VAppContent> appContentList){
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
        // The position doubles as the id, so an item's id changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // The inflater is fetched on first use and kept for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row is reused when the list supplies one; only a missing row is inflated from
        // list_words.
        if (convertView == null) {
            convertView = inflater .inflate(R.layout.list_words, parent,false);
        }

        final int index = position;

        // A new holder is built on every bind, and the click listener set below replaces the one
        // left on a reused row by its previous item.
        final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(convertView);

        // AppUtils picks the icon resource from the item's hasFavorites string.
        appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent,appContentList.get(position).getHasFavorites()));

        // Every bind starts collapsed: native text shown, target text blank, no background color.
        // This resets whatever state a reused row had.
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                VAppContentAdapter.appContent = appContentList.get(index);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty target text is taken as the collapsed state, so the tap expands the
                // row; otherwise the row collapses back.
                if(appContentViewHolder.turkishcntent.getText() == "") {

                    // Clears the background of each row currently attached to the parent, so only
                    // the tapped row stays colored. The texts of the other rows are left
                    // unchanged.
                    for (int i =0; i < parent.getChildCount(); i++) {

                        View v = parent.getChildAt(i);

                        RelativeLayout rltv = (RelativeLayout) v.findViewById(R.id.relativeLayout_content);

                        TextView tView = (TextView) v.findViewById(R.id.txt_turkish_word);

                        TextView ttView = (TextView) v.findViewById(R.id.txt_english_word);

                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }

                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // backgroundImg must be a color string that Color.parseColor accepts, such as
                    // "#FF8800"; any other value throws IllegalArgumentException.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // API 21 and later use the four-argument speak call, and older versions use
                    // the map-based one. Both speak through the shared HomeActivity.tts, which
                    // must exist before a row is tapped.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    }else{
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    }

                }else{
                    appContentViewHolder.turkishcntent.setText("");
                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }

            }
        });

        return convertView;
    }

    /**
     * Linear search of the shown list for the first item with a matching id. Returns null when
     * nothing matches, including ids hidden by the active filter.
     */
    public VAppContent getAppContentObject(long appContentId){

        // Declaration et Initialisation de l'objet
        VAppContent appContentObj = null;

        // Parcourir la liste appContentList
        for (VAppContent appContentItem: this.appContentList ) {

            // Si appContentItem est trouve
            if (appContentItem.getId() == appContentId){

                // Attribution de l'objet
                appContentObj = appContentItem;

                // Sortir de la boucle
                break;
            }
        }

        // Retour de l'objet
        return (appContentObj == null) ? null:appContentObj;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused on later calls.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }

        return customFilter;
    }

    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH drops any speech still queued, so tapping a second row cuts off the first.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // The utterance id is the adapter's hash code, so all utterances from one adapter share
        // that id.
        String utteranceId=hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns the whole source list.
            if(constraint != null && constraint.length() > 0)
            {
                // Both the query and each native text are upper-cased, making the match
                // case-insensitive. For example, "caf" matches "Café" because "CAFÉ" contains
                // "CAF".
                constraint=constraint.toString().toUpperCase();

                ArrayList<VAppContent> filters = new ArrayList<VAppContent>();
                //get specific items
                for(int i=0; i<appContentFiltredList.size(); i++)
                {
                    if(appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint.toString()))
                    {
                        // Each match is copied into a new VAppContent with the same six fields,
                        // instead of being added by reference.
                        VAppContent appContent  = new VAppContent(appContentFiltredList.get(i).getId(),appContentFiltredList.get(i).getNativeContent(),appContentFiltredList.get(i).getTargetContent(),appContentFiltredList.get(i).getIdCategory(),appContentFiltredList.get(i).getBackgroundImg(),appContentFiltredList.get(i).getHasFavorites());
                        filters.add(appContent);
                    }
                }

                results.count = filters.size();
                results.values = filters;
            }else
            {
                results.count = appContentFiltredList.size();
                results.values = appContentFiltredList;

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs after performFiltering. It replaces the shown list and redraws, so positions
            // now index the filtered result.
            appContentList = (ArrayList<VAppContent>) results.values;
            notifyDataSetChanged();
        }

    }

}
