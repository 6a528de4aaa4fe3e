/*
 * Lists the music entries of a query result by name and marks one selected row with a
 * MusicPlayView animation. updatePlayState records which row is selected and whether it is
 * playing. getView stores the selected row's play view in the playView field, and updatePlayState
 * then starts or stops that view directly.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.M1QueryMusicListResult;
import com.norvidor.rmt.view.MusicPlayView;

import java.util.List;

public final class MusicListAdapter extends ArrayAdapter<M1QueryMusicListResult.MusicInfo> {

    private LayoutInflater           inflater;
    private Context                  context;
    private MusicPlayView            playView;
    /**
     * A value of -1 means no row is selected.
     */
    private int                      selectedIndex             = -1;
    private boolean                  playing                   = false;

    public MusicListAdapter(Context context, List<M1QueryMusicListResult.MusicInfo> musics) {
        super(context, 0, 0, musics);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Example: from (index -1, off), calling updatePlayState(2, true) stores 2 and true and
     * refreshes the list. playView is still null at that point, so playback starts when getView
     * binds row 2. A later call with (5, true) stops and drops row 2's view before the refresh.
     */
    public final void updatePlayState(int index, boolean on) {
        if (playing != on || selectedIndex != index) {
            // The old view is stopped and forgotten only when the index changes. Toggling play on
            // the same row keeps the view, so the branches below can start or stop it directly.
            if (selectedIndex != index && playView != null) {
                playView.stop();
                playView = null;
            }
            selectedIndex = index;
            playing = on;
            notifyDataSetChanged();
        }
        if (on) {
            if (playing && playView != null) {
                playView.start();
            }
        } else {
            if (playView != null)
                playView.stop();
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MusicViewHolder musicViewHolder;
        if (convertView == null) {
            musicViewHolder = new MusicViewHolder();
            convertView = inflater.inflate(R.layout.m1_music_list_item_layout, null);

            musicViewHolder.musicName = (TextView) convertView.findViewById(R.id.music_name);
            musicViewHolder.playState = (MusicPlayView) convertView.findViewById(R.id.play_state);

            convertView.setTag(musicViewHolder);
        } else {
            musicViewHolder = (MusicViewHolder) convertView.getTag();
        }

        // The selected row hands its play view to the adapter and starts it at once if playing is
        // on.
        if (position == selectedIndex) {
            musicViewHolder.playState.setVisibility(View.VISIBLE);
            playView = musicViewHolder.playState;
            if (playing) {
                playView.start();
            }
        } else {
            musicViewHolder.playState.setVisibility(View.GONE);
        }

        musicViewHolder.musicName.setText(getItem(position).getName());

        return convertView;
    }

    final class MusicViewHolder {
        TextView       musicName;
        MusicPlayView playState;

    }

}
