package com.norvidor.rmt.view;

/**
 * Empty class.
 * 
 */
public final class EmptyPlaceholder {
}
