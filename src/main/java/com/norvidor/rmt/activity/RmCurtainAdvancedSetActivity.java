/*
 * Shows buttons that set a curtain's up, down and favorite positions, keeping only those the
 * device profile lists as supported. The profile is read from the static
 * DevProfileHolder.devProfileResult, which must already be loaded; the first sub-unit's first
 * value entry under the named interface gives an "in" list where 1 stands for favorite, 2 for up
 * and 3 for down.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.DevProfileHolder;

import java.util.List;

public class RmCurtainAdvancedSetActivity extends TitleActivity {

    private Button  upPositionButton;
    private View    upPositionLine;
    private Button  downPositionButton;
    private View    downPositionLine;
    private Button  favoritePositionButton;
    private View    favoritePositionLine;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setBackVisible();
        setTitle( R.string.rm_curtain_setting );
        setContentView( R.layout.rm_curtain_advanced_set_layout );

        upPositionButton = (Button) findViewById( R.id.btn_set_up_position );
        downPositionButton = (Button) findViewById( R.id.btn_set_down_position );
        favoritePositionButton = (Button) findViewById( R.id.btn_set_favorite_position );
        upPositionLine = findViewById( R.id.set_up_position_line_view );
        downPositionLine = findViewById( R.id.set_down_position_line_view );
        favoritePositionLine = findViewById( R.id.set_fav_position_line_view );

        // Each click class number matches the value checked below: 2 for up, 3 for down, 1 for
        // favorite.
        upPositionButton.setOnClickListener( new CurtainAdvancedTravelType2Click( this ) );
        downPositionButton.setOnClickListener( new CurtainAdvancedTravelType3Click( this ) );
        favoritePositionButton.setOnClickListener( new CurtainAdvancedTravelType1Click( this ) );

        BLDevProfileInftsValueInfo intfsValuesInfo = DevProfileHolder.devProfileResult
                .getProfile().getSuids().get( 0 ).getIntfValue(
                "curtain_set _position" ).get( 0 );
        List<Integer> in = intfsValuesInfo.getIn();
        // Each missing value hides both its button and its divider line; e.g. an in list of [2, 3]
        // hides only the favorite row.
        if ( !in.contains( 1 ) ) {
            favoritePositionButton.setVisibility( View.GONE );
            favoritePositionLine.setVisibility( View.GONE );
        }
        if ( !in.contains( 2 ) ) {
            upPositionButton.setVisibility( View.GONE );
            upPositionLine.setVisibility( View.GONE );
        }
        if ( !in.contains( 3 ) ) {
            downPositionButton.setVisibility( View.GONE );
            downPositionLine.setVisibility( View.GONE );
        }

    }
}
