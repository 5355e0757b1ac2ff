/*
 * Turns Chinese text into toneless lowercase pinyin, one character at a time, through pinyin4j. It
 * uses one shared instance that is built when the class loads and configured once, so every call
 * uses the same output format. Callers get that instance through getInstance and pass strings to
 * getSelling.
 */
package com.dc.smalllivinghall.pingyin;

import com.android.jmy.ioc.app.Ioc;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转换为拼音（基于pinyin4j）
 * 
 * 例如"北京"转换为"beijing"。非汉字字符原样保留，多音字取第一个读音。
 */
public class CharacterParser {
	/**
	 * Created eagerly when the class loads, so getInstance needs no null check or lock.
	 */
	private static CharacterParser characterParser = new CharacterParser();

	/** 小写、不带声调、ü写作v */
	private HanyuPinyinOutputFormat format;

	/**
	 * The private constructor keeps this the only instance. The format is set up once here and
	 * reused by every getSelling call.
	 */
	private CharacterParser() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 获取单例
	 */
	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 把字符串中的汉字转换为拼音，非汉字字符原样保留
	 * 
	 * @param chs 要转换的字符串，null按空串处理
	 * @return 拼音串；输入非空时结果也非空
	 */
	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			String[] pinyins = null;
			try {
				// pinyin4j returns null for characters that are not Chinese, and that case falls
				// through to the branch that copies the character unchanged.
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// A bad format combination is only logged. pinyins stays null, so the character is
				// copied as is and the loop goes on.
				Ioc.getIoc().getLogger().e(e);
			}
			if (pinyins != null && pinyins.length > 0 && pinyins[0] != null
					&& pinyins[0].length() > 0) {
				// 多音字取第一个读音
				buffer.append(pinyins[0]);
			} else {
				// Non-Chinese characters keep their own case, because the lowercase setting only
				// applies to pinyin output. For example, "A北" becomes "Abei".
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
