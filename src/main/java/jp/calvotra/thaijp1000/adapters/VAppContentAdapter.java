/*
 * Backs a searchable list of word or phrase entries. getView reuses or inflates a row showing the
 * native text and a favorite icon. A click on the row swaps it to the target text, colors it and
 * speaks that text through the shared HomeActivity.tts engine. A long press stores the entry in
 * the static appContent. CustomFilter searches appContentFiltredList. publishResults replaces
 * appContentList, which count, item, row and id lookups all read, and then notifies observers.
 */
package jp.calvotra.thaijp1000.adapters;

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

import jp.calvotra.thaijp1000.R;
import jp.calvotra.thaijp1000.activities.HomeActivity;
import jp.calvotra.thaijp1000.entities.VAppContent;
import jp.calvotra.thaijp1000.holders.AppContentViewHolder;
import jp.calvotra.thaijp1000.interfaces.LongClickListener;
import jp.calvotra.thaijp1000.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable {

    public int mSelection = 0;
    /**
     * Last long-pressed entry, set by getView's long-click listener. Because it is static, every
     * adapter instance shares it and code can read it without holding an adapter.
     */
    public static VAppContent appContent;
    Context context;
    /**
     * Entries currently displayed. publishResults replaces this list with every filter result.
     */
    ArrayList<VAppContent> appContentList;
    /**
     * Full list that the filter searches. It starts as the same list object as appContentList and
     * is never reassigned here, so an empty query brings every entry back.
     */
    ArrayList<VAppContent> appContentFiltredList;
    LayoutInflater inflater;
    CustomFilter customFilter;

    /**
     * Constructor
     *
     * @param context
     * @param appContentList
     */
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
    public Object getItem(int i) {
        return appContentList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. It is not the entry's database id, which
        // getAppContentObject matches instead.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The inflater is fetched lazily from the context's system services on first use, then
        // kept.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Only a missing row is inflated. A recycled row is reused, and every field is reset below
        // so it starts closed whatever it showed before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_words, parent, false);
        }

        final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(convertView);
        final int itemPosition = position;

        /**
         * Set Values
         */
        appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent, appContentList.get(position).getHasFavorites()));
        // Each row starts closed: native text shown, target text blank, background transparent.
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(itemPosition);
            }
        });

        /**
         * When clicked, toggle between native and target text and speak the target text
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The branch compares the target view's text with the empty literal that closed
                // rows are given. The first branch opens the row and the else branch closes it.
                if (appContentViewHolder.turkishcntent.getText() == "") {

                    // Before opening, the background of every visible child of the list is
                    // cleared, so only the clicked row stays colored. The texts of those other
                    // rows are left as they are.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View v = parent.getChildAt(i);
                        // Each child must contain relativeLayout_content, or setBackgroundColor
                        // below throws a NullPointerException.
                        RelativeLayout rltv = (RelativeLayout) v.findViewById(R.id.relativeLayout_content);
                        TextView turkishWord = (TextView) v.findViewById(R.id.txt_turkish_word);
                        TextView englishWord = (TextView) v.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(Color.TRANSPARENT);
                    }

                    //Open
                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // getBackgroundImg must hold a string Color.parseColor accepts, such as
                    // #RRGGBB or #AARRGGBB. Anything else throws IllegalArgumentException.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // API 21 (Lollipop) added the speak overload that takes a Bundle and an
                    // utterance id. Older devices use the HashMap form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(appContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }
                } else {

                    //Close
                    appContentViewHolder.turkishcntent.setText("");
                    // Closing restores the native text and clears the row color.
                    appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        return convertView;
    }

    /**
     * Scans the displayed list for the first entry whose database id equals the argument, and
     * returns null if none matches. With ids 3, 7 and 9, an argument of 7 returns the second entry
     * and 5 returns null. An entry hidden by the current filter is not found.
     */
    public VAppContent getAppContentObject(long position) {
        VAppContent tappContent = null;

        for (VAppContent appObj : appContentList) {
            if (appObj.getId() == position) {
                tappContent = appObj;
                break;
            }
        }

        return (tappContent == null) ? null : tappContent;
    }

    /**
     * Custom Filter implementation for custom Filter
     */
    @Override
    public Filter getFilter() {
        // One filter is created on first request and reused for later calls.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    /**
     * Text to speech for devices below Lollipop
     * @param toSpeak
     * @param t1
     */
    private void ttsUnder20(String toSpeak, TextToSpeech t1) {
        HashMap<String, String> myHashAlarm = new HashMap();
        // The pre-21 overload takes its utterance id through this params map, here the fixed value
        // MessageId.
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH drops whatever is still queued or speaking, so quick successive clicks speak
        // only the latest text.
        t1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech t1) {
        // The adapter's hash code, as a string, serves as the utterance id, so every utterance
        // from one adapter shares it.
        String utteranceId = this.hashCode() + "";
        t1.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    /**
     * FILTER
     */
    class CustomFilter extends Filter {
        /**
         * Filter runs this on a worker thread. It only reads appContentFiltredList and builds a
         * new result.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final FilterResults filterResults = new FilterResults();

            // A null or empty constraint returns the full list object itself, not a copy.
            if (constraint != null && constraint.length() > 0) {

                //Compare in uppercase
                constraint = constraint.toString().toUpperCase();
                ArrayList<VAppContent> filters = new ArrayList<VAppContent>();

                for (int i = 0; i < appContentFiltredList.size(); i++) {
                    // The match is a case-insensitive substring test on the native text only, done
                    // by uppercasing both sides. For example, the query ap becomes AP and matches
                    // Apple and Grape, while target texts are never searched.
                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)) {
                        // Each match is copied field by field into a new entry, so the result
                        // holds different objects from the full list.
                        VAppContent tappContent = new VAppContent(
                                appContentFiltredList.get(i).getId(),
                                appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),
                                appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),
                                appContentFiltredList.get(i).getHasFavorites()
                        );
                        filters.add(tappContent);
                    }
                }

                filterResults.count = filters.size();
                filterResults.values = filters;
            } else {
                filterResults.count = appContentFiltredList.size();
                filterResults.values = appContentFiltredList;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread. Swapping the displayed list before
            // notifyDataSetChanged makes the list view redraw from the new contents.
            appContentList = (ArrayList<VAppContent>) results.values;
            notifyDataSetChanged();
        }
    }
}
