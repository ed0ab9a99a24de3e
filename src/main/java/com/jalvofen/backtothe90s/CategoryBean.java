/*
 * Pairs the category id and offering id that Constants keys by year and MusicSelectActivity puts
 * into its request path.
 */
package com.jalvofen.backtothe90s;

public class CategoryBean {

	int categoryId;
	int offeringId;

	public CategoryBean(int categoryId, int offeringId){
		this.categoryId = categoryId;
		this.offeringId = offeringId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getOfferingId() {
		return offeringId;
	}

}
