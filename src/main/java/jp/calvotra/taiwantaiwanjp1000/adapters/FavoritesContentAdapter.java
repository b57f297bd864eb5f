/*
 * Shows saved phrases as rows that start with their native text and, on tap, flip to the target
 * text, take on a per-item background colour and speak the target text through the shared
 * HomeActivity text-to-speech engine; a second tap flips the row back. A long press stores the
 * row's item in the static appContent field for code outside the adapter. getFilter hands out one
 * CustomFilter whose search always starts from the constructor's list, and whose result replaces
 * appContentList. appContentList is the list that every count, lookup and row binding reads.
 */
package jp.calvotra.taiwantaiwanjp1000.adapters;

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

import jp.calvotra.taiwantaiwanjp1000.R;
import jp.calvotra.taiwantaiwanjp1000.activities.HomeActivity;
import jp.calvotra.taiwantaiwanjp1000.entities.AppContent;
import jp.calvotra.taiwantaiwanjp1000.holders.FavoritesContentViewHolder;
import jp.calvotra.taiwantaiwanjp1000.interfaces.LongClickListener;

public
class FavoritesContentAdapter
        extends BaseAdapter
        implements Filterable
{
    // Database table
    public static final String TABLE_NAME = "phrases";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NATIVE_CONTENT = "native_content";
    public static final String COLUMN_TARGET_CONTENT = "target_content";
    public static final String COLUMN_ID_CATEGORY = "id_category";

    /**
     * Projection listing the phrases columns in the order id, native content, target content,
     * category id.
     */
    public static String[] allColumns = { COLUMN_ID,
                                            COLUMN_NATIVE_CONTENT,
                                            COLUMN_TARGET_CONTENT,
                                            COLUMN_ID_CATEGORY};

    /**
     * Static, so the most recently long-pressed item is shared by every instance of this adapter
     * and outlives any one of them.
     */
    public static AppContent appContent;
    /**
     * The items currently shown: the constructor's list at first, then whatever list the filter
     * last published.
     */
    ArrayList<AppContent> appContentList;
    /**
     * Set once to the constructor's list and never reassigned, so each filter run searches the
     * full set rather than the previous result.
     */
    ArrayList<AppContent> appContentFiltredList;
    CustomFilter customFilter;
    Context context;
    LayoutInflater inflater;


    public FavoritesContentAdapter( Context context,
                                    ArrayList<AppContent> appContentList )
    {
        super();
        this.context = context;
        this.appContentList = appContentList;
        this.appContentFiltredList = appContentList;
    }

    @Override
    public int getCount() {
        return appContentList.size();
    }

    @Override
    public Object getItem( int i )
    {

        return appContentList.get( i );
    }

    @Override
    public long getItemId( int i )
    {

        // The row position stands in as the id; use getAppContentObject to look an item up by its
        // own id.
        return i;
    }

    @Override
    public View getView( final int position,
                         View convertView,
                         final ViewGroup parent )
    {


        // The inflater is fetched on first use and kept; a recycled convertView skips inflation
        // entirely.
        if ( inflater == null )
            inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        if ( convertView == null )
            convertView = inflater.inflate( R.layout.list_words, parent, false );

        // A fresh holder is built on every bind, and the listeners below are set again each time,
        // so they always capture this call's position.
        final FavoritesContentViewHolder favoritesContentViewHolder = new FavoritesContentViewHolder(convertView);
        favoritesContentViewHolder.englishContent.setText( appContentList.get( position ).getNativeContent() );
        // Every bind starts the row unflipped with no background, so a flipped row that scrolls
        // away comes back showing native text.
        favoritesContentViewHolder.turkishcntent.setText( "" );
        favoritesContentViewHolder.imagecontent.setImageResource( R.drawable.ic_start_checked );
        favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor( 0 );

        final int p = position;
        // The holder calls this on a long press; it records the item at this position in the
        // static field.
        favoritesContentViewHolder.setLongClickListener( new LongClickListener()
        {
            @Override
            public void onItemLongClick()
            {
                appContent = appContentList.get(p);
            }
        });

        convertView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // An empty target text marks the unflipped state, so this branch flips the row;
                // the else branch restores the native text.
                if ( favoritesContentViewHolder.turkishcntent.getText() == "" ){
                    // Clears the background of every visible child of the list so only the tapped
                    // row stays coloured. Each child must contain relativeLayout_content. The
                    // other rows keep their text; only their colour resets.
                    for(int j=0; j< parent.getChildCount(); j++){
                        View view = parent.getChildAt(j);
                        RelativeLayout rltv = (RelativeLayout) view.findViewById( R.id.relativeLayout_content );
                        TextView view1 = (TextView) view.findViewById( R.id.txt_turkish_word );
                        TextView view2 = (TextView) view.findViewById( R.id.txt_english_word );
                        rltv.setBackgroundColor( 0 );
                    }
                    favoritesContentViewHolder.turkishcntent.setText( appContentList.get( position ).getTargetContent() );
                    favoritesContentViewHolder.englishContent.setText( "" );
                    // Color.parseColor expects a colour string such as #RRGGBB and throws
                    // IllegalArgumentException on a value it cannot parse.
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor( Color.parseColor( appContentList.get( position ).getBackgroundImg() ) );
                    // API 21 and later use the speak overload that takes a Bundle and an utterance
                    // id; older versions use the HashMap form.
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                        ttsGreater21( favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts );
                    } else {
                        ttsUnder20( favoritesContentViewHolder.turkishcntent.getText().toString(), HomeActivity.tts );
                    }
                } else {
                    favoritesContentViewHolder.turkishcntent.setText( "" );
                    favoritesContentViewHolder.englishContent.setText( appContentList.get( position ).getNativeContent() );
                    favoritesContentViewHolder.relativeLayoutContent.setBackgroundColor( 0 );
                }

            }
        });


        return convertView;
    }

    /**
     * Scans the currently shown list for the first item whose id equals the argument. Returns null
     * when nothing matches or the list is empty.
     */
    public AppContent getAppContentObject( long id ){

        AppContent appContent = null;
        for ( AppContent content : appContentList ){
            if( content.getId()  == id){
                appContent = content;
                break;
            }
        }

        if( appContent == null )
            appContent = null;

        return appContent;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so every call returns the same filter.
        if (customFilter == null){
            customFilter=new CustomFilter();

        }

        return customFilter;
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering( CharSequence constraint ) {
            FilterResults results=new FilterResults();
            if( (constraint != null) && (constraint.length() > 0) ) {
                constraint=constraint.toString().toUpperCase();
                ArrayList<AppContent> filters=new ArrayList<AppContent>();
                for (int i=0; i<appContentFiltredList.size(); i++) {
                    if( appContentFiltredList.get( i ).getNativeContent().toUpperCase().contains( constraint ) ) {
                        AppContent appContent = new AppContent( appContentFiltredList.get( i ).getId(),
                                appContentFiltredList.get( i ).getNativeContent(),
                                appContentFiltredList.get( i ).getTargetContent(),
                                appContentFiltredList.get( i ).getIdCategory(),
                                appContentFiltredList.get( i ).getBackgroundImg());
                        filters.add( appContent );
                    }
                }
                results.count=filters.size();
                results.values=filters;
            }else {
                results.count=appContentFiltredList.size();
                results.values=appContentFiltredList;
            }
            return results;
        }

        @Override
        protected void publishResults( CharSequence constraint, FilterResults results ) {
            // Runs on the UI thread. It swaps in the result list and redraws, so getCount, getItem
            // and getView now work on the filtered items.
            appContentList=(ArrayList<AppContent>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Pre-21 path: the utterance id goes into the params map. QUEUE_FLUSH drops anything being
     * spoken or queued, so a new tap cuts off the previous phrase.
     */
    private void ttsUnder20(String text, TextToSpeech tts ) {
        HashMap<String, String> map = new HashMap<>();
        map.put( TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId" );
        tts.speak( text, TextToSpeech.QUEUE_FLUSH, map );
    }

    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    private void ttsGreater21( String text, TextToSpeech tts )
    {
        // The adapter's hash code serves as the utterance id, so every phrase spoken by one
        // adapter carries the same id.
        String utteranceId = this.hashCode() + "";
        tts.speak( text, TextToSpeech.QUEUE_FLUSH, null, utteranceId );
    }
}
