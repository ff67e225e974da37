/*
 * Shows the files of one category in a RecyclerView, with a checkbox per row that writes the
 * FileInfo's selected flag and hands the whole list to the selection handler. The category string
 * alone picks one view type for every row; onCreateViewHolder maps that type to a layout and
 * holder class, and onBindViewHolder fills the holder. Tapping a thumbnail or icon builds an
 * ACTION_VIEW intent for the file and starts another app with it, showing a toast when no app can
 * handle it. The row's selection state lives in the shared files list, so the adapter and the
 * handler see the same flags.
 */
package app.cleaner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.booster.FileSelectionHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evrelin.memorybooster.junkcleaner.R;
import com.safedk.android.utils.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Must be non-null, because getItemViewType calls hashCode on it for every row.
     */
    public String category;
    public ArrayList<FileInfo> files;
    /**
     * Declared as an empty interface but cast to FileSelectionHandler on every checkbox change, so
     * any non-null listener must be that type.
     */
    public FileSelectionListener listener;

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public FileAdapter(FragmentActivity fragmentActivity, ArrayList<FileInfo> files, String category, FileSelectionListener listener) {
        try {
            this.files = files;
            this.activity = fragmentActivity;
            this.category = category;
            this.listener = listener;
        } catch (Exception unused) {
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The result depends only on category, never on position, so all rows in one adapter share
        // a single view type.
        int i2;
        String str = this.category;
        // Switches on the hash first, then confirms with equals; with no break after a failed
        // equals, a string whose hash matches but whose text differs falls through the later cases
        // and lands on default.
        switch (str.hashCode()) {
            case -2101383528:
                if (str.equals("Images")) {
                    i2 = 1;
                    break;
                }
            case 102340:
                if (str.equals("gif")) {
                    i2 = 5;
                    break;
                }
            case 93166550:
                if (str.equals("audio")) {
                    i2 = 4;
                    break;
                }
            case 112202875:
                if (str.equals("video")) {
                    i2 = 2;
                    break;
                }
            case 112386354:
                if (str.equals("voice")) {
                    i2 = 6;
                    break;
                }
            case 861720859:
                if (str.equals("document")) {
                    i2 = 3;
                    break;
                }
            // Any category not listed, including different capitalisation such as "images", ends
            // here with -1.
            default:
                i2 = -1;
                break;
        }
        // Maps the category code to the view type: video 2, document 4, audio 3, gif 5, voice 6,
        // and Images or anything unknown 1; for example "document" gives 3 here and returns 4.
        if (i2 == 2) {
            return 2;
        }
        if (i2 == 3) {
            return 4;
        }
        if (i2 == 4) {
            return 3;
        }
        if (i2 != 5) {
            return i2 != 6 ? 1 : 6;
        }
        return 5;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final FileInfo fileInfo = this.files.get(i);
        // Each branch below calls getItemViewType again, which gives the same value every time
        // because it reads only category.
        if (getItemViewType(i) == 1) {
            ImageViewHolder imageViewHolder2 = (ImageViewHolder) viewHolder;
            // Glide loads the file path into the thumbnail, showing black while it loads or if it
            // fails, with 5-pixel rounded corners when the image allows that transform.
            Glide.with(this.activity).load(fileInfo.path).apply(new RequestOptions().placeholder(R.color.black).error(android.R.color.black).optionalTransform(new RoundedCorners(5))).into(imageViewHolder2.thumbnail);
            // The new listener is set before setChecked because holders are recycled: setting the
            // checked state first would fire the previous row's listener and write to the wrong
            // file.
            imageViewHolder2.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The listener uses the bind-time position i, so it writes to whatever entry
                    // sits at that index when the box changes.
                    FileAdapter.this.files.get(i).selected = isChecked;
                    if (FileAdapter.this.listener != null) {
                        ((FileSelectionHandler) FileAdapter.this.listener).onSelectionChanged(compoundButton, FileAdapter.this.files);
                    }
                }
            });
            // If the recycled box had a different state, this fires the listener just set, which
            // writes the same value back and notifies the handler once.
            imageViewHolder2.checkBox.setChecked(fileInfo.selected);
        } else if (getItemViewType(i) == 2 || getItemViewType(i) == 5) {
            VideoViewHolder videoViewHolder2 = (VideoViewHolder) viewHolder;
            Glide.with(this.activity).load(fileInfo.path).apply(new RequestOptions().placeholder(R.color.black).error(android.R.color.black).optionalTransform(new RoundedCorners(5))).into(videoViewHolder2.thumbnail);
            videoViewHolder2.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    FileAdapter.this.files.get(i).selected = isChecked;
                    if (FileAdapter.this.listener != null) {
                        ((FileSelectionHandler) FileAdapter.this.listener).onSelectionChanged(compoundButton, FileAdapter.this.files);
                    }
                }
            });
            videoViewHolder2.checkBox.setChecked(fileInfo.selected);
        } else if (getItemViewType(i) == 4) {
            DocumentViewHolder documentViewHolder2 = (DocumentViewHolder) viewHolder;
            documentViewHolder2.nameView.setText(fileInfo.name);
            // size is passed to setText as it stands, so it holds display text rather than a byte
            // count.
            documentViewHolder2.sizeView.setText(fileInfo.size);
            documentViewHolder2.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    FileAdapter.this.files.get(i).selected = isChecked;
                    if (FileAdapter.this.listener != null) {
                        ((FileSelectionHandler) FileAdapter.this.listener).onSelectionChanged(compoundButton, FileAdapter.this.files);
                    }
                }
            });
            documentViewHolder2.checkBox.setChecked(fileInfo.selected);
        } else if (getItemViewType(i) == 3 || getItemViewType(i) == 6) {
            AudioViewHolder audioViewHolder2 = (AudioViewHolder) viewHolder;
            if (getItemViewType(i) == 3) {
                audioViewHolder2.thumbnail.setImageResource(R.drawable.ic_library_music_black);
                audioViewHolder2.thumbnail.setCircleBackgroundColor(this.activity.getResources().getColor(R.color.purple));
            } else {
                audioViewHolder2.thumbnail.setImageResource(R.drawable.ic_queue_music_black);
                audioViewHolder2.thumbnail.setCircleBackgroundColor(this.activity.getResources().getColor(R.color.lightblue));
            }
            audioViewHolder2.nameView.setText(fileInfo.name);
            audioViewHolder2.sizeView.setText(fileInfo.size);
            audioViewHolder2.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    FileAdapter.this.files.get(i).selected = isChecked;
                    if (FileAdapter.this.listener != null) {
                        ((FileSelectionHandler) FileAdapter.this.listener).onSelectionChanged(compoundButton, FileAdapter.this.files);
                    }
                }
            });
            audioViewHolder2.checkBox.setChecked(fileInfo.selected);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates the image layout, 2 and 5 the video layout, 4 the document layout, and
        // every other type, 3 and 6, the audio layout.
        return i == 1 ? new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cleaner_item_sb, viewGroup, false)) : (i == 2 || i == 5) ? new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cleaner_video_item_sb, viewGroup, false)) : i == 4 ? new DocumentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cleaner_doc_item_sb, viewGroup, false)) : new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cleaner_audio_item_sb, viewGroup, false));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CheckBox checkBox;
        public final ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageView);
            // Only the thumbnail is clickable for opening; taps on the checkbox only change
            // selection.
            this.thumbnail.setOnClickListener(this);
            this.checkBox = view.findViewById(androidx.appcompat.R.id.checkbox);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // getAdapterPosition reads the row's current position at tap time, unlike the checkbox
            // listeners that keep the bind-time index.
            intent.setDataAndType(Uri.fromFile(new File(FileAdapter.this.files.get(getAdapterPosition()).path)), "image/*");
            try {
                startActivitySafely(FileAdapter.this.activity, intent);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(FileAdapter.this.activity, "No Apps in your device for view this type of file.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Logs a debug line, then starts the activity unless the intent is null; an
         * ActivityNotFoundException still reaches the caller's catch.
         */
        public static void startActivitySafely(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CheckBox checkBox;
        public final ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.thumbnail.setOnClickListener(this);
            this.checkBox = view.findViewById(androidx.appcompat.R.id.checkbox);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(FileAdapter.this.files.get(getAdapterPosition()).path)), "video/*");
            // setFlags replaces every flag on the intent with this single read-grant flag.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivitySafely(FileAdapter.this.activity, intent);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(FileAdapter.this.activity, "No Apps in your device for view this type of file.", Toast.LENGTH_LONG).show();
            }
        }

        public static void startActivitySafely(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Has no methods; it only types the constructor argument that is later cast to
     * FileSelectionHandler.
     */
    public interface FileSelectionListener {
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CheckBox checkBox;
        public final TextView nameView;
        public final TextView sizeView;
        public final CircleImageView thumbnail;

        public AudioViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.name);
            this.sizeView = view.findViewById(R.id.size);
            this.checkBox = view.findViewById(androidx.appcompat.R.id.checkbox);
            this.thumbnail = view.findViewById(R.id.imageView);
            this.thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(FileAdapter.this.files.get(getAdapterPosition()).path)), "audio/*");
            try {
                startActivitySafely(FileAdapter.this.activity, intent);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(FileAdapter.this.activity, "No Apps in your device for view this type of file.", Toast.LENGTH_LONG).show();
            }
        }

        public static void startActivitySafely(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Opens a document with the app that handles the MIME type guessed from the file's extension.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CheckBox checkBox;
        public final TextView nameView;
        public final TextView sizeView;

        public DocumentViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.name);
            this.sizeView = view.findViewById(R.id.size);
            this.checkBox = view.findViewById(androidx.appcompat.R.id.checkbox);
            // The icon view is looked up only to attach the click listener, so the holder keeps no
            // field for it.
            view.findViewById(R.id.imageView).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // An empty or null path does nothing on tap, so no intent is built and no toast is
            // shown.
            if (FileAdapter.this.files.get(getAdapterPosition()).path != null && FileAdapter.this.files.get(getAdapterPosition()).path.length() > 0) {
                String path = FileAdapter.this.files.get(getAdapterPosition()).path;
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The extension is read from the path without its query part.
                String str = path.contains("?") ? path.substring(0, path.indexOf("?")) : path;
                String extension;
                // A path with no dot has an empty extension, which gives no MIME type.
                if (str.lastIndexOf(".") == -1) {
                    extension = "";
                } else {
                    // Takes the text after the last dot; for "/sdcard/Docs/report.PDF" this is
                    // "PDF", which becomes "pdf" below.
                    String substring = str.substring(str.lastIndexOf(".") + 1);
                    // Cuts at an encoded character, so "file.pdf%20copy" gives "pdf".
                    if (substring.contains("%")) {
                        substring = substring.substring(0, substring.indexOf("%"));
                    }
                    // Cuts at a slash, which covers a dot in a folder name: "/dir.v2/notes" gives
                    // "v2/notes" and then "v2".
                    if (substring.contains("/")) {
                        substring = substring.substring(0, substring.indexOf("/"));
                    }
                    extension = substring.toLowerCase();
                }
                Objects.requireNonNull(extension);
                // getMimeTypeFromExtension gives null for an unknown or empty extension, so the
                // intent then carries the URI with no type.
                intent.setDataAndType(Uri.fromFile(new File(path)), singleton.getMimeTypeFromExtension(extension));
                // setFlags replaces any earlier flags with the new-task flag alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivitySafely(activity, intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(activity, "No Apps in your device for view this type of file.", Toast.LENGTH_LONG).show();
                }
            }
        }

        /**
         * Same check and start as the other holders: a null intent returns without starting
         * anything.
         */
        public static void startActivitySafely(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }
}
