/* Stand-in for the host product's activity signature registry: one activity type's signature. */
package com.tibco.bw.core.design.registry.signature;

import com.tibco.bw.design.api.BWActivitySignature;

import org.eclipse.bpel.model.Process;

public class BWActivitySignatureExtension {

	private final BWActivitySignature signature;

	public BWActivitySignatureExtension(BWActivitySignature signature) {
		this.signature = signature;
	}

	/** The signature; the same one for every process. */
	public BWActivitySignature getActivitySignature(Process process) {
		return signature;
	}
}
