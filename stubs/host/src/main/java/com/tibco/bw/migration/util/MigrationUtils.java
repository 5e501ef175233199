/*
 * Stand-in for the host product's migration utilities. Process properties live among the variables
 * of the 6.x process that the context hands out; global variables are read from the 5.x project's
 * defaultVars/defaultVars.substvar (name=value lines); components go to <target>/module.composite.
 */
package com.tibco.bw.migration.util;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.impl.DesignUtilPackageImpl;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import stubs.host.migration.MigrationContext;

public class MigrationUtils {

	private static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

	public static void addComponent(IMigrationContext context, Component component) throws IOException {
		Resource res = MigrationContext.xmi(context.getResourceSet(), new File(context.getTargetProjectDir(), "module.composite"));
		res.getContents().add(component);
		res.save(null);
	}

	public static boolean importExists(Process process, String namespace, String importType) {
		for (Import i : process.getImports()) {
			if (namespace.equals(i.getNamespace()) && importType.equals(i.getImportType())) {
				return true;
			}
		}
		return false;
	}

	public static void addImport(Process process, Resource schemaRes, String namespace, String importType) {
		Import i = BPELFactory.eINSTANCE.createImport();
		URI location = schemaRes.getURI();
		if (process.eResource() != null) {
			location = location.deresolve(process.eResource().getURI());
		}
		i.setNamespace(namespace);
		i.setLocation(location.toString());
		i.setImportType(importType);
		process.getImports().add(i);
	}

	public static void write(Resource resource) {
		try {
			resource.save(null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static ProcessProperty createPropertyWithLiteral(IMigrationContext context, String propertyName,
			QName propertyType, String literal) {
		Process process = ((IMigrationContextExtension) context).get6xProcess();
		if (process.getVariables() == null) {
			process.setVariables(BPELFactory.eINSTANCE.createVariables());
		}
		ProcessProperty property = (ProcessProperty) EcoreUtil.create(DesignUtilPackageImpl.eINSTANCE.processProperty);
		property.setName(propertyName);
		property.setType(propertyType);
		property.setDefaultValue(literal);
		process.getVariables().getChildren().add(property);
		return property;
	}

	/** The process property of that name in the context's 6.x process, or null. */
	public static Object getProperty(IMigrationContext context, String name) {
		Process process = context instanceof IMigrationContextExtension ? ((IMigrationContextExtension) context).get6xProcess() : null;
		if (process != null && process.getVariables() != null) {
			for (Variable v : process.getVariables().getChildren()) {
				if (v instanceof ProcessProperty && name.equals(v.getName())) {
					return v;
				}
			}
		}
		return null;
	}

	/** The property for "%%key%%": the existing one named key, or a new one holding the global variable's value; null when there is no such variable. */
	public static ProcessProperty getProcessPropertyForGlobalVariable(IMigrationContext context, String token) {
		String key = token.replace("%%", "");
		ProcessProperty property = (ProcessProperty) getProperty(context, key);
		if (property != null) {
			return property;
		}
		Properties vars = new Properties();
		File file = new File(context.getSourceProjectDir(), "defaultVars/defaultVars.substvar");
		if (file.isFile()) {
			try (Reader r = Files.newBufferedReader(file.toPath())) {
				vars.load(r);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		String value = vars.getProperty(key);
		return value == null ? null : createPropertyWithLiteral(context, key, XSD_STRING, value);
	}

	public static ConfigProps buildActivityConfigProps(ActivityReport report) {
		return new ConfigProps(report.getActivity().getConfigValues());
	}
}
