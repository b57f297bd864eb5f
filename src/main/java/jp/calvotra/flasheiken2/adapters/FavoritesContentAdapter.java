/*
 * Shows favorite phrases as flip rows: a row first shows its native text, and a tap swaps in the
 * target text, tints the row and speaks it through the text-to-speech engine held by HomeActivity.
 * appContentList is what the list displays, while appContentFiltredList keeps the list given to
 * the constructor. CustomFilter always filters from that full list, and publishResults swaps its
 * result into appContentList. A long press stores the pressed item in the static appContent field.
 * The public constants name the phrases table and its columns.
 */
package jp.calvotra.flasheiken2.adapters;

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

import jp.calvotra.flasheiken2.R;
import jp.calvotra.flasheiken2.activities.HomeActivity;
import jp.calvotra.flasheiken2.entities.AppContent;
import jp.calvotra.flasheiken2.holders.FavoritesContentViewHolder;
import jp.calvotra.flasheiken2.interfaces.LongClickListener;

/**
 * All content Favorites Adapter class class
 */
public class FavoritesContentAdapter extends BaseAdapter implements Filterable{
    /**
     * Names of the phrases table and its columns; allColumns holds all four in the order id,
     * native content, target content, category id.
     */
    public static final String TABLE_NAME = "phrases";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT= "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";
    public static String[] allColumns = { COLUMN_ID,COLUMN_NATIVE_CONTENT,
            COLUMN_TARGET_CONTENT,COLUMN_ID_CATEGORY };


    /**
     * Static, so one value is shared by every instance of this adapter; the long-press listener in
     * getView sets it.
     */
    public static AppContent appContent;
    Context c;
    ArrayList<AppContent> appContentList;
    ArrayList<AppContent> appContentFiltredList ;
    // LayoutInflater to inflate our custom row(list_words)
    LayoutInflater inflater;
    /**
     * Favorites Content Adapter class constructor
     */
    public FavoritesContentAdapter(Context c,ArrayList<AppContent> appContentList) {
        super();
        this.c = c;
        // Both fields start as the same list; only publishResults later replaces appContentList,
        // so appContentFiltredList keeps the full set.
        this.appContentList=appContentList;
        this.appContentFiltredList=appContentList;

    }

    /**
     * getCount() method
     * @return content list size
     */
    @Override
    public int getCount(){
        // Counts the current list, which is the filtered one after a filter has run.
        return appContentList.size();
    }

    /**
     * getItem() method
     */
    @Override
    public Object getItem(int position) {
        return appContentList.get(position);
    }

    /**
     * getItemId method
     */
    @Override
    public long getItemId(int position) {
        // Returns the position, not the phrase id; getAppContentObject looks items up by id.
        return position;
    }


    /**
     * getView() method
     * this is where you inflate the layout and also where you set what data goes into
     each component of the row
     * @return convertView
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // step-1 check if inflater == null then set it
        if(inflater == null) {
            // get the layoutinflater service
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // step-2 check if converview == null then inflate your row from list_words.xml
        if(convertView == null) {
            // inflate the layout

            convertView = inflater.inflate(R.layout.list_words, parent, false);

        }


        // A new holder is built on every bind instead of being kept in the row's tag, wrapping
        // either the recycled or the newly inflated row.
        final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(convertView);

        final int p=position;
        //set appContentList data

        favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        // Each bind resets the row to its folded state, with native text shown, empty target text,
        // a fixed star icon and a transparent background, because a recycled row may still show
        // another item revealed.
        favoritesContentViewHolder.turkishcntent.setText("");
        favoritesContentViewHolder.imagecontent.setImageResource(R.drawable.ic_start_checked);
        favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
        favoritesContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {

                appContent=appContentList.get(p);


            }
        });

        // A tap toggles the row: the first branch reveals the target side, and the else branch
        // folds it back by clearing the target text and restoring the native text and transparent
        // background.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoritesContentViewHolder.turkishcntent.getText() == "") {
                    // Clears the background of every row currently attached to the list, so only
                    // the tapped row stays tinted; the text in those other rows is left as it is.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View mRoot = parent.getChildAt(i);
                        RelativeLayout relativeLayoutContent = (RelativeLayout) mRoot.findViewById(R.id.relativeLayout_content);
                        TextView turkishcntent = (TextView) mRoot.findViewById(R.id.txt_turkish_word);
                        TextView englishContent = (TextView) mRoot.findViewById(R.id.txt_english_word);
                        relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                    }

                    favoritesContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    favoritesContentViewHolder.englishContent.setText("");
                    // The background value is parsed as a colour string such as "#FF0000";
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // API 21 and later use the speak overload that takes an utterance id; older
                    // versions use the map-based one.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ttsGreater21(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    } else {
                        ttsUnder20(favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts);
                    }

                } else {


                    favoritesContentViewHolder.turkishcntent.setText("");

                    favoritesContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());

                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                }


            }
        });
        
        return convertView;

    }
    /**
     * get AppContent object from id
     */
    public AppContent getAppContentObject(long idAppContent){

        // Linear search over the current list that returns the first item whose id matches, or
        // null when none does, including an item that is hidden by the filter.
        AppContent appContentObject=null;
        for(AppContent a:appContentList){
            if(a.getId()==idAppContent){
                appContentObject=a;
                break;
            }
        }
        if(appContentObject==null){
            appContentObject=null;
        }

        return appContentObject;
    }

    /**
     * Filter
     */
    CustomFilter customFilter;
    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (customFilter==null)
        {
            customFilter=new CustomFilter();
        }
        return customFilter;
    }

    /**
     * Pre-Lolipop TTS
     */
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // Sends the fixed utterance id "MessageId"; QUEUE_FLUSH drops speech that is still queued
        // or playing, so a second quick tap cuts off the first.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    /**
     * For Lolipop TTS
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // Uses this adapter's hash code as the utterance id, so all speech from one adapter shares
        // a single id.
        String utteranceId=this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }
    /**
     * The class is providing constraints for filtering items
     */
    class CustomFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // Non-empty constraint: case-insensitive substring match on the native text only, e.g.
            // "ab" becomes "AB" and matches "Cabin" as "CABIN". Matches are copied into new
            // AppContent objects, so a filtered list holds different instances from the full list.
            if(constraint!=null && constraint.length()>0)
            {
                constraint=constraint.toString().toUpperCase();
                ArrayList<AppContent> filters=new ArrayList<AppContent>();

                for(int i=0;i<appContentFiltredList.size();i++)
                {
                    if(appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint))
                    {
                        AppContent appContent=new AppContent(appContentFiltredList.get(i).getId(),appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),appContentFiltredList.get(i).getIdCategory(),appContentFiltredList.get(i).getBackgroundImg());
                        filters.add(appContent);
                    }
                }
                results.count=filters.size();
                results.values=filters;
            }
            else
            {
                // A null or empty constraint restores the full list given to the constructor.
                results.count=appContentFiltredList.size();
                results.values=appContentFiltredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter runs this on the UI thread; replacing appContentList and notifying makes
            // getCount, getItem and getView show the result.
            appContentList=(ArrayList<AppContent>) results.values;
            notifyDataSetChanged();

        }
    }
}
