/*
 * Stand-in for the design studio's resource runtime: one editing domain over one resource set, and
 * the working copies of workspace files. A process file (.bwp) is one XMI resource holding the
 * process and its notation diagram; it is loaded again when the file changed on disk.
 */
package com.tibco.xpd.resources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.w3c.dom.Element;

public class XpdResourcesPlugin {

	private static final XpdResourcesPlugin DEFAULT = new XpdResourcesPlugin();

	private final EditingDomain editingDomain = new EditingDomain();

	public static XpdResourcesPlugin getDefault() {
		return DEFAULT;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}

	/** The working copy of an existing workspace file; null for other resources or a file that does not load. */
	public synchronized WorkingCopy getWorkingCopy(IResource resource) {
		File file = resource instanceof IFile && resource.getLocation() != null ? resource.getLocation().toFile() : null;
		if (file == null || !file.isFile()) {
			return null;
		}
		ResourceSet resourceSet = editingDomain.getResourceSet();
		URI uri = URI.createFileURI(file.getAbsolutePath());
		Resource r = resourceSet.getResource(uri, false);
		if (r != null && r.getTimeStamp() != file.lastModified()) {
			r.unload();
			resourceSet.getResources().remove(r);
			r = null;
		}
		if (r == null) {
			r = resourceSet.createResource(uri);
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			// the file names its model packages by java:// schema locations, found through this loader
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
			try {
				r.load(null);
			} catch (IOException e) {
				resourceSet.getResources().remove(r);
				return null;
			} finally {
				Thread.currentThread().setContextClassLoader(loader);
			}
			r.setTimeStamp(file.lastModified());
			for (EObject root : r.getContents()) {
				if (root instanceof Process) {
					bindElement((Process) root);
				}
			}
		}
		Resource loaded = r;
		return () -> loaded.getContents().isEmpty() ? null : loaded.getContents().get(0);
	}

	/** Gives the process the DOM element it is written as: a WS-BPEL process element declaring the bpws prefix. */
	public static void bindElement(Process process) {
		try {
			org.w3c.dom.Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element element = document.createElementNS(BPELPackage.eNS_URI, "bpws:process");
			element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:bpws", BPELPackage.eNS_URI);
			element.setAttribute("name", process.getName());
			document.appendChild(element);
			process.setElement(element);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Saves a process file: diagram views whose element was deleted or removed from the model (and
	 * edges left without an end) are dropped first, as the diagram editor keeps its views in step
	 * with the model; then the workspace file is refreshed.
	 */
	public synchronized void save(Resource resource) throws CoreException {
		for (EObject root : resource.getContents()) {
			if (root instanceof Diagram) {
				List<View> dropped = new ArrayList<>();
				for (Iterator<EObject> it = root.eAllContents(); it.hasNext();) {
					EObject o = it.next();
					if (o instanceof View && (!((View) o).isSetElement() || ((View) o).getElement().eResource() == null)) {
						dropped.add((View) o);
					}
				}
				dropped.forEach(EcoreUtil::delete);
				for (Object e : new ArrayList<Object>(((Diagram) root).getEdges())) {
					if (((Edge) e).getSource() == null || ((Edge) e).getTarget() == null) {
						EcoreUtil.delete((Edge) e);
					}
				}
			}
		}
		Map<Object, Object> options = new HashMap<>();
		options.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		options.put(XMLResource.OPTION_SCHEMA_LOCATION_IMPLEMENTATION, Boolean.TRUE);
		try {
			resource.save(options);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "stubs.host", "Cannot save " + resource.getURI(), e));
		}
		if (resource.getURI().isFile()) {
			File file = new File(resource.getURI().toFileString());
			resource.setTimeStamp(file.lastModified());
			IFile workspaceFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(file.getAbsolutePath()));
			if (workspaceFile != null) {
				workspaceFile.refreshLocal(IResource.DEPTH_ZERO, null);
			}
		}
	}

	/**
	 * The studio's editing domain. The served EMF transaction runtime (2007) needs a job manager
	 * the modern platform no longer offers, so this domain runs each recording command's body
	 * directly on its command stack, without transactions or undo; errors are logged as EMF does.
	 */
	static class EditingDomain extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {
		private String id = "com.tibco.xpd.resources.editingDomain";

		EditingDomain() {
			super(new ComposedAdapterFactory(), null, new ResourceSetImpl());
			commandStack = new BasicCommandStack() {
				@Override
				public void execute(Command command) {
					if (!(command instanceof RecordingCommand)) {
						super.execute(command);
						return;
					}
					try {
						java.lang.reflect.Method doExecute = RecordingCommand.class.getDeclaredMethod("doExecute");
						doExecute.setAccessible(true);
						doExecute.invoke(command);
					} catch (java.lang.reflect.InvocationTargetException e) {
						handleError(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			};
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
			// lets TransactionUtil.getEditingDomain find this domain from the model's objects
			((TransactionalEditingDomainImpl.FactoryImpl) TransactionalEditingDomain.Factory.INSTANCE).mapResourceSet(this);
		}

		public String getID() { return id; }
		public void setID(String id) { this.id = id; }
		public void addResourceSetListener(ResourceSetListener l) { }
		public void removeResourceSetListener(ResourceSetListener l) { }
		public void yield() { }
		public void dispose() { }

		public Object runExclusive(Runnable read) {
			read.run();
			return read instanceof RunnableWithResult ? ((RunnableWithResult) read).getResult() : null;
		}

		public RunnableWithResult createPrivilegedRunnable(Runnable runnable) {
			return new RunnableWithResult.Impl() {
				public void run() {
					runnable.run();
				}
			};
		}
	}
}
