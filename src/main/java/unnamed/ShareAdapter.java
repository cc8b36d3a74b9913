/*
 * List adapter that shows share targets, each as the icon and label of a ShareItem, using the
 * share_item row layout. A new row is inflated only when convertView is null. Its ImageView and
 * TextView are cached in a ShareItemHolder stored as the view's tag, so recycled rows skip
 * findViewById.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.ShareActivity;

import java.util.List;

public final class ShareAdapter extends BaseAdapter
{
    private ShareActivity activity;
	
	private Context context;
	
	private LayoutInflater inflater;
	
	private List items;
    
    public ShareAdapter(ShareActivity activity, Context context, List items)
    {
        super();
        
        this.activity = activity;
        
    	this.context = context;
    	
        this.items = items;
        
        this.inflater = LayoutInflater.from(context);
    }

	public final int getCount() 
	{
		return this.items.size();
    }

    public final Object getItem(int position) 
    {
        return this.items.get(position);
    }

    /**
     * The position doubles as the id, so an id stays tied to an item only while the list keeps its
     * order.
     */
    public final long getItemId(int position) 
    {
        return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ShareItemHolder holder;
        
        if (convertView == null)
    	{
        	holder = new ShareItemHolder(this.activity);
    		
    		// Inflating with a null parent means the row root's layout parameters from XML are not
    		// applied.
    		convertView = inflater.inflate(R.layout.share_item, null);
        	
    		holder.icon = (ImageView)convertView.findViewById(R.id.ShareItemImageView);
    		holder.label = (TextView)convertView.findViewById(R.id.ShareItemTextView);
    		
    		convertView.setTag(holder);
    	}
        else
        {
        	holder = (ShareItemHolder)convertView.getTag();
        }
        
        // Every list element must be a ShareItem, otherwise this cast throws ClassCastException.
        holder.icon.setImageResource(((ShareItem)this.items.get(position)).iconRes);
        holder.label.setText(((ShareItem)this.items.get(position)).label);
        
        return convertView;
    }
}
