/*
 * Lets Android rebuild PagerSlidingTabStrip.SavedState objects when they are read back from a
 * parcel.
 */
package com.norvidor.rmt.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PagerSlidingTabStrip.SavedState from a parcel, and newArray gives size null slots.
 */
final class SavedStateCreator
    implements Parcelable.Creator
{

    SavedStateCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Reads the state through the SavedState constructor that takes a parcel.
        return new com.norvidor.rmt.view.PagerSlidingTabStrip.SavedState(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new com.norvidor.rmt.view.PagerSlidingTabStrip.SavedState[size];
    }
}
