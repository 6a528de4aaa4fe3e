/*
 * Has no fields or methods, only a public no-argument constructor.
 */
package com.norvidor.rmt.view;

public final class ViewConstants
{

    public ViewConstants()
    {
    }

}
