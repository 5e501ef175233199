/* Stand-in for the host product's Rendezvous shared-resource model: the Rendezvous transport configuration. */
package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource;

import org.eclipse.emf.ecore.EObject;

/**
 * Some attributes here have only a setter, unlike a generated EMF interface, which declares a
 * getter for each.
 */
public interface RVTransport extends EObject {
	String getRvType();

	void setRvType(String value);

	String getDaemon();

	void setDaemon(String value);

	String getNetwork();

	void setNetwork(String value);

	String getService();

	void setService(String value);

	String getCmName();

	void setCmName(String value);

	String getLedgerFile();

	void setLedgerFile(String value);

	void setSyncLedgerFile(boolean value);

	void setRelayAgent(String value);

	void setRequireOldMsg(boolean value);

	void setMsgTimeout(int value);

	String getCmqName();

	void setCmqName(String value);

	void setWorkerWeight(int value);

	void setWorkerTasks(int value);

	void setWorkerCompleteTime(int value);

	void setSchedulerWeight(int value);

	void setSchedulerHeartbeat(double value);

	void setSchedulerActivation(double value);

	boolean isUseSSL();

	void setUseSSL(boolean value);
}
