/*
 * Holds a brand list with no initializer, so getBrand returns null until setBrand runs.
 */
package com.norvidor.rmt.net.data;

import java.util.ArrayList;

public class RmCurtainBrandResult{
	
	private ArrayList<RmCurtainBrandInfo> brand;
	
	public ArrayList<RmCurtainBrandInfo> getBrand() {
		return brand;
	}

	public void setBrand(ArrayList<RmCurtainBrandInfo> brand) {
		this.brand = brand;
	}
}
