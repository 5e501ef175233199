/*
 * Stand-in migration tool: the context it hands to the plug-ins. One resource set serves a whole
 * run; the 5.x process report, the 6.x process and the activity scope are set per process.
 */
package stubs.host.migration;

import java.io.File;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Process;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.MigrationArguments;
import com.tibco.pe.model.ProcessReport;

public class MigrationContext implements IMigrationContextExtension {

	private final ILogger logger;
	private final File sourceDir;
	private final File targetDir;
	private final ResourceSet resourceSet;
	private final ProcessReport processReport;
	private final Process process;

	/** processReport and process are null outside a process; the activity scope is the process. */
	public MigrationContext(ILogger logger, File sourceDir, File targetDir, ResourceSet resourceSet,
			ProcessReport processReport, Process process) {
		this.logger = logger;
		this.sourceDir = sourceDir.getAbsoluteFile();
		this.targetDir = targetDir.getAbsoluteFile();
		this.resourceSet = resourceSet;
		this.processReport = processReport;
		this.process = process;
	}

	/** The XMI resource of the file in the resource set, created when absent. */
	public static Resource xmi(ResourceSet resourceSet, File file) {
		URI uri = URI.createFileURI(file.getAbsolutePath());
		Resource res = resourceSet.getResource(uri, false);
		if (res == null) {
			res = new XMIResourceImpl(uri);
			resourceSet.getResources().add(res);
		}
		return res;
	}

	public ILogger getLogger() {
		return logger;
	}

	public String getTargetProjectDir() {
		return targetDir.getPath();
	}

	public String getSourceProjectDir() {
		return sourceDir.getPath();
	}

	public String getSourceDir() {
		return sourceDir.getPath();
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	public MigrationArguments getArguments() {
		return new MigrationArguments(targetDir.getName());
	}

	public ProcessReport get5xProcessReport() {
		return processReport;
	}

	public Process get6xProcess() {
		return process;
	}

	public ExtensibleElement getActivityScope() {
		return process;
	}
}
