/*
 * Supplies the source name for audio files added from a lexicon, taken from the project.
 */
package app.lexicon.reader.data.lift;

import app.lexicon.reader.data.common.model.Output;

/**
 * Names the source of the audio files that a lexicon adds: the project's source.
 */
public class AudioNaming {
	private Project project;

	public AudioNaming(Project project) {
		this.project = project;
	}

	public Output createOutput() {
		return new Output() {
			@Override
			public void generate() {
				// Read when generate runs, not when the output is created, so a later setSource is
				// reflected.
				value = project.getSource();
			}
		};
	}
}
