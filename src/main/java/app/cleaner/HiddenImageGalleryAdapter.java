/*
 * BaseAdapter over HiddenGalleryItem entries. It shows each file's image through Universal Image
 * Loader and, in multi-select mode, a selection box mirroring the item's selected flag. Callers
 * fill items and set multiSelect, call toggleSelection when a row is tapped, and read the result
 * through getSelectedItems or hasSelection. getView stores its holder in the shared holder field,
 * which the image-loading callback reads when it runs.
 */
package app.cleaner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrelin.memorybooster.junkcleaner.R;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class HiddenImageGalleryAdapter extends BaseAdapter {


    public LayoutInflater inflater;

    public class GalleryViewHolder {
        public ImageView thumbnail;
        public ImageView selectionBox;
    }

    /**
     * Filled directly by callers; positions in this list are the adapter positions used everywhere
     * below.
     */
    public ArrayList<HiddenGalleryItem> items = new ArrayList<>();
    public ImageLoader imageLoader;

    /**
     * Decides in getView whether selection boxes are shown; a change appears as rows are rendered
     * again.
     */
    public boolean multiSelect;

    public HiddenImageGalleryAdapter(Context context, ImageLoader imageLoader) {
        try {
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.imageLoader = imageLoader;
        } catch (Exception e) {

        }
    }

    /**
     * The view must be a row made by getView, because its tag is cast to GalleryViewHolder. The
     * box becomes visible even when multiSelect is off, and the item's flag is flipped.
     */
    public void toggleSelection(View view, int pos) {
        ((GalleryViewHolder) view.getTag()).selectionBox.setVisibility(View.VISIBLE);
        if (items.get(pos).selected)
            items.get(pos).selected = false;
        else
            items.get(pos).selected = true;

        ((GalleryViewHolder) view.getTag()).selectionBox.setSelected(items.get(pos).selected);
    }

    public HiddenGalleryItem getGalleryItem(int pos) {
        return items.get(pos);
    }

    /**
     * Builds a new list in item order holding the same item objects; it is empty when nothing is
     * selected.
     */
    public ArrayList<HiddenGalleryItem> getSelectedItems(){
        ArrayList<HiddenGalleryItem> selectedItems = new ArrayList<>();
        for(int i=0;i<items.size();i++){
            if(items.get(i).selected)
                selectedItems.add(items.get(i));

        }

        return  selectedItems;
    }

    /**
     * Stops at the first selected item; an empty list gives false.
     */
    public boolean hasSelection() {
        boolean s = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                s = true;
                break;
            }
        }
        return s;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hidden_img_gallery_item_sb, null);
            holder = new GalleryViewHolder();

            holder.thumbnail = convertView.findViewById(R.id.imgQueuehidden);
            holder.selectionBox = convertView.findViewById(R.id.imgQueueMultiSelectedhidden);
            // Visibility is set in both branches because a recycled view may have been set up
            // under the other mode.
            if (multiSelect)
                holder.selectionBox.setVisibility(View.VISIBLE);
            else
                holder.selectionBox.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            // view already defined, use it.
            holder = (GalleryViewHolder) convertView.getTag();
            if (multiSelect)
                holder.selectionBox.setVisibility(View.VISIBLE);
            else
                holder.selectionBox.setVisibility(View.GONE);
        }
        // Records on the thumbnail which position it currently shows.
        holder.thumbnail.setTag(position);

        try {

            imageLoader.displayImage("file://" + items.get(position).path,
                    holder.thumbnail, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            holder.thumbnail.setImageResource(R.mipmap.icon_gallery);
                        }
                    });

            // Only synced in multi-select mode, since the box is hidden otherwise.
            if (multiSelect) {
                holder.selectionBox.setSelected(items.get(position).selected);
            }
        } catch (Exception e) {
            // A failure, such as an out-of-range position, is logged and the row is returned as it
            // stands.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Overwritten by every getView call and read by the loading-start callback.
     */
    public GalleryViewHolder holder;
}
