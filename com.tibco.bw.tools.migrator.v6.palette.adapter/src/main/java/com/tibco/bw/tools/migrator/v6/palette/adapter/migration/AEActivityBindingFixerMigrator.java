/*
 * Forwards binding repair for adapter activities to the binding fixer service that AdpBfxSvcRef
 * resolves for the activity, looking the service up afresh on each call.
 */
package com.tibco.bw.tools.migrator.v6.palette.adapter.migration;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpBaseBindingFixerService;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

public class AEActivityBindingFixerMigrator extends DefaultBindingFixer {

	@Override
	public StylesheetBinding repair(IMigrationContext migrCtx,
			StylesheetBinding stylesheet) {
		// The activity report comes from DefaultBindingFixer state, not from a parameter.
		ActivityReport actyReport = getActivityReport();
		
		//Find the service associated with this activity		
		AdpBfxSvcRef bfxSvcRef = new AdpBfxSvcRef();
		AdpBaseBindingFixerService bfxService = bfxSvcRef.getService(actyReport);

		if (null != bfxService) {
			return bfxService.repair(migrCtx, stylesheet);
		}

	    // With no matching service, the stylesheet is returned as given.
	    return stylesheet;

	}

	@Override
	public String replaceAll(IMigrationContext migrCtx, String strValue,
			ActivityReport actyReport) {
		//Find the service associated with this activity
		AdpBfxSvcRef bfxSvcRef = new AdpBfxSvcRef();
		AdpBaseBindingFixerService bfxService = bfxSvcRef.getService(actyReport);

		String retVal = null;
		if (null != bfxService) {
			retVal = bfxService.replaceAll(migrCtx, strValue, actyReport);
		}

		// Null when no service matches, unlike repair, which falls back to its input.
		return retVal;

	}

}
