package app.lift.io.handler;

import app.lexicon.reader.data.common.xml.HandlerBase;
import app.lexicon.reader.data.common.xml.ParserBase;
import app.lexicon.reader.data.lift.Project;

/**
 * Each time the base class asks for a parser, it supplies a new LiftDataHandler bound to the
 * stored project; setProject must be called before that.
 */
public class LiftHandlerFactory extends HandlerBase {
	private Project project;

	@Override
	protected ParserBase createParser() {
		LiftDataHandler handler = new LiftDataHandler();
		handler.setProject(project);
		return handler;
	}
	
	public void setProject(Project project) {
		this.project = project;
	}

}
