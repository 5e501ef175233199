/* Stand-in for the host product's process editor plug-in: the preferences hint of process diagrams. */
package com.tibco.bw.core.design.process.editor.diagram.part;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

public class BWProcessDiagramEditorPlugin {

	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(
			"com.tibco.bw.core.design.process.editor");
}
