/* Stand-in for the host product's Rendezvous shared-resource model: its classes, built by code. */
package com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage.Literals;

import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RVTransport;
import com.tibco.bw.sharedresource.model.rvsharedresource.rvsharedresource.RvsharedresourcePackage;

import stubs.host.emf.StubObject;
import stubs.host.emf.StubPackage;

public class RvsharedresourcePackageImpl extends StubPackage implements RvsharedresourcePackage {
	private final EClass rvTransport;

	public static RvsharedresourcePackage init() {
		return new RvsharedresourcePackageImpl();
	}

	private RvsharedresourcePackageImpl() {
		// This namespace URI belongs to the stub, not to the host product's Rendezvous model.
		super("rvsharedresource", "http://stubs.host/sharedresource/rv");
		rvTransport = eClass("RVTransport", RVTransportImpl::new);
		attrs(rvTransport, Literals.ESTRING, "rvType", "daemon", "network", "service", "cmName", "ledgerFile",
				"relayAgent", "cmqName");
		attrs(rvTransport, Literals.EBOOLEAN, "syncLedgerFile", "requireOldMsg", "useSSL");
		attrs(rvTransport, Literals.EINT, "msgTimeout", "workerWeight", "workerTasks", "workerCompleteTime",
				"schedulerWeight");
		attrs(rvTransport, Literals.EDOUBLE, "schedulerHeartbeat", "schedulerActivation");
	}

	public EClass getRVTransport() {
		return rvTransport;
	}

	static class RVTransportImpl extends StubObject implements RVTransport {
		public String getRvType() {
			return str("rvType");
		}

		public void setRvType(String v) {
			set("rvType", v);
		}

		public String getDaemon() {
			return str("daemon");
		}

		public void setDaemon(String v) {
			set("daemon", v);
		}

		public String getNetwork() {
			return str("network");
		}

		public void setNetwork(String v) {
			set("network", v);
		}

		public String getService() {
			return str("service");
		}

		public void setService(String v) {
			set("service", v);
		}

		public String getCmName() {
			return str("cmName");
		}

		public void setCmName(String v) {
			set("cmName", v);
		}

		public String getLedgerFile() {
			return str("ledgerFile");
		}

		public void setLedgerFile(String v) {
			set("ledgerFile", v);
		}

		public void setSyncLedgerFile(boolean v) {
			set("syncLedgerFile", v);
		}

		public void setRelayAgent(String v) {
			set("relayAgent", v);
		}

		public void setRequireOldMsg(boolean v) {
			set("requireOldMsg", v);
		}

		public void setMsgTimeout(int v) {
			set("msgTimeout", v);
		}

		public String getCmqName() {
			return str("cmqName");
		}

		public void setCmqName(String v) {
			set("cmqName", v);
		}

		public void setWorkerWeight(int v) {
			set("workerWeight", v);
		}

		public void setWorkerTasks(int v) {
			set("workerTasks", v);
		}

		public void setWorkerCompleteTime(int v) {
			set("workerCompleteTime", v);
		}

		public void setSchedulerWeight(int v) {
			set("schedulerWeight", v);
		}

		public void setSchedulerHeartbeat(double v) {
			set("schedulerHeartbeat", v);
		}

		public void setSchedulerActivation(double v) {
			set("schedulerActivation", v);
		}

		public boolean isUseSSL() {
			return bool("useSSL");
		}

		public void setUseSSL(boolean v) {
			set("useSSL", v);
		}
	}
}
