/*
 * Walks a workspace container and loads into one EMF ResourceSet each file whose extension has an
 * entry in the global EMF Resource.Factory registry. getResourceSet creates the set lazily unless
 * setResourceSet supplied one first, so a caller that wants the resources in its own set must call
 * setResourceSet before loadResources. Folders are always descended into, files without a
 * registered factory are ignored, and a resource that throws while loading is skipped without
 * stopping the walk.
 */
package com.tibco.adapter.bw.migration;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class AdapterResourceFilter {
    /**
     * Target set for loaded resources; created on first use by getResourceSet.
     */
    private ResourceSet resourceSet;

    public ResourceSet getResourceSet() {
        if (resourceSet == null) {
            resourceSet = newResourceSet();
        }
        return resourceSet;
    }
    
    private ResourceSet newResourceSet() {
        return new ResourceSetImpl();
    }

    public void setResourceSet(ResourceSet resourceSet) {
        this.resourceSet = resourceSet;
    }

    /**
     * A container that cannot be walked throws, so the caller does not go on with a partial set.
     */
    public void loadResources(IPath path) throws CoreException {
        IContainer container = getSourceFolder(path);
        // Returning true from the visitor makes Eclipse descend into that resource's children.
        container.accept(new IResourceVisitor() {

            public boolean visit(IResource resource) throws CoreException {
                // A failure while loading one file is swallowed; returning false only stops
                // descent below that resource, so the rest of the walk goes on.
                try {
                    return visitResource(resource);
                } catch (Exception e) {
                    return false;
                }
            }

        });
    }

    protected IContainer getSourceFolder(IPath path) {
        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
        IResource member = workspaceRoot.findMember(path);
        // Resolves the workspace path to a member, then maps that member's file-system location
        // back to a workspace container.
        return workspaceRoot.getContainerForLocation(member.getLocation());
    }

    private boolean visitResource(IResource resource) throws Exception {
        switch (resource.getType()) {
            case IResource.FILE: {
                return visitFile((IFile) resource);
            }

            case IResource.FOLDER: {
                return visitFolder((IFolder) resource);
            }

            // Project and root resources return true so the walk continues into their children.
            default: {
                return true;
            }
        }
    }

    private boolean visitFolder(IFolder folder) throws Exception {
        return true;
    }

    private boolean visitFile(IFile file) throws Exception {
        String extension = file.getFileExtension();
        // Any non-null registry entry counts, including skip factories registered for skipped
        // adapter extensions.
        Object resourceFactory = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().get(extension);

        if (resourceFactory == null) {
            return true;
        }
        URI resourceURI = URI.createPlatformResourceURI(file.getFullPath().toString());
        // Loading on demand; a load failure is thrown to the visitor above, which skips that file.
        getResourceSet().getResource(resourceURI, true);
        return true;
    }

    
}
