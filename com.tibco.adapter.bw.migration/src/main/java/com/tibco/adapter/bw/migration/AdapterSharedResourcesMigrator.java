/*
 * Imports a designer adapter project into the workspace and turns each generic adapter
 * configuration in it into an SCA component added to the migration context. Before any import,
 * each call points every skipped adapter extension at AdpSkipResourceFactoryImpl in the global EMF
 * factory registry. The import runs only when the context's resource set differs from the one last
 * seen. It imports the first designer project under the source directory, writes an adapter
 * resource-path header into that project's manifest, reloads the project through
 * AdapterResourceFilter, and creates one component per GenericAdapterConfiguration root. The
 * constructor removes the "substvar" importer factory from the importer registry and keeps it in
 * an instance field and a static field. Every migrateAndWriteResource call puts it back at the
 * end. Framework messages reach the migration ILogger through a quiet context logger and
 * DefaultAdapterBWLogwriter.
 */
package com.tibco.adapter.bw.migration;

import com.tibco.adapter.bw.component.model.appBuilderImplementation.AppBuilderImplementation;
import com.tibco.adapter.bw.component.model.appBuilderImplementation.AppBuilderImplementationFactory;
import com.tibco.amf.adapter.core.framework.AdapterFramework;
import com.tibco.amf.adapter.core.resource.AEResource;
import com.tibco.amf.adapter.exception.AEException;
import com.tibco.amf.adapter.importexport.gac.AEResourceImporterFactory;
import com.tibco.amf.adapter.logging.AEContextLogger;
import com.tibco.amf.adapter.logging.DebugAEContextLogger;
import com.tibco.amf.adapter.model.gac.GenericAdapterConfiguration;
import com.tibco.amf.adapter.model.gac.util.GacmodelResourceImpl;
import com.tibco.amf.adapter.serialization.AEContextInfo;
import com.tibco.amf.adapter.serialization.AEObjectReference;
import com.tibco.amf.adapter.serialization.AESaveContext;
import com.tibco.amf.adapter.serialization.NodeHandler;
import com.tibco.amf.adapter.tool.importexport.DefaultOptions;
import com.tibco.amf.adapter.tool.importexport.ImportExportUtil;
import com.tibco.amf.adapter.tool.importexport.datatransfer.AEImporterToolFactory;
import com.tibco.amf.adapter.tool.importexport.datatransfer.FileImportInformationProvider;
import com.tibco.amf.adapter.tool.importexport.datatransfer.ProjectImporter;
import com.tibco.amf.adapter.tool.importexport.datatransfer.ProjectRecord;
import com.tibco.amf.adapter.tool.importexport.datatransfer.ResourceImporter;
import com.tibco.amf.adapter.util.AEUtil;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.CompositeFactory;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.xml.datamodel.XiNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;
import org.eclipse.pde.internal.core.project.PDEProject;

public class AdapterSharedResourcesMigrator implements IBw5xSharedResourceTypeMigrator {
    /**
     * Resource set of the last migration context handled; comparing against it makes the import
     * run once per set.
     */
    private ResourceSet resourceSet;
    private AdapterFramework framework;
    
    //This instance and staticSubstvarImportFactory are one and same
    private Object substvarImportFactory;
    /**
     * Shared across instances, so a migrator built after another one has already removed
     * "substvar" can still recover the factory.
     */
    private static Object staticSubstvarImportFactory;

    /**
     * Stays empty with the no-argument constructor, so no extension gets a skip factory.
     */
    private List<String> adapterSkipList = new ArrayList<String>();

    public AdapterSharedResourcesMigrator(List<String> adapterSkipList) {
        framework = ImportExportUtil.getFramework(AdapterSharedResourcesMigrator.class);
        
        // From here until the end of the first migrateAndWriteResource call, the importer registry
        // has no "substvar" entry.
        backupAndRemoveSubstvar();

        this.adapterSkipList = adapterSkipList;
    }

    public AdapterSharedResourcesMigrator() {
        framework = ImportExportUtil.getFramework(AdapterSharedResourcesMigrator.class);
        
        backupAndRemoveSubstvar();
    }

    /**
     * Three cases. If "substvar" is registered, it is copied to both fields and removed. If it is
     * gone and the static copy exists, the instance takes that copy. If neither is available, the
     * field stays null and nothing is restored later.
     */
    private void backupAndRemoveSubstvar() {
        Map<String, AEResourceImporterFactory> factoryMap = ResourceImporter.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
        //Keep a backup of the substvar importer factory before removing it;
        //if it was already removed, restore the backup from the static copy
        Object adapterFactory = factoryMap.get("substvar");
        if (adapterFactory != null) {
            this.substvarImportFactory = adapterFactory;
            staticSubstvarImportFactory = adapterFactory;
            factoryMap.remove("substvar");
        } else if (substvarImportFactory == null && staticSubstvarImportFactory != null){
            substvarImportFactory = staticSubstvarImportFactory;
        }
    }

    public void migrateAndWriteResource(IMigrationContext context, String sourceDirRelativePath,
    									String fileName, String baseDir, String qName, ConfigProps otpOverrides,
    									XiNode xsrcNode) throws
            UnSupportedMigrationException {
        AEResource.SaveOptions saveOpts;
        AEResource.LoadOptions loadOpts;
        DefaultOptions.SettableDefaultImportOptions importOpts;

        // Runs on every call. A fresh skip factory replaces whatever the global EMF registry held
        // for each skipped extension, so files with those extensions get no resource.
        for (String adapterType : adapterSkipList) {
            Resource.Factory adpSkipResourceFactory = new AdpSkipResourceFactoryImpl();
            Map<String, Object> registry = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
            registry.put(adapterType, adpSkipResourceFactory);
        }

        // The import runs once per resource set and only for the first designer project found
        if (this.resourceSet != context.getResourceSet()) {
            this.resourceSet = context.getResourceSet();
            // Source directory searched for designer projects.
            String sourceDir = context.getSourceProjectDir();
            IProgressMonitor defaultMonitor = new NullProgressMonitor();
            // Framework logging during the import goes through the quiet logger built below and
            // ends up in the context's ILogger.
            AEContextLogger contextLogger = createMinimalisticContextLogger(context.getLogger());
            loadOpts = AEUtil.createDefaultLoadOptions(contextLogger);
            saveOpts = AEUtil.createDefaultSaveOptions(contextLogger);
            importOpts = new DefaultOptions.SettableDefaultImportOptions();
        
        	try {                
                File file = new File(sourceDir);
                List<ProjectRecord> projects = ImportExportUtil.getDesignerProjects(file, loadOpts,
                        defaultMonitor);
                Iterator<ProjectRecord> iterator = projects.iterator();
                if (iterator.hasNext()) {
                    ProjectRecord projectRecord = iterator.next();
                    ProjectImporter projectImporter =
                            AEImporterToolFactory.getInstance(framework).createDesignerToBWImporter();
                    FileImportInformationProvider importInfo =
                            buildDesignerProjectImportInformationProvider(projectRecord, loadOpts,
                                    saveOpts, resourceSet);
                    
                    projectImporter.setImportInfo(importInfo);
                    projectImporter.setImportOptions(importOpts);
                    
                    //Name the project after the target project directory
                    String targetProjectDir = context.getTargetProjectDir();
                    File targetFile = new File(targetProjectDir);
                    projectRecord.setProjectName(targetFile.getName());
                    // Runs after the rename, so the imported workspace project takes the target
                    // directory's name.
                    projectImporter.importProject(defaultMonitor, projectRecord);
                    
                    // The manifest header is written right after import, before the project's
                    // resources are reloaded.
                    addAdapterModule(projectRecord.getProject(), context);
                    
                    IProject project = projectRecord.getProject();
                    AdapterResourceFilter resourceUtil = new AdapterResourceFilter();
                    IPath projPath = project.getFullPath();
                    // Loads into the filter's own resource set, not the migration context's, and
                    // only files with a registered EMF factory are loaded.
                    resourceUtil.loadResources(projPath);
                    
                    // Snapshot as an array, so resources loaded while iterating do not affect the
                    // loop.
                    Object[] loadedResources = resourceUtil.getResourceSet().getResources().toArray();                    
                    for(Object resource : loadedResources) {
                        if(resource instanceof GacmodelResourceImpl ) {
                            EList<EObject> contents = ((GacmodelResourceImpl) resource).getContents();
                            // Only the first root object is examined; empty contents are skipped.
                            EObject object = contents.isEmpty() ? null : contents.get(0);
                            URI xmiResourceURI = ((XMIResourceImpl)resource).getURI();
                            // For example, a URI ending in "/dir/MyConfig.adb" gives
                            // "MyConfig.adb".
                            String fileFullName = getFileName(xmiResourceURI.toString());
                            
                            if( object instanceof GenericAdapterConfiguration) {                            
                                AppBuilderImplementation complexType = 
                                        AppBuilderImplementationFactory.eINSTANCE.createAppBuilderImplementation();
                                
                                complexType.setAppBuilderThing(fileFullName);
                                Component component = CompositeFactory.eINSTANCE.createComponent();
                                                                                              
                                // Strips the last extension and adds a prefix: "MyConfig.adb"
                                // becomes "ComponentMyConfig".
                                component.setName("Component"+fileFullName.substring(0, fileFullName.lastIndexOf(".")));
                                component.setVersion("1.0.0");
                                component.setImplementation(complexType);
                                MigrationUtils.addComponent(context, component);
                            }
                        }
                    } 
                }
            } catch (Exception e) {		                  
                // Any failure in the import is logged and not rethrown. resourceSet was already
                // updated, so later calls with the same set do not retry the import.
                context.getLogger().error("Unable to retrive importer for this BW-Adapters Project "+context.getSourceDir(), e);
            }
        }
        
        // Runs on every call, whether or not the import ran, as long as a backup exists. After
        // this, "substvar" stays registered until another migrator is constructed.
        if ( this.substvarImportFactory != null ) {
            ResourceImporter.Factory.Registry factRegistry = ResourceImporter.Factory.Registry.INSTANCE;
            Map factoryMap = factRegistry.getExtensionToFactoryMap();
            
            //Put back the SubstVar Import Factory if previously removed
            factoryMap.put("substvar", this.substvarImportFactory);
        }        
    }
    
    public String getFileName(String uriString) {   
        // Returns the text after the last "/", or the whole string when there is none, since
        // lastIndexOf gives -1 and the substring starts at 0.
        return uriString.substring( uriString.lastIndexOf("/")+1);    
    }
    
    private void addAdapterModule(IProject project, IMigrationContext context) {
        IFolder folder = project.getFolder("META-INF"); //$NON-NLS-1$
        // A failure to create the folder is only logged; the manifest write below then fails and
        // is logged as well.
        if(!folder.exists()) {
            try {
                folder.create(true, true, null);
            } catch (CoreException e) {
                context.getLogger().error("Unable to create module manifest file", e);
            }
        }
        IFile file = project.getFile("META-INF" + File.separator + "MANIFEST.MF");
        try {
            // Reading the existing manifest first keeps its other attributes; only this header is
            // added or overwritten.
            Manifest manifest = new Manifest();
            if (file.exists()) {
                try (InputStream contents = file.getContents()) {
                    manifest.read(contents);
                }
            }
            Attributes mainAttributes = manifest.getMainAttributes();
            mainAttributes.putValue("TIBCO-Adapter-ResourcePath", ".tibcoadapter");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            manifest.write(baos);
            if(file.exists()) {
                // NONE means no FORCE, so an out-of-sync file throws, which is logged below.
                file.setContents(new ByteArrayInputStream(baos.toByteArray()), IResource.NONE, null);
            }
            else {
                file.create(new ByteArrayInputStream(baos.toByteArray()), true, null);
            }
            baos.flush();
            baos.close();
            // Sets the same header again through the PDE bundle model, but only when the project
            // yields a bundle model with a bundle.
            IFile pluginXml = PDEProject.getPluginXml(project);
            IFile manifestFile = PDEProject.getManifest(project);
            WorkspaceBundlePluginModel bundlePluginModel = new WorkspaceBundlePluginModel(manifestFile,pluginXml);
            if(bundlePluginModel.getBundleModel() != null) {
                IBundle bundle = bundlePluginModel.getBundleModel().getBundle();
                if(bundle != null) {
                    bundle.setHeader("TIBCO-Adapter-ResourcePath", ".tibcoadapter");
                }
            }
        } catch (Exception e) {
            // Any I/O, core or PDE failure is logged and swallowed, so migration goes on without
            // the header.
            context.getLogger().error("Unable to write TIBCO Adapter header to the module manifest file: ", e);
        }

    }

    /**
     * Wraps a DebugAEContextLogger around DefaultAdapterBWLogwriter and overrides its callbacks.
     * Feature, path, node, reference, proxy, push/pop, error and exception callbacks do nothing,
     * context strings are empty, and prefixes and stack traces are turned off. Whatever the base
     * class still sends to the writer reaches the given ILogger.
     */
    public static AEContextLogger createMinimalisticContextLogger(ILogger log) {
        return new DebugAEContextLogger(new DefaultAdapterBWLogwriter(log)) {
            public void logFeatureValue(EObject object, EStructuralFeature feature, Object value) {
            }

            public boolean logExceptionStackTrace() {
                return false;
            }

            public void logPath(String path) {
            }

            public boolean printPrefix() {
                return false;
            }

            public String logErrorContext(AESaveContext saveContext) {
                return "";
            }

            public void logException(AEException e) {
            }

            protected void logException(Throwable t) {
            }

            public void logError(String error) {
            }

            public String logResourceObjectURI(String id) {
                return "";
            }

            public void logNodeHandlerCalled(NodeHandler nodeHandler) {
            }

            public void logReferenceDetails(AEObjectReference objectReference) {
            }

            public void logProxyDetails(AEObjectReference objectReference) {
            }

            public void logObjectPopped(EObject eObject) {
            }

            public void logObjectPushed(EObject eObject) {
            }

            public String logErrorContextInfo(AEContextInfo contextInfo) {
                return "";
            }
        };
    }

    /**
     * Builds the import description for one designer project. The destination is the record's
     * project name and the given resource set. The destination path is null. The source path and
     * directory come from the record's content provider.
     */
    public static FileImportInformationProvider buildDesignerProjectImportInformationProvider(
            final ProjectRecord record, final AEResource.LoadOptions loadOpts,
            final AEResource.SaveOptions saveOptions, final ResourceSet destResourceSet) {
        // Resolved once when the provider is built and captured for the source resource set's load
        // options.
        final AdapterFramework framework = ImportExportUtil.getFramework(AdapterSharedResourcesMigrator.class);
        return new FileImportInformationProvider() {
            private ResourceSet sourceResourceSet = null;

            public String getDestinationProjectName() {
                return record.getProjectName();
            }

            public ResourceSet getDestinationResourceSet() {
                return destResourceSet;
            }

            public IPath getSourcePath() {
                Object resourceObject = record.getResourceObject();
                return new Path(record.getContentProvider().getURI(resourceObject).toString());
            }
            
            //Override to inject the loadOptions, saveOptions and framework into source resourceSet
            public ResourceSet getSourceResourceSet() {
                if (sourceResourceSet == null) {
                    // Created on first request and reused afterwards. Each getLoadOptions call
                    // writes the three entries into the inherited options map again, so they
                    // always hold the captured values.
                    sourceResourceSet = new ResourceSetImpl() {
                        public Map<Object, Object> getLoadOptions() {
                            Map<Object, Object> returnValue = super.getLoadOptions();
                            returnValue.put("LOAD_OPTIONS", loadOpts);

                            returnValue.put("SAVE_OPTIONS", saveOptions);
                            returnValue.put("AFRAMEWORK", framework);
                            return returnValue;
                        }
                    };
                }
                return sourceResourceSet;
            }

            public IPath getDestinationPath() {
                return null;
            }

            public File getSourceProjectDir() {
                Object resourceObject = record.getResourceObject();
                // Parent of the record's resource object, cast to File.
                return (File) record.getContentProvider().getParent(resourceObject);
            }
        };
    }
}
