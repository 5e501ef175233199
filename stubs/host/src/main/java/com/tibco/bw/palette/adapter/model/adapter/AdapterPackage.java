/* Stand-in for the host product's 6.x adapter palette model: its package. */
package com.tibco.bw.palette.adapter.model.adapter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

import com.tibco.bw.palette.adapter.model.adapter.impl.AdapterPackageImpl;

public interface AdapterPackage extends EPackage {
	AdapterPackage eINSTANCE = AdapterPackageImpl.init();

	EClass getPublish();

	EClass getSubscriber();

	EClass getReqRespServer();

	EClass getResp2Req();

	EClass getInvokeReqResp();

	EClass getSendException();

	EClass getWaitMessage();

	EClass getWaitRequest();
}
