/*
 * Converts Chinese text to toneless lowercase pinyin or to pinyin initials using pinyin4j, and
 * renders a string's bytes as hex. Each method is stateless and works on its argument alone; the
 * shared instance only offers a common access point.
 */
package com.allalix.haofenshu.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {

	private static PinyinConverter instance = new PinyinConverter();

	public static PinyinConverter getInstance() {
		return instance;
	}

	/**
	 * 转换为拼音，汉字部分将被转换为全拼， 非汉字部分将原样返回
	 * 
	 * @return 转换后的拼音字符串
	 */
	public String toPinyin(String strChinese) {
		// A null argument throws NullPointerException here. A Han character in the regex range
		// contributes its first reading, and any other character is copied unchanged. A Han
		// character the library returns null for is dropped, so "a?" with an unknown ideograph
		// yields just "a".
		char[] chars = strChinese.toCharArray();
		String[] pinyin = new String[chars.length];
		String strPinyin = "";
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 小写
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 不带音调
		defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);// 用v表示ü

		try {
			for (char c : chars) {
				if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
					String[] result = PinyinHelper.toHanyuPinyinStringArray(c,
							defaultFormat);
					if (result != null) {
						strPinyin += result[0];
					}
				} else
					strPinyin += Character.toString(c);
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return strPinyin;
	}

	/**
	 * 转换为拼音首字母，汉字部分将被转换为首字母
	 * 
	 * @return 转换后的拼音首字母
	 */
	public String toPinyinInitials(String strChinese) {
		String strPinyin = "";
		for (int i = 0; i < strChinese.length(); i++) {
			char charator = strChinese.charAt(i);
			// This uses the library's default format and has no range check, so any character the
			// library maps becomes the first letter of its first reading. Characters the library
			// returns null for, such as digits or Latin letters, are kept as they are.
			String[] result = PinyinHelper.toHanyuPinyinStringArray(charator);
			if (result != null) {
				strPinyin += result[0].charAt(0);// 选择第一个读音首字母
			} else
				strPinyin += charator;
		}
		return strPinyin;
	}

	/**
	 * 字符串字节转化为hex值显示后的字符串
	 */
	public String toHexString(String str) {
		StringBuffer sb = new StringBuffer();
		// This uses the platform default charset. 0x00FF turns each signed byte into 0..255, so -1
		// gives "ff ". Values below 16 are not zero-padded, so 10 gives "a ". Every byte,
		// including the last, is followed by a space.
		byte[] byteArray = str.getBytes();
		for (int i = 0; i < byteArray.length; i++) {
			/* we want only the last 2 significant HEX digits */
			sb.append(Integer.toHexString(0x00FF & byteArray[i]) + " ");
		}
		return sb.toString();
	}

}
