/*
 * Wraps each screen's content in a shared frame and gives subclasses a lazily acquired ORMLite
 * database helper. onCreateView inflates the frame, stores the application object and adds the
 * view createContentView returns, so subclasses override createContentView instead. The helper is
 * released in onDestroy.
 */
package com.norvidor.rmt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseFragment extends Fragment {
	
	protected RmtApplaction rmtApplication;
	
	private FrameLayout     menuFrame;
	
	private volatile DatabaseHelper databaseHelper;

    /**
     * Requires an attached activity, because the helper is requested with getActivity() as its
     * context.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if(databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(databaseHelper != null) {
            // Releasing only when a helper was acquired keeps acquire and release calls paired;
            // nulling the field lets a later call acquire again.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.menu_frame, container, false);
		rmtApplication = (RmtApplaction) getActivity().getApplication();
		menuFrame = (FrameLayout) contentView.findViewById(R.id.menu_frame);
		menuFrame.addView(createContentView(inflater, container, savedInstanceState));
		return contentView;
	}

	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 由子类扩展实现
		return new View(inflater.getContext());
	}
	
	public void onOptionClick() {
		// 由子类扩展实现
	}

}
