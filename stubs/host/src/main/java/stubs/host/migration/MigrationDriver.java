/*
 * Stand-in migration tool: the `migrate` command. It hands each shared-resource file of the old
 * (5.x) project to the migrator registered for its extension (other files to the contributed
 * shared-file migrators), then each activity of each process file to the migrators contributed
 * for its 5.x type through stubs/host/plugin.xml's extension points; it writes the 6.x processes
 * with their activity models as XMI under the target dir and prints what came out. The target dir
 * is the workspace project of the 6.x module (named after it), where imports and manifests go.
 */
package stubs.host.migration;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.w3c.dom.Element;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw5xAdapterToPluginMigrator;
import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.pe.model.Activity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.xdata.bind.StylesheetBinding;

public class MigrationDriver {

	/** The 6.x signature the tool hands to signature migrators: the activity's 6.x type. */
	public record Signature(String activityType) implements IBw6ActivityTypeSignature {
	}

	private interface Step {
		void run() throws Exception;
	}

	private final File oldProjectDir;
	private final File targetDir;
	private final PrintStream out;
	private final ILogger logger;
	private final ResourceSet resourceSet = new ResourceSetImpl();
	private int sharedResources, activities, models, properties;

	private MigrationDriver(File oldProjectDir, File targetDir, PrintStream out) {
		this.oldProjectDir = oldProjectDir.getAbsoluteFile();
		this.targetDir = targetDir.getAbsoluteFile();
		this.out = out;
		this.logger = new MigrationLogger(out);
	}

	public static void migrate(File oldProjectDir, File targetDir, PrintStream out) throws Exception {
		new MigrationDriver(oldProjectDir, targetDir, out).run();
	}

	private void run() throws Exception {
		out.println("migrate " + oldProjectDir + " -> " + targetDir);
		targetDir.mkdirs();
		IProject project = targetProject(targetDir);
		List<Path> files = files(oldProjectDir);
		MigrationContext context = new MigrationContext(logger, oldProjectDir, targetDir, resourceSet, null, null);
		Map<String, IBw5xSharedResourceTypeMigrator> registry = IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE.getSharedResourceTypeMigrators();
		for (Path p : files) {
			String rel = relative(oldProjectDir, p), name = p.getFileName().toString(), ext = extension(name);
			IBw5xSharedResourceTypeMigrator m = registry.get(ext);
			if (ext.equals("process")) {
				continue;
			}
			if (m != null) {
				out.println("shared resource " + rel + " -> " + m.getClass().getSimpleName());
				sharedResources++;
				attempt(rel, () -> {
					Element root = xml(p.toFile());
					m.migrateAndWriteResource(context, rel, name, oldProjectDir.getPath(), name.replaceFirst("\\.[^.]*$", ""),
							new ConfigProps(root == null ? Map.of() : ProcessReader.props(root)), root == null ? null : ProcessReader.node(root));
				});
			} else {
				for (IConfigurationElement ce : elements("sharedFileMigrators", null)) {
					out.println("shared file " + rel + " -> " + ce.getAttribute("class"));
					attempt(rel, () -> ((IBw5xSharedFileMigrator) ce.createExecutableExtension("class"))
							.migrateAndWriteResource(context, rel, new VFile(p.toFile())));
				}
			}
		}
		for (Path p : files) {
			if (extension(p.toString()).equals("process")) {
				migrateProcess(p.toFile(), relative(oldProjectDir, p));
			}
		}
		Resource composite = resourceSet.getResource(URI.createFileURI(new File(targetDir, "module.composite").getPath()), false);
		List<EObject> components = composite == null ? List.of() : composite.getContents();
		out.println("summary: " + sharedResources + " shared resources, " + activities + " activities with a migrator, " + models + " models, "
				+ properties + " process properties, " + components.size() + " components");
		for (EObject c : components) {
			out.println("  component " + describe(c));
		}
		IFile manifest = project.getFile("META-INF/MANIFEST.MF");
		if (manifest.exists()) {
			try (InputStream in = manifest.getContents()) {
				out.println("project " + project.getName() + " manifest: " + new Manifest(in).getMainAttributes().entrySet());
			}
		}
		out.println("files in " + targetDir + ":");
		for (Path p : files(targetDir)) {
			out.println("  " + relative(targetDir, p));
		}
	}

	private void migrateProcess(File file, String rel) throws Exception {
		out.println("process " + rel);
		ProcessReport report = ProcessReader.read(file);
		Process process = BPELFactory.eINSTANCE.createProcess();
		process.setName(file.getName().replace(".process", ""));
		Resource res = MigrationContext.xmi(resourceSet, new File(targetDir, rel.replace(".process", ".bwp")));
		res.getContents().add(process);
		MigrationContext context = new MigrationContext(logger, oldProjectDir, targetDir, resourceSet, report, process);
		List<ActivityReport> all = new ArrayList<>();
		if (report.getStarter() != null) {
			all.add(report.getStarter());
		}
		all.addAll(report.getActivities());
		for (ActivityReport a : all) {
			attempt(a.getActivity().getName(), () -> migrateActivity(context, a, res));
		}
		for (Variable v : process.getVariables() == null ? List.<Variable>of() : process.getVariables().getChildren()) {
			if (v instanceof ProcessProperty) {
				String value = ((ProcessProperty) v).getDefaultValue();
				File[] files = new File(targetDir, "Resources").listFiles((d, n) -> n.startsWith(value + "."));
				out.println("  process property " + v.getName() + " = " + value + (files == null || files.length == 0 ? ""
						: " (shared resource Resources/" + files[0].getName() + ")"));
				properties++;
			}
		}
		res.save(null);
	}

	private void migrateActivity(MigrationContext context, ActivityReport report, Resource res) throws Exception {
		Activity act = report.getActivity();
		String type = act.getResourceType(), name = act.getName();
		ConfigProps props = MigrationUtils.buildActivityConfigProps(report);
		IBw5xAdapterToPluginMigrator migrator = create("activityMigrators", type);
		if (migrator == null) {
			out.println("  activity " + name + " [" + type + "]: no migrator");
			return;
		}
		activities++;
		EObject model = migrator.migrateActivity(context, props, report);
		String type6 = migrator.get6xPluginActivityType(context, props, report, type, name);
		out.println("  activity " + name + " [" + type + "] -> " + type6 + ": " + describe(model));
		if (model != null) {
			models++;
			res.getContents().add(model);
		}
		IBw5xActivityTypeSignatureMigrator sigMigrator = create("signatureMigrators", type);
		if (sigMigrator != null) {
			Signature sig = new Signature(type6);
			sigMigrator.migrateActivitySignature(context, props, report, sig);
			out.println("    signature change: " + sigMigrator.getActivityTypeSignatureChangeInfo(report, sig));
		}
		IBw5xActivityTypeResourceReferenceMigrator refMigrator = create("resourceReferenceMigrators", type);
		if (refMigrator != null) {
			out.println("    resource references: " + references(refMigrator.migrateActivity(props, report)));
		}
		String service = props.getPropertyValueAsString((byte) 11);
		if (service != null && service.indexOf('#') > 0) {
			IBw5xSharedResourceTypeMigrator srMigrator = IBw5xSharedResourceTypeMigratorRegistry.eINSTANCE.getSharedResourceTypeMigrators()
					.get(extension(service.substring(0, service.indexOf('#'))));
			if (srMigrator instanceof IBw5xActivityTypeResourceReferenceMigrator) {
				out.println("    shared-resource references: "
						+ references(((IBw5xActivityTypeResourceReferenceMigrator) srMigrator).migrateActivity(props, report)));
			}
		}
		DefaultBindingFixer fixer = create("bindingFixers", type);
		String xslt = act.getInputBindings();
		if (fixer != null && xslt != null) {
			fixer.setActivityReport(report);
			out.println("    mapping repaired: " + fixer.repair(context, new StylesheetBinding(xslt)));
			out.println("    mapping replaced: " + fixer.replaceAll(context, xslt, report));
		}
	}

	/** The 6.x module's workspace project: named after the target dir, located there, with a bundle manifest. */
	public static IProject targetProject(File targetDir) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(targetDir.getName());
		IPath location = IPath.fromOSString(targetDir.getAbsolutePath());
		if (project.exists() && !location.equals(project.getLocation())) {
			project.delete(false, true, null);
		}
		if (!project.exists()) {
			IProjectDescription description = workspace.newProjectDescription(project.getName());
			description.setLocation(location);
			project.create(description, null);
		}
		project.open(null);
		IFolder folder = project.getFolder("META-INF");
		if (!folder.exists()) {
			folder.create(true, true, null);
		}
		IFile manifest = folder.getFile("MANIFEST.MF");
		if (!manifest.exists()) {
			String text = "Manifest-Version: 1.0\nBundle-SymbolicName: " + project.getName() + "\nBundle-Version: 1.0.0\n";
			manifest.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
		}
		return project;
	}

	/** The model's class and its set attributes, with contained objects described the same way. */
	public static String describe(EObject o) {
		if (o == null) {
			return "no model";
		}
		StringJoiner j = new StringJoiner(", ", o.eClass().getName() + "{", "}");
		for (EStructuralFeature f : o.eClass().getEAllStructuralFeatures()) {
			if (o.eIsSet(f) && !(f instanceof EReference && !((EReference) f).isContainment())) {
				Object v = o.eGet(f);
				j.add(f.getName() + "=" + (v instanceof EObject ? describe((EObject) v) : v));
			}
		}
		return j.toString();
	}

	private static String references(Map<Byte, EAttribute> refs) {
		return refs == null ? null : refs.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue().getName())
				.collect(Collectors.joining(", ", "{", "}"));
	}

	/** The contributions to stubs.host.<point>, those for the 5.x type when it is given. */
	public static List<IConfigurationElement> elements(String point, String resourceType) {
		List<IConfigurationElement> result = new ArrayList<>();
		for (IConfigurationElement ce : Platform.getExtensionRegistry().getConfigurationElementsFor("stubs.host." + point)) {
			if (resourceType == null || resourceType.equals(ce.getAttribute("resourceType"))) {
				result.add(ce);
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T> T create(String point, String resourceType) throws Exception {
		List<IConfigurationElement> ces = elements(point, resourceType);
		return ces.isEmpty() ? null : (T) ces.get(0).createExecutableExtension("class");
	}

	private void attempt(String what, Step step) {
		try {
			step.run();
		} catch (Exception e) {
			logger.error("migration of " + what + " failed", e);
		}
	}

	private static Element xml(File file) {
		try {
			return ProcessReader.parse(file);
		} catch (Exception e) {
			return null;
		}
	}

	private static List<Path> files(File dir) throws Exception {
		try (Stream<Path> s = Files.walk(dir.toPath())) {
			return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
	}

	private static String relative(File dir, Path p) {
		return dir.toPath().relativize(p).toString().replace(File.separatorChar, '/');
	}

	private static String extension(String name) {
		return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
	}
}
