/* Stand-in for the host product's XML model API: the XSLT version a binding is built for. */
package com.tibco.xml.xmodel;

public enum XsltVersion {
	v1_0, v2_0
}
