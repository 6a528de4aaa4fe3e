/*
 * Sorts locales by their country names as shown in the default locale. A Collator makes the order
 * follow that language's rules rather than raw character codes.
 */
package com.norvidor.rmt.activity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class RegionCountryComparator implements Comparator<Locale> {

	final SelectDistrictActivity activity;
    
	RegionCountryComparator(SelectDistrictActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Locale lhs, Locale rhs) {
		return Collator.getInstance(Locale.getDefault()).compare(lhs.getDisplayCountry(), rhs.getDisplayCountry());
	}
}
