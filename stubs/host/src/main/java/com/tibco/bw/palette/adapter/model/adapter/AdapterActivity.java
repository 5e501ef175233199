/* Stand-in for the host product's 6.x adapter palette model: the common supertype of the adapter activities. */
package com.tibco.bw.palette.adapter.model.adapter;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

import com.tibco.bw.palette.adapter.model.adapter.transport.Transport;
import com.tibco.bw.palette.adapter.model.adapter.transport.TransportType;

public interface AdapterActivity extends EObject {
	void setCustomSchema(boolean value);

	TransportType getTransportType();

	void setTransportType(TransportType value);

	Transport getTransport();

	void setTransport(Transport value);

	void setConnProperty(String value);

	void setSchemaLocation(String value);

	String getAdapterService();

	void setAdapterService(String value);

	void setServiceName(String value);

	void setInputXsdElement(QName value);

	void setOutputXsdElement(QName value);

	void setErrorXsdElement(QName value);

	void setAutoGenerateClientID(boolean value);

	void setClientID(String value);

	void setSubject(String value);

	void setCMName(String value);

	void setRelayAgent(String value);

	void setLedgerFile(String value);

	void setSyncLedger(boolean value);

	void setRequireOldMessage(boolean value);

	void setMsgTimeout(int value);
}
