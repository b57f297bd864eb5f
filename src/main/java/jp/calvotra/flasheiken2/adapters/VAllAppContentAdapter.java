/*
 * Shows search results as flip rows: each row shows its native text, and a tap reveals the target
 * text, tints the row with the item's colour and speaks it through the text-to-speech engine in
 * HomeActivity. The constructor's list is kept in appContentFiltredList as the base for
 * CustomFilter, whose result replaces appContentList, the list every display method reads. A long
 * press stores the pressed item in the static appContent field, which is shared by all instances.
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
import jp.calvotra.flasheiken2.entities.VAllAppContent;
import jp.calvotra.flasheiken2.holders.VAllAppContentViewHolder;
import jp.calvotra.flasheiken2.interfaces.LongClickListener;

/**
 * all AppContent Adapter class class
 */
public class VAllAppContentAdapter extends BaseAdapter implements Filterable{
    Context c;
    ArrayList<VAllAppContent> appContentList;
    ArrayList<VAllAppContent> appContentFiltredList ;

    /**
     * Static and shared across instances; only the long-press listener in getView writes it here.
     */
    public static VAllAppContent appContent;
    // LayoutInflater to inflate our custom row(content_result_search_layout)
    LayoutInflater inflater;
    /**
     * All AppContent Adapter class constructor
     */
    public VAllAppContentAdapter(Context c, ArrayList<VAllAppContent> appContentList) {
        super();
        this.c = c;

        // Both fields refer to the same list at first; publishResults replaces only
        // appContentList, so the filter base never shrinks.
        this.appContentList=appContentList;
        this.appContentFiltredList=appContentList;

    }

    /**
     * getCount() method
     * @return content list size
     */
    @Override
    public int getCount(){
        // Size of the displayed list, which is the filtered list once a filter has published.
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
        // Position, not item id; look items up by id with getAppContentObject.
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



        // step-2 check if converview == null then inflate your row from content_result_search_layout.xml
        if(convertView == null) {
            // inflate the layout

            convertView = inflater.inflate(R.layout.content_result_search_layout, parent, false);
        }

        // Built anew on every bind rather than cached in a tag, around either the recycled or the
        // freshly inflated row.
        final VAllAppContentViewHolder appContentViewHolder = new VAllAppContentViewHolder(convertView);


        final int p=position;
        //set appContentList data
        appContentViewHolder.englishContent.setText(appContentList.get(position).getNativeContent());
        // Reset to the folded state on every bind, because a recycled row may still show another
        // item's revealed text or colour.
        appContentViewHolder.turkishcntent.setText("");
        appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);

        appContentViewHolder.setLongClickListener(new LongClickListener() {
            @Override
            public void onItemLongClick() {

                // Reads the list when the long press happens, using the position captured at bind
                // time.
                appContent=appContentList.get(p);


            }
        });

        // A tap toggles the row: the first branch reveals and speaks the target text, and the else
        // branch restores the native text and a transparent background.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appContentViewHolder.turkishcntent.getText() == "") {
                    // Clears the tint of every row currently attached to the list so that only the
                    // tapped row stays coloured; the text of the other rows is not reset.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View mRoot = parent.getChildAt(i);
                        RelativeLayout relativeLayoutContent = (RelativeLayout) mRoot.findViewById(R.id.relativeLayout_content);
                        TextView turkishcntent = (TextView) mRoot.findViewById(R.id.txt_turkish_word);
                        TextView englishContent = (TextView) mRoot.findViewById(R.id.txt_english_word);
                        relativeLayoutContent.setBackgroundColor(Color.TRANSPARENT);
                    }

                    appContentViewHolder.turkishcntent.setText(appContentList.get(position).getTargetContent());
                    appContentViewHolder.englishContent.setText("");
                    // Color.parseColor expects a colour string such as "#FF0000" and throws
                    // IllegalArgumentException otherwise.
                    appContentViewHolder.relativeLayoutContent.setBackgroundColor(Color.parseColor(appContentList.get(position).getBackgroundImg()));

                    // Picks the speak overload by API level: the utterance-id form from API 21,
                    // the map form before it.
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
     * AppContent object get
     */
    public VAllAppContent getAppContentObject(long idAppContent){

        // First item whose id equals the argument, searched linearly in the current list; null
        // when no item matches, including items hidden by the filter.
        VAllAppContent appContentObject=null;
        for(VAllAppContent a:appContentList){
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

    public int mSelection = 0;
    /**
     * The class is providing constraints for filtering items
     */
    CustomFilter customFilter;
    @Override
    public Filter getFilter() {
        // Created lazily on first use and then reused.
        if (customFilter==null)
        {
            customFilter=new CustomFilter();
        }
        return customFilter;
    }

    /**
     * Pre-Lolipop Tts
     */
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text, TextToSpeech tts) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH stops any speech in progress, and every call sends the same utterance id
        // "MessageId".
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    /**
     * Post-Lolipop Tts
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text, TextToSpeech tts) {
        // The adapter's hash code serves as the utterance id, so every call from one adapter uses
        // the same id.
        String utteranceId=this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


    class CustomFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            if(constraint!=null && constraint.length()>0)
            {
                // Upper-cases both sides so the substring test ignores case, e.g. "ab" matches
                // "Cabin"; only the native text is tested. Each match is copied into a new
                // VAllAppContent with all seven fields, including favorites flag and content type.
                constraint=constraint.toString().toUpperCase();
                ArrayList<VAllAppContent> filters=new ArrayList<VAllAppContent>();

                for(int i=0;i<appContentFiltredList.size();i++)
                {
                    if(appContentFiltredList.get(i).getNativeContent().toUpperCase().contains(constraint))
                    {
                        VAllAppContent appContent=new VAllAppContent(appContentFiltredList.get(i).getId(),appContentFiltredList.get(i).getNativeContent(),
                                appContentFiltredList.get(i).getTargetContent(),appContentFiltredList.get(i).getIdCategory(),
                                appContentFiltredList.get(i).getBackgroundImg(),appContentFiltredList.get(i).getHasFavorites(),appContentFiltredList.get(i).getContentType());
                        filters.add(appContent);
                    }
                }
                results.count=filters.size();
                results.values=filters;
            }
            else
            {
                // A null or empty constraint publishes the full base list again.
                results.count=appContentFiltredList.size();
                results.values=appContentFiltredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls this on the UI thread; swapping the list and notifying redraws the rows
            // from the result.
            appContentList=(ArrayList<VAllAppContent>) results.values;
            notifyDataSetChanged();

        }
    }



}
