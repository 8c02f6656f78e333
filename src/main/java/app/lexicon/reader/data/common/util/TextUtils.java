/*
 * Small string helpers for substrings, emptiness, number and boolean parsing, and file names.
 */
package app.lexicon.reader.data.common.util;

public class TextUtils {

	/**
	 * The first n characters of s.
	 */
	public static String left(String s, int n) {
		// Throws StringIndexOutOfBoundsException when n is negative or longer than s.
		return s.substring(0, n);
	}

	/**
	 * The last n characters of s.
	 */
	public static String right(String s, int n) {
		return s.substring(s.length() - n);
	}

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * The number s holds, or 0 when it is not a number.
	 */
	public static int toInt(CharSequence s) {
		String value = s == null ? null : s.toString();
		// isInteger(null) fails inside parseInt, so null gives 0, as do "12a" and "99999999999",
		// which overflows int.
		return isInteger(value) ? Integer.parseInt(value) : 0;
	}

	/**
	 * The number made by the trailing digits of an id, e.g. "e12" gives 12; 0 when there are none.
	 */
	public static int parseId(CharSequence id) {
		int start = id.length();
		// Walks back from the end while digits follow: for "e12" start stops at 1, leaving "12";
		// "abc" leaves an empty sequence, which toInt turns into 0.
		while (start > 0 && Character.isDigit(id.charAt(start - 1))) {
			start--;
		}
		return toInt(id.subSequence(start, id.length()));
	}

	/**
	 * "true" or "false" in any case; anything else gives the default.
	 */
	public static boolean toBoolean(String s, boolean defaultValue) {
		if ("true".equalsIgnoreCase(s)) {
			return true;
		} else if ("false".equalsIgnoreCase(s)) {
			return false;
		}
		return defaultValue;
	}

	/**
	 * The part of a path after its last '/' or '\'.
	 */
	public static String getFileName(String path) {
		// With no separator both indexes are -1, so the substring starts at 0 and the whole path
		// is returned; "a/b\c.mp3" gives "c.mp3".
		return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
	}
}
