/*
 * Plain holder pairing any data object with the string used to group or order it, set and read
 * only through its accessors.
 */
package com.dc.smalllivinghall.pingyin;

public class SortModel {
	// 实体类中的数据
	private Object itemData;
	// 汉字转拼音中首字母的大写
	private String sortLetters ;

	public Object getItemData() {
		return itemData;
	}
	public void setItemData(Object itemData) {
		this.itemData = itemData;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	
}
