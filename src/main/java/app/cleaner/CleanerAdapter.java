/*
 * Grid adapter over FileInfo items that shows each file as an image thumbnail with a checkbox.
 * Binding loads the file through Glide, attaches a new CleanItemCheckListener for that position
 * and then sets the checkbox from the item's selected flag. Tapping a thumbnail asks the system to
 * open the file as an image. CleanItemCheckListener reads items and listener directly from this
 * adapter, so both are shared state.
 */
package app.cleaner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evrelin.memorybooster.junkcleaner.R;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

import model.FileInfo;

public class CleanerAdapter extends RecyclerView.Adapter {

    public ArrayList<FileInfo> items;
    public SelectionCallback listener;


    /**
     * Has no methods; CleanItemCheckListener casts the implementation to the activity it needs.
     */
    public interface SelectionCallback {

    }

    public class CleanerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView thumbnail;
        public final CheckBox checkBox;

        public CleanerViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            // The holder handles its own thumbnail clicks, so each click resolves the position
            // current at that moment.
            thumbnail.setOnClickListener(this);
            checkBox = itemView.findViewById(R.id.checkbox);

        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(items.get(getAdapterPosition()).path)), "image/*");
            try {
                startActivitySafely(context, intent);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(context, "No Apps in your device for view this type of file.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Used by Glide for loading and by the click handler to start the viewer; set in the
     * constructor.
     */
    public Activity context;

    public CleanerAdapter(FragmentActivity context, ArrayList<FileInfo> items, SelectionCallback listener) {
        try {
            this.items = items;
            this.context = context;
            this.listener = listener;
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CleanerViewHolder holder1 = (CleanerViewHolder) holder;

        FileInfo p = items.get(position);

        // The placeholder shows black while loading and the error image shows black if decoding
        // fails. RoundedCorners(5) rounds the corners with a 5-pixel radius.
        Glide.with(context).load(new File(p.path))
                .apply(new RequestOptions().placeholder(R.color.black).error(android.R.color.black).optionalTransform(new RoundedCorners(5)))
                .into(holder1.thumbnail);

        // The new listener is attached before setChecked. If a recycled holder's old listener were
        // still attached, setChecked would write this row's state into the item at the old
        // position.
        holder1.checkBox.setOnCheckedChangeListener(new CleanItemCheckListener(this, position));
        holder1.checkBox.setChecked(p.selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CleanerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cleaner_item_sb, viewGroup, false));
    }

    /**
     * Logs a fixed debug line and returns without doing anything for a null intent. Otherwise
     * startActivity runs, and an ActivityNotFoundException reaches the caller.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){return;}
            activity.startActivity(intent);
        }
    }
