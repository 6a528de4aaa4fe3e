/*
 * Lists the .mp4 clips recorded today under a dated folder on external storage and offers each one
 * for playback. onCreate builds the root path, captures today's date, wires the buttons and video
 * view to listener classes, binds an adapter to the shared videoFiles list and starts
 * LoadVideosTask. The task scans the folder off the UI thread into its own list. On the UI thread
 * it swaps those files into videoFiles, notifies the adapter and toggles the empty-state layout.
 * Each row shows the file's modification time and a thumbnail from a sibling thumbnails folder,
 * and its play button gets a listener bound to that file.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IPCLocalVideoActivity extends BaseActivity {
    /**
     * Root folder on external storage; the clips sit in dated subfolders beneath it.
     */
    private String videoDir;
    /**
     * Date parts captured once in onCreate; the task builds the subfolder name from them, so the
     * list shows the day the screen was opened.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    private ImageButton moreButton;
    private TextView titleView;
    private Button returnButton;
    private ListView videoListView;
    private FrameLayout noVideoLayout;
    FrameLayout playVideoLayout;
    private Button stopPlayButton;
    VideoView videoView;
    /**
     * Backing list handed to the adapter; in this class it is changed only in onPostExecute, on
     * the UI thread.
     */
    private List<File> videoFiles = new ArrayList<File>();
    private LocalVideoAdapter adapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipc_local_video_layout);
        this.videoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "VideoGo";
        this.currentYear = AppHelper.getYear(System.currentTimeMillis());
        this.currentMonth = AppHelper.getMonth(System.currentTimeMillis());
        this.currentDay = AppHelper.getDayOfMonth(System.currentTimeMillis());
        this.returnButton = (Button)this.findViewById(R.id.btn_return);
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.moreButton = (ImageButton)this.findViewById(R.id.btn_more);
        this.videoListView = (ListView)this.findViewById(R.id.local_video_list);
        this.noVideoLayout = (FrameLayout)this.findViewById(R.id.no_video_layout);
        this.videoView = (VideoView)this.findViewById(R.id.video_view);
        this.playVideoLayout = (FrameLayout)this.findViewById(R.id.play_video_layout);
        this.stopPlayButton = (Button)this.findViewById(R.id.btn_stop_play);
        this.returnButton.setOnClickListener(new VideoBackClickListener(this));
        this.moreButton.setOnClickListener(new VideoTimeClickListener(this));
        this.stopPlayButton.setOnClickListener(new VideoStopClickListener(this));
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        this.titleView.setText(R.string.ipc_local_video);
        // ArrayAdapter keeps the passed list itself rather than a copy, so the task refills
        // videoFiles in onPostExecute and only needs notifyDataSetChanged to refresh the rows.
        this.adapter = new LocalVideoAdapter(this, videoFiles);
        this.videoListView.setAdapter(this.adapter);
        new LoadVideosTask().execute(new Void[0]);
    }

    /**
     * Collects results into its own found list during the background scan, so the adapter's list
     * is only touched on the UI thread after the scan ends.
     */
    final class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        private final List<File> found = new ArrayList<File>();
        LoadVideosTask() {
        }

        protected final Void doInBackground(Void[] args) {
            found.clear();
            File dir = new File(videoDir);
            // A missing root or dated folder is not an error: found stays empty and onPostExecute
            // shows the no-video layout.
            if(dir.exists() && dir.isDirectory()) {
                // videos are stored in a folder named after today's date (yyyyMMdd)
                String datePath = videoDir + File.separator
                                + String.format("%04d%02d%02d", currentYear, currentMonth, currentDay);
                File dateDir = new File(datePath);
                if(dateDir.exists() && dateDir.isDirectory()) {
                    String[] files = dateDir.list();

                    // File.list() returns null on an I/O error, and the null check then ends the
                    // loop at once.
                    for(int i = 0; files != null && i < files.length; ++i) {
                        File f = new File(datePath + File.separator + files[i]);
                        // Only plain files ending in lowercase .mp4 are kept, so subfolders such
                        // as thumbnails and names like clip.MP4 are skipped; order follows
                        // File.list(), which is unsorted.
                        if(!f.isDirectory() && f.getName().endsWith(".mp4")) {
                            found.add(f);
                        }
                    }
                }
            }

            return null;
        }

        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Clears before adding, so the list holds only this scan's result and not earlier
            // entries.
            videoFiles.clear();
            videoFiles.addAll(found);
            adapter.notifyDataSetChanged();
            if(videoFiles.isEmpty()) {
                noVideoLayout.setVisibility(View.VISIBLE);
            } else {
                noVideoLayout.setVisibility(View.GONE);
            }
        }
    }

    final class LocalVideoAdapter extends ArrayAdapter<File> {
        final IPCLocalVideoActivity activity = IPCLocalVideoActivity.this;
        private ImageHelper thumbnailLoader;
        private Context context;

        public LocalVideoAdapter(Context context, List<File> video) {
            super(context, 0, video);
            this.context = context;
            // Obtains the ImageHelper once per adapter; getView uses it to load thumbnails.
            this.thumbnailLoader = ImageHelper.getInstance(context);
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            final IPCLocalVideoActivity.LocalVideoAdapter.ViewHolder holder;
            File video;
            // Only a fresh row is inflated and has its child views looked up; a recycled row
            // reuses the holder stored in its tag.
            if(convertView == null) {
                holder = new IPCLocalVideoActivity.LocalVideoAdapter.ViewHolder();
                convertView = LayoutInflater.from(this.getContext())
                                    .inflate(R.layout.ipc_local_video_list_item, parent, false);
                holder.timeView = (TextView)convertView.findViewById(R.id.local_video_time);
                holder.imageView = (ImageView)convertView.findViewById(R.id.local_video_image);
                holder.playButton = (ImageView)convertView.findViewById(R.id.btn_play_video);
                holder.imageView.setDrawingCacheEnabled(false);
                holder.imageView.setWillNotCacheDrawing(true);
                convertView.setTag(holder);
            } else {
                holder = (IPCLocalVideoActivity.LocalVideoAdapter.ViewHolder)convertView.getTag();
            }

            video = getItem(position);
            if(video != null) {
                Calendar calendar = Calendar.getInstance();
                long lastModified = video.lastModified();
                // Time comes first, then the date, with two spaces between them, in the device's
                // default time zone.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm  yyyy-MM-dd");
                calendar.setTimeInMillis(lastModified);
                holder.timeView.setText(format.format(calendar.getTime()));
                // thumbnail lives in a "thumbnails" folder next to the video
                String thumbNaill = video.getParent() + File.separator + "thumbnails" + File.separator +
                        video.getName().substring(0, video.getName().length() - ".mp4".length()) + ".jpeg";
                // The ".mp4" extension is stripped, so "clip.mp4" keeps "clip" and looks for
                // thumbnails/clip.jpeg beside the video.
                File thumbNailFile = new File(thumbNaill);
                // When no thumbnail exists the image is cleared, so a recycled row does not keep
                // another clip's picture.
                if(thumbNailFile.exists()) {
                    thumbnailLoader.displayImage(holder.imageView, thumbNaill);
                } else {
                    holder.imageView.setImageDrawable(null);
                }
            }

            // A new listener is attached on every bind, so a recycled row's button points at the
            // file now shown at this position.
            holder.playButton.setOnClickListener(new VideoPlayClickListener(this, video));
            return convertView;
        }

        private final class ViewHolder {
            TextView timeView;
            ImageView imageView;
            ImageView playButton;

            private ViewHolder() {
            }
        }
    }
}
