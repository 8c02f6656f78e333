/*
 * Base of a project as the configuration handler sees it: it finds or adds forms by language and
 * owns one configuration object.
 */
package app.lexicon.reader.data.common;

import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.common.writing.FormKind;
import app.lexicon.reader.data.lift.config.ProjectConfig;

import java.util.EnumSet;

/**
 * What the configuration handler needs of a project: its forms and its configuration.
 */
public abstract class ProjectBase {
	/**
	 * Created with the project; the class has no setter, so callers always change this same
	 * object.
	 */
	private ProjectConfig config = new ProjectConfig();

	/**
	 * The form of that language, added with those kinds when there is none.
	 */
	public abstract Form findForm(String lang, EnumSet<FormKind> kinds);

	public ProjectConfig getConfig() {
		return config;
	}
}
