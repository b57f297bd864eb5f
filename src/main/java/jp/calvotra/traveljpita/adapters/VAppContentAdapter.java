/*
 * Feeds a list view with VAppContent rows that show the native text until tapped, then switch to
 * the target text, tint the row with the item's color and speak it through the shared HomeActivity
 * text-to-speech engine. getCount, getItem and getView all read appContentList, the list currently
 * shown, while appContentFiltredList keeps the list given at construction so CustomFilter searches
 * it. A filter pass builds a new list, publishResults swaps it into appContentList and
 * notifyDataSetChanged redraws the rows. A long press stores the pressed item in the static
 * appContent field for other code to read.
 */
package jp.calvotra.traveljpita.adapters;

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

import jp.calvotra.traveljpita.R;
import jp.calvotra.traveljpita.activities.HomeActivity;
import jp.calvotra.traveljpita.entities.VAppContent;
import jp.calvotra.traveljpita.holders.AppContentViewHolder;
import jp.calvotra.traveljpita.interfaces.LongClickListener;
import jp.calvotra.traveljpita.utils.AppUtils;

public class VAppContentAdapter extends BaseAdapter implements Filterable {

    Context c;
    CustomFilter customFilter;
    /**
     * The list currently shown; it starts as the same object as appContentFiltredList and is
     * replaced by each filter result.
     */
    ArrayList<VAppContent> appContentList;
    /**
     * Never reassigned after the constructor, so every search starts from all items rather than
     * from the previous result.
     */
    ArrayList<VAppContent> appContentFiltredList;
    /**
     * Static, so it is shared by all instances of this adapter and holds the item most recently
     * long-pressed in any of them.
     */
    public static VAppContent appContent;
    public int mSelection = 0;

    public VAppContentAdapter(Context ctx,ArrayList<VAppContent> appContentList){
       this.c = ctx;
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
    /**
     * Fetched on the first getView call and reused after that.
     */
    LayoutInflater inflater;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Final copy of the position, captured by the long-click listener below.
        final int itemPosition = position;
        if (inflater==null)
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row view is reused; only a missing one is inflated.
        if (convertView==null)
            convertView= inflater.inflate(R.layout.list_words,parent,false);

        // A new holder is built on every call, so a recycled row always resets to native text on a
        // transparent background and gets fresh listeners for its new position.
        final AppContentViewHolder appContentViewHolder = new AppContentViewHolder(convertView);
        // AppUtils picks the icon from the item's hasFavorites string.
        appContentViewHolder.imagecontent.setImageResource(AppUtils.getImage(appContentViewHolder.imagecontent, appContentList.get(position).getHasFavorites()));
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {
                appContent = appContentList.get(itemPosition);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (appContentViewHolder.turkishcntent.getText() == ""){

                    // Clears the tint of every visible row so that only the tapped row is colored;
                    // the other rows keep their current text.
                    for(int j=0; j<parent.getChildCount(); j++)
                    {
                        View view = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) view.findViewById(R.id.relativeLayout_content);
                        TextView turkishWordView = (TextView) view.findViewById(R.id.txt_turkish_word);
                        TextView englishWordView = (TextView) view.findViewById(R.id.txt_english_word);
                        rltv.setBackgroundColor(Color.TRANSPARENT);

                    }
                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Color.parseColor throws IllegalArgumentException when backgroundImg is not a
                    // color string it accepts, such as "#RRGGBB".
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(
                            Color.parseColor(appContentList.get(position).getBackgroundImg()));


                    // API 21 added the speak overload that takes a Bundle and an utterance id;
                    // older devices use the HashMap form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ttsGreater21(appContentViewHolder.turkishcntent.getText().toString(),HomeActivity.tts);
                    } else {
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
     * Linear scan of the shown list, so after filtering it returns null for an item left out of
     * the result, and the first match wins when ids repeat.
     */
    public VAppContent getAppContentObject(long appContentId) {
        VAppContent appContent = null;
        for (VAppContent iAppContent : appContentList) {
            if (iAppContent.getId() == appContentId) {
                appContent = iAppContent;
                break;
            }
        }
        return (appContent != null) ? appContent  : null;
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused for every filter call.
        if (customFilter==null){
            customFilter=new CustomFilter();
        }
        return customFilter;
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty constraint returns the full constructor list, which restores all
            // rows.
            if (constraint != null && constraint.length()>0){

                // The match is a case-insensitive substring test on the native text only: "ciao"
                // matches "Ciao!" because both become "CIAO".
                constraint = constraint.toString().toUpperCase();

                ArrayList<VAppContent> filtres = new ArrayList<VAppContent>();

                for (int i = 0; i<appContentFiltredList.size(); i++){

                    if (appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint)){

                        // Each match is copied into a new VAppContent, so the result list holds
                        // new objects and not the originals.
                        VAppContent appContent = new VAppContent(appContentFiltredList.get(i).getId()
                                , appContentFiltredList.get(i).getNativeContent()
                                , appContentFiltredList.get(i).getTargetContent()
                                , appContentFiltredList.get(i).getIdCategory()
                                , appContentFiltredList.get(i).getBackgroundImg(),appContentFiltredList.get(i).getHasFavorites());
                        filtres.add(appContent);

                    }
                }

                results.count = filtres.size();
                results.values = filtres;

            }else{

                results.count = appContentFiltredList.size();
                results.values = appContentFiltredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Runs on the UI thread after performFiltering; replacing the list before
            // notifyDataSetChanged makes getCount and getView read the new rows.
            appContentList = (ArrayList<VAppContent>) filterResults.values;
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
        // The id comes from this adapter's hash code, so every utterance from one adapter shares
        // it.
        String utteranceId=this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }
}
