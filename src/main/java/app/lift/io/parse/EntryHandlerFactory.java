package app.lift.io.parse;

import app.lexicon.reader.data.common.xml.HandlerBase;
import app.lexicon.reader.data.common.xml.ParserBase;
import app.lexicon.reader.data.lift.Project;

/**
 * Supplies the base class with a new LiftEntryParser that receives the stored project and
 * includeFields flag. Both are read when the parser is created, so the setters must run
 * beforehand.
 */
public class EntryHandlerFactory extends HandlerBase {
	private Project project;
	private boolean includeFields = false;

	@Override
	protected ParserBase createParser() {
		LiftEntryParser parser = new LiftEntryParser();
		parser.setProject(project);
		// When enabled, the parser registers text found in audio forms as project audio files.
		parser.setFieldsEnabled(includeFields);

		return parser;
	}
	
	public void setProject(Project project) {
		this.project = project;
	}

	public void setIncludeFields(boolean includeFields) {
		this.includeFields = includeFields;
	}

}
