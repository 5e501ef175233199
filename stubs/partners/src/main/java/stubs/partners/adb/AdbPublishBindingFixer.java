/* Sample adapter-specific plug-in: fixes the input mapping of publish activities on a ".adb" adapter (5.x adapter-schema namespaces, ".../ae2xsd/...", become the plug-in's). */
package stubs.partners.adb;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

public class AdbPublishBindingFixer extends AdpPub2AdpActyBdfxService {

	public StylesheetBinding repair(IMigrationContext mc, StylesheetBinding sb) {
		return new StylesheetBinding(replaceAll(mc, sb.toString(), getActivityReport()));
	}

	public String replaceAll(IMigrationContext mc, String xslt, ActivityReport report) {
		return xslt.replaceAll("http://[^\"]*/ae2xsd/[^\"]*", AdbModel.eINSTANCE.getNsURI());
	}
}
