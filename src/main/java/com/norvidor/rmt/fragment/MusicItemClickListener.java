/*
 * Plays the tapped song: the row index picks an entry from the fragment's musicList, and that
 * entry's id goes to playMusic.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.net.data.M1QueryMusicListResult;

final class MusicItemClickListener implements AdapterView.OnItemClickListener
{
    M1HomeFragment        fragment;
    
    MusicItemClickListener(M1HomeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int index, long id)
    {
        // The row index is used directly, so musicList must keep the same order and size as the
        // rows shown.
        M1QueryMusicListResult.MusicInfo info = this.fragment.musicList.get(index);
        this.fragment.playMusic(info.getId());
    }
}
