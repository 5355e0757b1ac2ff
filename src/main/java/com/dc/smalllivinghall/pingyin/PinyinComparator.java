/*
 * Orders SortModel items by their sort letter, putting every item without a real letter after all
 * lettered items. Items with a null, empty or "#" letter compare as equal to each other.
 */
package com.dc.smalllivinghall.pingyin;

import java.util.Comparator;

/**
 * 按首字母A-Z排序，"#"排在最后
 * 
 * 首字母为空的条目按"#"处理。首字母相同的条目保持原有顺序（配合Collections.sort的稳定排序）。
 */
public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		String letter1 = o1.getSortLetters();
		String letter2 = o2.getSortLetters();
		// Null, empty and "#" are merged into one "other" group, so getSortLetters may return any
		// of them.
		boolean isOther1 = letter1 == null || letter1.length() == 0
				|| "#".equals(letter1);
		boolean isOther2 = letter2 == null || letter2.length() == 0
				|| "#".equals(letter2);

		if (isOther1 && isOther2) {
			return 0;
		} else if (isOther1) {
			return 1;
		} else if (isOther2) {
			return -1;
		} else {
			// String.compareTo compares by character code, so uppercase letters sort before
			// lowercase. Matching letters case-insensitively depends on what the model stores.
			return letter1.compareTo(letter2);
		}
	}
}
