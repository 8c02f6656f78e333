/*
 * Records one audio file of a project: its name, its source and a boolean flag. The flag is set
 * from text through TextUtils.toBoolean, not from a boolean.
 */
package app.lexicon.reader.data.common.model;

import app.lexicon.reader.data.common.util.TextUtils;

/**
 * An audio file of the project: its name, where it comes from and whether it is obfuscated. The
 * flag is only recorded.
 */
public class AudioFile {
	private String fileName;
	private String source;
	private boolean obfuscated;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public boolean isObfuscated() {
		return obfuscated;
	}

	/**
	 * The text is read case-insensitively: "TRUE" gives true, "false" gives false, and anything
	 * else, null included, gives defaultValue.
	 */
	public void setObfuscated(String value, boolean defaultValue) {
		this.obfuscated = TextUtils.toBoolean(value, defaultValue);
	}
}
