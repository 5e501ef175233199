package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.xml.xmodel.bind.StylesheetBinding;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This is a base interface for all the partners migrator. 
 * <P>This has to be implemented to perform the adapter activity to respective plugin activities. In addition to the activity migration, this interface shall be used to create mapper activities.
 * 
 *
 */
public interface BaseActivityChange {

	/**
	 * This method shall be used to migrate the adapter activities to Plugin partner activities.
	 * 
	 * @param flowActivity the flow containing the activity.
	 * @param rootFlow the process model.
	 * @param rect provides the information of the position and size of the activity.
	 * @param nodeView the notation view of the activity node.
	 * @param logger {@link ILogger} object to write the logging information.
	 * @param oldActivity old adapter activity.
	 * @return Generated {@link EObject} for the Plugin activity.
	 */
	public EObject createNewActivity(Flow flowActivity, org.eclipse.bpel.model.Process rootFlow, Rectangle rect,
			View nodeView, ILogger logger, Activity oldActivity);

	/**
	 * This determines if the migrated tool has a mapping change to be handled using Map data task.
	 * 
	 * @return true if the tool requires an internal Map data task, false if not.
	 */
	public boolean isMapperRequired();

	/**
	 * This method shall be used in case of the adapter to plugin refactoring scenario which requires mapper activity which is mandatory to construct the activity input/output, this description needs to be added to the mapper's documentation field for user reference. 
	 * 
	 * @param oldActivityName mapper activity documentation.
	 * @return Generated {@link EObject} for the Mapper activity.
	 */
	public EObject createMapperActivity(String oldActivityName);
	
	/**
	 * This shall be used in case tool migration requires additional XSL modification to be performed.
	 * @param styleSheetBinding shall contain the information of the mapper activity's input/output structure.
	 */
	public void repairMapping(StylesheetBinding styleSheetBinding);
}
